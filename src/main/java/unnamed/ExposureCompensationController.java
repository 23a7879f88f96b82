/*
 * Holds the exposure compensation index for one camera, starting at 0, and writes it into every
 * capture request passed to applyToRequest. Turning the controller off resets the index to 0. It
 * also fails any pending index change with an operation-cancelled error and detaches that change's
 * result listener from the camera control. pendingCompleter and pendingCancellable are the shared
 * state that cancelPending clears.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * A controller to handle method call related to exposure compensation.
 */
@RequiresApi(21)
public class ExposureCompensationController {
    @NonNull
    public final ExposureIndexState compensationState;
    @NonNull
    public final Executor executor;
    @NonNull
    public final CaptureControl cameraControl;
    @Nullable
    public CallbackToFutureAdapter.Completer<Integer> pendingCompleter;
    @Nullable
    public CaptureControl.ResultListener pendingCancellable;

    public boolean enabled = false;

    public ExposureCompensationController(
            @NonNull CaptureControl cameraControl,
            @NonNull CameraInfoAdapter cameraInfo,
            @NonNull Executor executor) {
        this.cameraControl = cameraControl;
        compensationState = new ExposureIndexState(cameraInfo, 0);
        this.executor = executor;
    }

    /**
     * Fails the waiting future first, then removes its listener, and nulls both fields so that a
     * second call does nothing.
     */
    public final void cancelPending() {
        if (pendingCompleter != null) {
            pendingCompleter.setException(new CameraControl.OperationCanceledException(
                    "Cancelled by another setExposureCompensationIndex()"));
            pendingCompleter = null;
        }

        if (pendingCancellable != null) {
            cameraControl.removeResultListener(pendingCancellable);
            pendingCancellable = null;
        }
    }

    public void setEnabled(boolean enabled) {
        // Repeated calls with the same value return early, so the index is reset only on a change
        // from true to false.
        if (enabled == this.enabled) {
            return;
        }

        this.enabled = enabled;
        if (!enabled) {
            compensationState.setIndex(0);
            cancelPending();
        }
    }

    public void applyToRequest(@NonNull Camera2ConfigWrapper.Builder builder) {
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                compensationState.getIndex());
    }
}
