package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's {@link Transition} of a loaded resource, as {@link LoadTarget} hands it on.
 */
public final class LoadTransition<R> {
    public final Transition<R> transition;

    private LoadTransition(Transition<R> transition) {
        this.transition = transition;
    }

    public static <R> LoadTransition<R> of(Transition<R> transition) {
        return new LoadTransition<>(transition);
    }
}
