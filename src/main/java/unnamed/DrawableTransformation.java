/*
 * Reuses Glide's per-frame GIF transformation for AnimatedImageDrawable resources by casting the
 * resource through. Equality, hash and disk cache key all come from the wrapped transformation, so
 * Glide caches two instances around equal transformations as one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

import java.security.MessageDigest;

/**
 * Applies a bitmap transformation to every frame of an animated picture (Glide's
 * {@link GifDrawableTransformation}).
 */
public class DrawableTransformation implements Transformation<AnimatedImageDrawable> {

    private final GifDrawableTransformation frames;

    public DrawableTransformation(Transformation<Bitmap> wrapped) {
        this.frames = new GifDrawableTransformation(wrapped);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Resource<AnimatedImageDrawable> transform(@NonNull Context context,
            @NonNull Resource<AnimatedImageDrawable> resource, int outWidth, int outHeight) {
        // The casts are unchecked, so nothing is verified here. The wrapped transformation reads
        // the resource's drawable as a GifDrawable.
        Resource<?> transformed = frames.transform(context, (Resource<GifDrawable>) (Resource<?>) resource,
                outWidth, outHeight);
        return (Resource<AnimatedImageDrawable>) transformed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrawableTransformation && frames.equals(((DrawableTransformation) o).frames);
    }

    @Override
    public int hashCode() {
        return frames.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        frames.updateDiskCacheKey(messageDigest);
    }
}
