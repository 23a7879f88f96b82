package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Map;
import java.util.concurrent.Executor;

@RequiresApi(21)
public final class CameraManagerCompat {
    public final CameraManagerDelegate delegate;
    /**
     * getCameraCharacteristics locks on this map itself for every read and write.
     */
    @GuardedBy("mCameraCharacteristicsMap")
    public final Map<String, CameraInfoAdapter> cameraCharacteristicsMap =
            new ArrayMap<>(4);

    /** Create a new compat camera manager instance. */
    public CameraManagerCompat(CameraManagerDelegate cameraManagerImpl) {
        delegate = cameraManagerImpl;
    }

    /**
     * Obtain a CameraManagerCompat instance in the given context.
     *
     * @param context Application or activity context instance.
     */
    @NonNull
    public static CameraManagerCompat from(@NonNull Context context) {
        // Uses the handler from HandlerProvider for the delegate.
        return create(context, HandlerProvider.get());
    }

    /**
     * Obtain a CameraManagerCompat instance in the given context, using the given Handler.
     *
     * @param context Application or activity context instance.
     * @param compatHandler Handler passed to the underlying delegate.
     */
    @NonNull
    public static CameraManagerCompat create(@NonNull Context context,
            @NonNull Handler compatHandler) {
        // The factory chooses the delegate implementation for this context and handler.
        return new CameraManagerCompat(CameraManagerDelegateFactory.create(context, compatHandler));
    }

    /**
     * Return the properties of a single camera, cached per camera id.
     *
     * @param cameraId The id of the camera device to query.
     * @return The properties of the given camera.
     * @throws CameraAccessExceptionCompat if the properties could not be created.
     */
    @NonNull
    public CameraInfoAdapter getCameraCharacteristics(
            @NonNull String cameraId) throws CameraAccessExceptionCompat {
        // The lock is held across the delegate call, so concurrent first lookups serialize and
        // each id is wrapped once, then reused.
        synchronized (cameraCharacteristicsMap) {
            CameraInfoAdapter info = cameraCharacteristicsMap.get(cameraId);
            if (info == null) {
                try {
                    info = CameraInfoAdapter.wrap(
                            delegate.getCharacteristics(cameraId));
                    cameraCharacteristicsMap.put(cameraId, info);
                } catch (AssertionError e) {
                    throw new CameraAccessExceptionCompat(
                            10002, e.getMessage(), e);
                }
            }
            return info;
        }
    }

    /**
     * Return the list of currently connected camera identifiers.
     *
     * @return The list of currently connected camera IDs.
     * @throws CameraAccessExceptionCompat if the list could not be queried
     */
    @NonNull
    public String[] getCameraIdList() throws CameraAccessExceptionCompat {
        // Not cached; the delegate is queried on every call.
        return delegate.getCameraIds();
    }

    /**
     * Open a connection to a camera with the given ID.
     *
     * @param cameraId
     *             The unique identifier of the camera device to open
     * @param executor
     *             The executor which will be used when invoking the callback.
     * @param callback
     *             The callback which is invoked once the camera is opened
     * @throws CameraAccessExceptionCompat
     *             if the camera could not be opened.
     */
    @RequiresPermission("android.permission.CAMERA")
    public void openCamera(@NonNull String cameraId, @NonNull Executor executor,
            @NonNull CameraDevice.StateCallback callback)
            throws CameraAccessExceptionCompat {
        delegate.openCameraDevice(cameraId, executor, callback);
    }

    /**
     * Register a camera availability callback to be notified about camera devices becoming
     * available or un-available.
     *
     * @param executor the Executor on which the callbacks will be invoked.
     * @param callback the new callback to send camera availability notices to
     */
    public void registerAvailabilityCallback(@NonNull Executor executor,
            @NonNull CameraManager.AvailabilityCallback callback) {
        delegate.addAvailabilityCallback(executor, callback);
    }

    /**
     * Unregister a camera availability callback.
     *
     * @param callback the callback being removed.
     */
    public void unregisterAvailabilityCallback(
            @NonNull CameraManager.AvailabilityCallback callback) {
        delegate.removeAvailabilityCallback(callback);
    }

    /**
     * Forwards availability events to the wrapped callback on the given executor until closed.
     */
    public static final class AvailabilityCallbackWrapper extends
            CameraManager.AvailabilityCallback {
        /**
         * Guards closed. Each callback checks the flag and posts under this lock, so nothing new
         * is posted once close returns.
         */
        public final Object lock = new Object();
        public final Executor executor;
        public final CameraManager.AvailabilityCallback callback;
        @GuardedBy("mLock")
        public boolean closed = false;

        public AvailabilityCallbackWrapper(
                @NonNull Executor executor,
                @NonNull CameraManager.AvailabilityCallback availabilityCallback) {
            this.executor = executor;
            callback = availabilityCallback;
        }

        /**
         * One-way; there is no way to reopen. Tasks already handed to the executor still run.
         */
        public void close() {
            synchronized (lock) {
                closed = true;
            }
        }


        /**
         * Only delivered from API 29. It is forwarded through CameraAvailabilityCompat rather than
         * calling the callback directly.
         */
        @RequiresApi(29)
        @Override
        public void onCameraAccessPrioritiesChanged() {
            synchronized (lock) {
                if (closed) {
                    return;
                }
                // execute runs while the lock is held. An executor that runs tasks inline would
                // invoke the callback under this lock.
                executor.execute(() -> CameraAvailabilityCompat.notifyAccessPrioritiesChanged(callback));
            }
        }

        @Override
        public void onCameraAvailable(@NonNull String cameraId) {
            synchronized (lock) {
                if (closed) {
                    return;
                }
                // cameraId is captured into the task, so the callback receives the id of this
                // event.
                executor.execute(() -> callback.onCameraAvailable(cameraId));
            }
        }

        @Override
        public void onCameraUnavailable(@NonNull String cameraId) {
            synchronized (lock) {
                if (closed) {
                    return;
                }
                executor.execute(() -> callback.onCameraUnavailable(cameraId));
            }
        }
    }

    /**
     * Performs the actual interaction with the camera manager.
     */
    public interface CameraManagerDelegate {

        void addAvailabilityCallback(@NonNull Executor executor,
                @NonNull CameraManager.AvailabilityCallback callback);

        void removeAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback);

        /**
         * getCameraCharacteristics wraps and caches the result, so this is called at most once per
         * id after a success.
         */
        @NonNull
        CameraCharacteristics getCharacteristics(@NonNull String cameraId)
                throws CameraAccessExceptionCompat;

        /**
         * Requires the CAMERA permission, matching openCamera, which forwards here unchanged.
         */
        @RequiresPermission("android.permission.CAMERA")
        void openCameraDevice(@NonNull String cameraId, @NonNull Executor executor, @NonNull CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat;

        @NonNull
        String[] getCameraIds() throws CameraAccessExceptionCompat;
    }
}
