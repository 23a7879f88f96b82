/*
 * Wraps a camera2 input configuration in an implementation object so callers can hold it on any
 * API level, returning null where the platform type is unavailable. Equality, hash and text all
 * delegate to the wrapped platform object, and unwrap hands that object back.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class InputConfigurationCompat {
    public final InputConfigImpl impl;

    public InputConfigurationCompat(@NonNull InputConfigImpl impl) {
        this.impl = impl;
    }

    @Nullable
    public static InputConfigurationCompat wrap(@Nullable Object inputConfig) {
        if (inputConfig == null) return null;
        // InputConfiguration exists only from API 23, so older devices get no wrapper even for a
        // non-null argument.
        if (Build.VERSION.SDK_INT < 23) return null;

        // The API 31 variant adds no behaviour of its own and acts exactly like the API 23 one.
        if (Build.VERSION.SDK_INT >= 31) {
            return new InputConfigurationCompat(new Api31Impl(inputConfig));
        }
        return new InputConfigurationCompat(new Api23Impl(inputConfig));
    }

    @Nullable
    public Object unwrap() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InputConfigurationCompat)) {
            return false;
        }
        InputConfigurationCompat other = (InputConfigurationCompat) o;
        return this.impl.equals(other.impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return this.impl.toString();
    }

    public interface InputConfigImpl {
        @Nullable
        Object getConfiguration();
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public static class Api23Impl implements InputConfigImpl {
        public final InputConfiguration configuration;

        public Api23Impl(@NonNull Object inputConfig) {
            // The cast throws ClassCastException if the argument is not an InputConfiguration.
            this.configuration = (InputConfiguration) inputConfig;
        }

        @Nullable
        @Override
        public Object getConfiguration() {
            return configuration;
        }

        @Override
        public boolean equals(Object o) {
            // Any implementation counts as equal when its configuration equals this one's, so the
            // two variants compare equal when they wrap the same object.
            if (!(o instanceof InputConfigImpl)) {
                return false;
            }
            InputConfigImpl other = (InputConfigImpl) o;
            return Objects.equals(this.configuration, other.getConfiguration());
        }

        @Override
        public int hashCode() {
            return this.configuration.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return this.configuration.toString();
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public static final class Api31Impl extends Api23Impl {
        public Api31Impl(@NonNull Object inputConfig) {
            super(inputConfig);
        }
    }
}
