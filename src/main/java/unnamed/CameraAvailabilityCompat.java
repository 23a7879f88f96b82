package unnamed;

import android.hardware.camera2.CameraManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * A utility class to call methods in AvailabilityCallback that came in different android versions.
 *
 * @see android.hardware.camera2.CameraManager.AvailabilityCallback
 */
@RequiresApi(29)
public class CameraAvailabilityCompat {

    /**
     * Calls {@link CameraManager.AvailabilityCallback#onCameraAccessPrioritiesChanged()}.
     */
    @DoNotInline
    public static void notifyAccessPrioritiesChanged(
            @NonNull CameraManager.AvailabilityCallback callback) {
        // Kept in its own API 29 class and out of inlining, so the newer callback method is
        // referenced only on API 29 and up.
        callback.onCameraAccessPrioritiesChanged();
    }
}
