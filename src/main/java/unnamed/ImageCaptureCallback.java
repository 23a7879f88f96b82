/*
 * Completes a CallbackToFutureAdapter future from a camera capture result. Success completes it
 * with null, while failure and cancellation complete it exceptionally with different ImageCapture
 * error codes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * 将拍摄的成功、失败或取消结果交给 completer 的回调
 */
public class ImageCaptureCallback extends CaptureResultCallback {
    public final CallbackToFutureAdapter.Completer completer;

    public ImageCaptureCallback(
            CaptureRequestProcessor.Request configCompat,
            CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraResult result) {
        // Only completion is signalled; the CameraResult itself is not passed on.
        completer.set(null);
    }

    @Override
    public void onCaptureFailed(@NonNull CameraCaptureFailure failure) {
        // The failure reason is folded into the message, and ERROR_CAPTURE_FAILED lets callers
        // tell it apart from cancellation.
        completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED,
                "Capture request failed with reason " + failure.getReason(), null));
    }

    @Override
    public void onCaptureCancelled() {
        // Cancellation is reported as ERROR_CAMERA_CLOSED, not as a cancelled future.
        completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
                "Capture request is cancelled because camera is closed", null));
    }
}
