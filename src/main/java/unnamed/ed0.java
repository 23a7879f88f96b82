package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Glide's TransformationUtils under its shrunk name. */
public final class ed0 {

    private ed0() {
    }

    /** roundedCorners: the bitmap with its corners rounded to that radius. */
    public static Bitmap o(da0 pool, Bitmap bitmap, int radius) {
        return TransformationUtils.roundedCorners(pool.pool, bitmap, radius);
    }
}
