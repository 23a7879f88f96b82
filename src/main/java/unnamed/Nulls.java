package unnamed;

import androidx.annotation.Nullable;

/**
 * ExoPlayer's castNonNull under another name: hands on to {@link Util#nonNull}.
 */
public final class Nulls {

    private Nulls() {
    }

    public static <T> T castNonNull(@Nullable T value) {
        return Util.nonNull(value);
    }
}
