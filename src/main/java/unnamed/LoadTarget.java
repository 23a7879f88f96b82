package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's {@link CustomTarget} under the names its users give it: onLoaded when the resource is
 * ready, onCleared when it is released.
 */
public abstract class LoadTarget<T> extends CustomTarget<T> {

    public abstract void onLoaded(@NonNull T resource, @Nullable LoadTransition<? super T> transition);

    public abstract void onCleared(@Nullable Drawable placeholder);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onLoaded(resource, transition == null ? null : LoadTransition.of(transition));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        onCleared(placeholder);
    }
}
