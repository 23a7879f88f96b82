package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    @Nullable
    public <T> T get(@NonNull CameraCharacteristics.Key<T> key) {
        return cameraCharacteristics.get(key);
    }
}
