package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged at any size. One unchecked-cast instance serves every T because
 * it holds no state.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> instance = new IdentityTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) instance;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int outWidth,
            int outHeight) {
        return resource;
    }
}
