package unnamed;

import io.reactivex.ObservableOnSubscribe;

/**
 * A source that runs a piece of work when subscribed to and emits what the work hands to its
 * emitter. Raw, like the callers that hand it untyped work and subscribe a typed observer.
 */
public final class AsyncSource {

    private AsyncSource() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Observable create(ObservableOnSubscribe work) {
        return Observable.create(work);
    }
}
