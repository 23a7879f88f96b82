package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

/**
 * The camera's characteristics as the platform gives them (CameraX's CameraCharacteristicsBaseImpl);
 * {@link Api28CameraCharacteristics} builds on it.
 */
public class CameraCharacteristicsBase {
    @NonNull
    protected final CameraCharacteristics cameraCharacteristics;

    public CameraCharacteristicsBase(@NonNull CameraCharacteristics cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }
}
