package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide's request options: each chained call answers the same options.
 */
public class ImageOptions extends BaseRequestOptions<ImageOptions> {

    /** Plain options. */
    public static ImageOptions newOptions() {
        return new ImageOptions();
    }

    /** Options that apply the bitmap transformation. */
    public static ImageOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new ImageOptions().transform(transformation);
    }

    public static ImageOptions p0(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    public static ImageOptions of(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    public static ImageOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    public static ImageOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    public static ImageOptions create(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    public static ImageOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        return bitmapTransform(transformation);
    }

    /** The options as they are, for handing to a request. */
    public ImageOptions build() {
        return this;
    }
}
