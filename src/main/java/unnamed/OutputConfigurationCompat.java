/*
 * Wraps a camera2 OutputConfiguration and an optional physical camera id in Api26Impl, which the
 * base class holds as impl. The camera-id setter, the getter and getOutputConfiguration all cast
 * impl to Api26Impl, so impl must be of that type for them.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

@RequiresApi(26)
public class OutputConfigurationCompat extends OutputConfigurationBase {

    @RequiresApi(21)
    public static final class Api26Impl {

        public final OutputConfiguration configuration;

        @Nullable
        public String physicalCameraId;

        public Api26Impl(@NonNull OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Api26Impl)) {
                return false;
            }
            Api26Impl obj = (Api26Impl) o;
            // Equal when both the configuration and the camera id are equal; a null id equals only
            // a null id.
            return Objects.equals(configuration, obj.configuration)
                    && Objects.equals(physicalCameraId, obj.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // Starts from the configuration's hash, multiplies by 31 using (hash << 5) - hash,
            // then XORs in the camera id's hash; a null id contributes 0.
            int hash = 31 ^ configuration.hashCode();
            hash = ((hash << 5) - hash) ^ (physicalCameraId == null ? 0
                    : physicalCameraId.hashCode());
            return hash;
        }

    }

    public OutputConfigurationCompat(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    public OutputConfigurationCompat(@NonNull Surface surface) {
        // Creates a fresh OutputConfiguration for the surface with no physical camera id set.
        this(new Api26Impl(new OutputConfiguration(surface)));
    }

    @RequiresApi(26)
    public static OutputConfigurationCompat of(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationCompat(new Api26Impl(outputConfiguration));
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((Api26Impl) impl).physicalCameraId = physicalCameraId;
    }

    @Override
    @Nullable
    public String getPhysicalCameraId() {
        return ((Api26Impl) impl).physicalCameraId;
    }

    @Override
    public Object getOutputConfiguration() {
        // Checks the impl type with Checks.checkArgument before the cast.
        Checks.checkArgument(impl instanceof Api26Impl);
        return ((Api26Impl) impl).configuration;
    }
}
