package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions under its short name, with the shrunk options the callers use. */
public class qf0 extends RequestOptions {

    /** bitmapTransform: options that apply the transformation to the loaded bitmap. */
    @NonNull
    public static qf0 p0(@NonNull Transformation<Bitmap> transformation) {
        return (qf0) new qf0().transform(transformation);
    }

    /** circleCrop */
    @NonNull
    public qf0 e() {
        return (qf0) circleCrop();
    }

    /** placeholder: the drawable shown while the image loads. */
    @NonNull
    public qf0 X(int resourceId) {
        return (qf0) placeholder(resourceId);
    }

    /** error: the drawable shown when the image fails to load. */
    @NonNull
    public qf0 j(int resourceId) {
        return (qf0) error(resourceId);
    }
}
