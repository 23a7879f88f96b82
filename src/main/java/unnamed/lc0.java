package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide's BitmapTransformation under its shrunk name: b is updateDiskCacheKey and c is transform,
 * which gets the pool as a {@link da0}.
 */
public abstract class lc0 extends BitmapTransformation {

    /** updateDiskCacheKey */
    public abstract void b(@NonNull MessageDigest digest);

    /** transform */
    public abstract Bitmap c(@NonNull da0 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        b(messageDigest);
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        return c(da0.of(pool), toTransform, outWidth, outHeight);
    }
}
