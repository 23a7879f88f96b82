/*
 * Adapts the platform CameraManager to CameraManagerCompat's delegate interface on API 21, where
 * the framework delivers callbacks through a Handler instead of an Executor. A CallbackHolder,
 * kept in compatImpl, carries that Handler and a map from each caller's AvailabilityCallback to
 * its wrapper. The map lets a repeat registration reuse the same wrapper and lets unregister find
 * and close it. Each callback is wrapped together with the caller's executor, and the framework
 * gets the wrapper plus the holder's Handler. CameraAccessException is rethrown as
 * CameraAccessExceptionCompat.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@RequiresApi(21)
public class CameraManagerWrapper implements CameraManagerCompat.CameraManagerDelegate {
    public final Object compatImpl;
    public final CameraManager cameraManager;

    public CameraManagerWrapper(@NonNull Context context, @Nullable Object obj) {
        // "camera" is the value of Context.CAMERA_SERVICE.
        this.cameraManager = (CameraManager) context.getSystemService("camera");
        this.compatImpl = obj;
    }

    /**
     * This factory is the shown path that puts a CallbackHolder into compatImpl; the methods below
     * cast compatImpl to that type, so any other object there causes a ClassCastException.
     */
    public static CameraManagerWrapper create(@NonNull Context context, @NonNull Handler handler) {
        return new CameraManagerWrapper(context, new CallbackHolder(handler));
    }

    @Override
    public void registerAvailabilityCallback(@NonNull Executor executor, @NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        CallbackHolder callbackHolder = (CallbackHolder) this.compatImpl;

        CameraManagerCompat.AvailabilityCallbackWrapper availabilityCallbackWrapper = null;
        if (availabilityCallback != null) {
            // Lookup and insert run under the map's lock, so two threads registering the same
            // callback end up sharing one wrapper.
            synchronized (callbackHolder.wrapperMap) {
                CameraManagerCompat.AvailabilityCallbackWrapper availabilityCallbackWrapper2 =
                        callbackHolder.wrapperMap.get(availabilityCallback);
                // A repeat registration keeps the first wrapper and its executor; an executor
                // passed in a later call is not used.
                if (availabilityCallbackWrapper2 == null) {
                    availabilityCallbackWrapper2 =
                            new CameraManagerCompat.AvailabilityCallbackWrapper(executor, availabilityCallback);
                    callbackHolder.wrapperMap.put(availabilityCallback, availabilityCallbackWrapper2);
                }
                availabilityCallbackWrapper = availabilityCallbackWrapper2;
            }
        }
        this.cameraManager.registerAvailabilityCallback(availabilityCallbackWrapper, callbackHolder.handler);
    }

    @Override
    @NonNull
    public CameraCharacteristics getCameraCharacteristics(@NonNull String str) throws CameraAccessExceptionCompat {
        try {
            // Only the checked exception type changes; the characteristics are returned as the
            // framework gives them.
            return this.cameraManager.getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    @RequiresPermission("android.permission.CAMERA")
    public void openCamera(@NonNull String str, @NonNull Executor executor, @NonNull CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        Preconditions.checkNotNull(executor);
        Preconditions.checkNotNull(stateCallback);
        // Each openCamera builds a fresh StateCallbackWrapper; unlike availability callbacks,
        // these are not kept in the map.
        CameraDeviceCompat.StateCallbackWrapper stateCallbackWrapper = new CameraDeviceCompat.StateCallbackWrapper(executor, stateCallback);
        CallbackHolder callbackHolder = (CallbackHolder) this.compatImpl;
        try {
            this.cameraManager.openCamera(str, stateCallbackWrapper, callbackHolder.handler);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    @NonNull
    public String[] getCameraIdList() throws CameraAccessExceptionCompat {
        try {
            return this.cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    public void unregisterAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        CameraManagerCompat.AvailabilityCallbackWrapper availabilityCallbackWrapper = null;
        if (availabilityCallback != null) {
            CallbackHolder callbackHolder = (CallbackHolder) this.compatImpl;
            synchronized (callbackHolder.wrapperMap) {
                // remove both fetches and forgets the wrapper, so a second unregister of the same
                // callback finds nothing to close.
                availabilityCallbackWrapper = callbackHolder.wrapperMap.remove(availabilityCallback);
            }
        }
        if (availabilityCallbackWrapper != null) {
            availabilityCallbackWrapper.close();
        }
        this.cameraManager.unregisterAvailabilityCallback(availabilityCallbackWrapper);
    }

    /**
     * Shared state for every call: the Handler that framework callbacks run on, and the
     * callback-to-wrapper map, which is read and written only while synchronized on the map
     * itself, as both methods above do.
     */
    public static final class CallbackHolder {
        public final Handler handler;
        @GuardedBy("mWrapperMap")
        public final Map<CameraManager.AvailabilityCallback, CameraManagerCompat.AvailabilityCallbackWrapper> wrapperMap = new HashMap<>();

        public CallbackHolder(@NonNull Handler handler) {
            this.handler = handler;
        }
    }
}
