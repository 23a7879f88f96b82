package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under the name the image targets of the study screens use. */
public interface ImageTransition<R> extends Transition<R> {

    /** The transition under this name. */
    static <R> ImageTransition<R> of(Transition<R> transition) {
        if (transition == null || transition instanceof ImageTransition) {
            return (ImageTransition<R>) transition;
        }
        return transition::transition;
    }
}
