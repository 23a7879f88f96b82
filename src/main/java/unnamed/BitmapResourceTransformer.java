package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Accepts every bitmap and wraps it as it is; width, height and options are ignored.
 */
public final class BitmapResourceTransformer implements ResourceDecoder<Bitmap, Bitmap> {
    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull DecodeOptions options) {
        return true;
    }

    @Override
    public Resource2<Bitmap> decode(@NonNull Bitmap source, int width, int height,
            @NonNull DecodeOptions options) {

        return new BitmapResource(source);
    }

    public static final class BitmapResource implements Resource2<Bitmap> {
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
            // The reported size comes from the bitmap's byte size.
            return BitmapUtils.getByteSize(bitmap);
        }

        /**
         * The wrapped bitmap is never recycled by this resource.
         */
        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
