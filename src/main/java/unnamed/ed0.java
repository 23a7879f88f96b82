package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Glide's TransformationUtils under its shrunk name. */
public final class ed0 {

    private ed0() {
    }

    /** roundedCorners */
    public static Bitmap o(da0 pool, Bitmap inBitmap, int roundingRadius) {
        return TransformationUtils.roundedCorners(pool.pool, inBitmap, roundingRadius);
    }
}
