package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under the name the image targets use. */
public interface LoadTransition<R> extends Transition<R> {

    /** The transition under this name. */
    static <R> LoadTransition<R> of(Transition<R> transition) {
        if (transition == null || transition instanceof LoadTransition) {
            return (LoadTransition<R>) transition;
        }
        return transition::transition;
    }
}
