package unnamed;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.camera.core.impl.SurfaceConfig;

/** Selects a suitable default preview size. */
@RequiresApi(21)
public class PreviewSizeSelector {

    @Nullable
    public final SurfaceSizeQuirk provider;

    public PreviewSizeSelector() {
        // If no quirk is found, provider stays null and pickPreviewSize returns its input
        // unchanged.
        this(QuirkLookup.get(SurfaceSizeQuirk.class));
    }

    /** @return the larger of the given size and the PRIV maximum size, if one is known. */
    @NonNull
    public Size pickPreviewSize(@NonNull Size quirkSize) {
        if (provider == null) {
            return quirkSize;
        }
        Size privMaxSize = provider.getMaxSize(SurfaceConfig.ConfigType.PRIV);

        if (privMaxSize == null) {
            return quirkSize;
        }

        // Sizes are compared by area, and a tie keeps quirkSize. For example, 1920x1080 beats
        // 1280x720, but 1440x1440 against 1920x1080 (both 2,073,600) keeps quirkSize.
        return (privMaxSize.getWidth() * privMaxSize.getHeight() > quirkSize.getWidth()
                * quirkSize.getHeight()) ? privMaxSize : quirkSize;
    }

    /**
     * Constructor which allows injection of a {@link SurfaceSizeQuirk} implementation.
     *
     * <p>This constructor is visible for testing only. Normal code should use the no-arg constructor
     * to get the default implementation.
     */
    @VisibleForTesting
    public PreviewSizeSelector(@Nullable SurfaceSizeQuirk provider) {
        this.provider = provider;
    }
}
