package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A camera output configuration held as the platform object that a version's impl wraps (CameraX's
 * OutputConfigurationCompat base): {@link OutputConfigurationCompat} reads and sets through impl.
 */
public abstract class OutputConfigurationBase {
    public final Object impl;

    public OutputConfigurationBase(@NonNull Object impl) {
        this.impl = impl;
    }

    public abstract void setPhysicalCameraId(@Nullable String physicalCameraId);

    @Nullable
    public abstract String getPhysicalCameraId();

    public abstract Object getOutputConfiguration();
}
