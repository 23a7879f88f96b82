/*
 * Picks the characteristics reader for the running platform version once, in wrap, and passes
 * every key lookup straight to it, so callers read values without checking the API level
 * themselves.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A camera's characteristics read through the version's impl (CameraX's CameraCharacteristicsCompat):
 * {@link Api28CameraCharacteristics} from API 28, else {@link CameraCharacteristicsBase}.
 */
public final class CameraInfoAdapter {
    private final CameraCharacteristicsBase impl;

    private CameraInfoAdapter(@NonNull CameraCharacteristicsBase impl) {
        this.impl = impl;
    }

    @NonNull
    public static CameraInfoAdapter wrap(@NonNull CameraCharacteristics characteristics) {
        // The constructor is private, so wrap is the only way to make an adapter, and its reader
        // never changes afterwards.
        return new CameraInfoAdapter(Build.VERSION.SDK_INT >= 28
                ? new Api28CameraCharacteristics(characteristics)
                : new CameraCharacteristicsBase(characteristics));
    }

    @Nullable
    public <T> T get(@NonNull CameraCharacteristics.Key<T> key) {
        return impl.get(key);
    }
}
