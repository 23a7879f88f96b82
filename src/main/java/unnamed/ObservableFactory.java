package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

/** Observables of work that blocks: the work runs on the io scheduler. */
public final class ObservableFactory {

    private ObservableFactory() {
    }

    /** Emits what the callable returns, called on the io scheduler. */
    public static <T> Observable<T> fromCallable(Callable<T> callable) {
        return Observable.wrap(io.reactivex.Observable.fromCallable(callable)).subscribeOn(Schedulers.io());
    }
}
