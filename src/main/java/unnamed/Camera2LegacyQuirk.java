package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Quirk for cameras with the LEGACY hardware level on API 21 devices.
 */
@RequiresApi(api = 21) // Camera2 only exists on API 21+
public class Camera2LegacyQuirk implements ProviderItem {

    public static boolean isLegacyDevice(@NonNull CameraInfoAdapter cameraInfo) {
        Integer level = cameraInfo.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // True only for LEGACY hardware on exactly API 21; a camera that reports no level counts
        // as not legacy.
        return level != null &&
                level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
