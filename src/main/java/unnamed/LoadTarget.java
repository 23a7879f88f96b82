package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide's CustomTarget whose ready callback is onLoaded and whose cleared callback is onCleared. */
public abstract class LoadTarget<T> extends CustomTarget<T> {

    public abstract void onLoaded(@NonNull T resource, @Nullable LoadTransition<? super T> transition);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onLoaded(resource, LoadTransition.of(transition));
    }

    public abstract void onCleared(@Nullable android.graphics.drawable.Drawable placeholder);

    @Override
    public final void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
        onCleared(placeholder);
    }
}
