package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide's {@link BitmapTransformation} under its shrunk name: b is updateDiskCacheKey and c is
 * transform, with the pool as {@link da0}.
 */
public abstract class lc0 extends BitmapTransformation {

    public abstract void b(@NonNull MessageDigest digest);

    public abstract Bitmap c(@NonNull da0 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        b(messageDigest);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return c(new da0(pool), toTransform, outWidth, outHeight);
    }
}
