package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomViewTarget under its short name: {@link #i} is told the loaded resource, {@link #r}
 * that it was cleared.
 */
public abstract class xf0<Z> extends CustomViewTarget<View, Z> {

    public xf0(@NonNull View view) {
        super(view);
    }

    /** onResourceReady. */
    public void i(@NonNull Z resource, @Nullable eg0<? super Z> transition) {
    }

    /** onResourceCleared. */
    public void r(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        i(resource, transition == null ? null : transition::transition);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        r(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
