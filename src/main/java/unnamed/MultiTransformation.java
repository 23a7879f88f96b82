package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

/** Applies several image transformations in order; Glide's MultiTransformation. */
public class MultiTransformation<T> extends com.bumptech.glide.load.MultiTransformation<T> {

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        super(transformations);
    }
}
