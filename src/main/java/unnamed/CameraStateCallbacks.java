/*
 * Merges camera2 device state callbacks so that one CameraDevice.StateCallback can be handed to
 * the framework while several listeners receive each event. combine picks the lightest form: a
 * fresh no-op for an empty list, the single element for a one-item list, and otherwise a
 * CombinedStateCallback. That combined callback forwards each of onOpened, onDisconnected, onError
 * and onClosed to its members in list order.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(21)
public final class CameraStateCallbacks {

    /**
     * Combines a list of {@link CameraDevice.StateCallback}s into one.
     * <p>
     * <p>If the list of {@link CameraDevice.StateCallback}s is empty, {@link #noOp()} is
     * returned.
     */
    @NonNull
    public static CameraDevice.StateCallback combine(@NonNull List<CameraDevice.StateCallback> callbacks) {
        if (callbacks.isEmpty()) {
            return noOp();
        }
        // A single callback is returned as it is, unwrapped, even when it is a NoOpStateCallback.
        if (callbacks.size() == 1) {
            return callbacks.get(0);
        }
        return new CombinedStateCallback(callbacks);
    }

    /**
     * Returns a {@link CameraDevice.StateCallback} that does nothing.
     */
    @NonNull
    public static CameraDevice.StateCallback noOp() {
        return new NoOpStateCallback();
    }

    public static final class NoOpStateCallback extends CameraDevice.StateCallback {


        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // No-op.
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // No-op.
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            // No-op.
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            // No-op.
        }
    }

    public static final class CombinedStateCallback extends CameraDevice.StateCallback {

        /**
         * Filled once in the constructor, so later changes to the caller's list do not reach this
         * copy.
         */
        public final List<CameraDevice.StateCallback> callbacks = new ArrayList<>();

        public CombinedStateCallback(@NonNull List<CameraDevice.StateCallback> callbacks) {
            for (CameraDevice.StateCallback callback : callbacks) {
                // No-op members are dropped because forwarding to them does nothing; for example,
                // [a, noOp(), b] stores only [a, b], and a list holding only no-ops leaves this
                // list empty, so every event is then ignored.
                if (!(callback instanceof NoOpStateCallback)) {
                    this.callbacks.add(callback);
                }
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Members run in the order they were given, and an exception thrown by one stops the
            // later members from receiving this event.
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onOpened(camera);
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onDisconnected(camera);
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onError(camera, error);
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onClosed(camera);
            }
        }
    }
}
