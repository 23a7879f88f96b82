package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide's TransformationUtils under its shrunk name.
 */
public final class ed0 {
    private ed0() {
    }

    /** The bitmap with its corners rounded to this radius (roundedCorners). */
    public static Bitmap o(da0 pool, Bitmap toTransform, int radius) {
        return TransformationUtils.roundedCorners(pool.pool, toTransform, radius);
    }
}
