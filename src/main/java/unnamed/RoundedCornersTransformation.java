/*
 * Glide bitmap transformation that rounds corners with a fixed positive radius. The disk cache
 * key, equals and hashCode all depend only on the radius, so two instances with the same radius
 * share cached results.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES;

    static {
        // The fixed ID string, encoded with Key.CHARSET, forms the prefix of every disk cache key.
        ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.RoundedCorners")
                .getBytes(Key.CHARSET);
    }

    public final int radius;

    public RoundedCornersTransformation(int radius) {
        boolean isPositive = true;
        if (radius <= 0) {
            isPositive = false;
        }
        // A radius of 0 or less fails this check with IllegalArgumentException.
        Preconditions.checkArgument(isPositive, "roundingRadius must be greater than 0.");
        this.radius = radius;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes, e.g. 8 becomes 00 00 00 08, so different
        // radii produce different keys.
        digest.update((ByteBuffer.allocate(4)).putInt(radius).array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the source bitmap is rounded at its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedCornersTransformation && this.radius == ((RoundedCornersTransformation) other).radius;
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius hash, matching equals, which compares only the
        // radius.
        return Util.hashCode(-569625254, Util.hashCode(this.radius));
    }
}
