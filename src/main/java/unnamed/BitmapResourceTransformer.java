/*
 * Passes an already decoded Bitmap through the decoder contract unchanged: handles accepts every
 * source and options, and decode ignores the requested width and height and wraps the same bitmap
 * in a BitmapResource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceTransformer implements ResourceDecoder<Bitmap, Bitmap> {
    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height,
            @NonNull Options options) {

        return new BitmapResource(source);
    }

    /**
     * Holds the bitmap without copying it, so get returns the very instance passed in.
     */
    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // Size is the byte count of the wrapped bitmap as computed by Glide's
            // Util.getBitmapByteSize.
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
