package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under its short name. */
public interface eg0<R> extends Transition<R> {
}
