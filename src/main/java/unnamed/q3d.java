package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.concurrent.TimeUnit;

/**
 * RxJava's Observable under its short name: an {@link Observable} whose shrunk operators hand on
 * to RxJava's and give q3d back. It is also an {@link unnamed.ObservableSource} and a {@link t3d}.
 */
public abstract class q3d<T> extends Observable<T> implements unnamed.ObservableSource<T>, t3d<T> {

    /** The RxJava observable as a q3d. */
    static <T> q3d<T> of(final ObservableSource<T> source) {
        if (source instanceof q3d) {
            return (q3d<T>) source;
        }
        return new q3d<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    // Sources.

    /** just */
    public static <T> q3d<T> d0(T item) {
        return of(Observable.just(item));
    }

    /** create */
    public static <T> q3d<T> w(final s3d<T> source) {
        return of(Observable.create(emitter -> source.a(r3d.wrap(emitter))));
    }

    /** create, from RxJava's source */
    public static <T> q3d<T> create(io.reactivex.ObservableOnSubscribe<T> source) {
        return of(Observable.create(source));
    }

    /** error */
    public static <T> q3d<T> L(Throwable error) {
        return of(Observable.<T>error(error));
    }

    /** interval */
    public static q3d<Long> a0(long period, TimeUnit unit) {
        return of(Observable.interval(period, unit));
    }

    /** zip of two */
    public static <T1, T2, R> q3d<R> X0(ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2, o4d<? super T1, ? super T2, ? extends R> zipper) {
        return of(Observable.zip(source1, source2, zipper));
    }

    /** zip of four */
    public static <T1, T2, T3, T4, R> q3d<R> V0(ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2, ObservableSource<? extends T3> source3,
            ObservableSource<? extends T4> source4,
            Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return of(Observable.zip(source1, source2, source3, source4, zipper));
    }

    // Operators.

    /** compose: the transformer's source for this one */
    public final <R> q3d<R> n(u3d<T, R> transformer) {
        return of(transformer.a(this));
    }

    /** blockingFirst */
    public final T e() {
        return blockingFirst();
    }

    /** subscribeOn */
    public final q3d<T> C0(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    /** observeOn */
    public final q3d<T> j0(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    /** Same as {@link #C0}. */
    public final q3d<T> subscribeOnScheduler(Scheduler scheduler) {
        return C0(scheduler);
    }

    /** Same as {@link #j0}. */
    public final q3d<T> observeOnScheduler(Scheduler scheduler) {
        return j0(scheduler);
    }

    /** doOnSubscribe: the consumer gets the subscription's disposable. */
    public final q3d<T> H(final Consumer<? super h4d> onSubscribe) {
        return of(doOnSubscribe(disposable -> onSubscribe.accept(h4d.wrap(disposable))));
    }

    /** Same as {@link #H}. */
    public final q3d<T> doOnStart(Consumer<? super h4d> onSubscribe) {
        return H(onSubscribe);
    }

    /** doOnNext */
    public final q3d<T> G(Consumer<? super T> onNext) {
        return of(doOnNext(onNext));
    }

    /** map */
    public final <R> q3d<R> g0(Function<? super T, ? extends R> mapper) {
        return of(map(mapper));
    }

    /** flatMap */
    public final <R> q3d<R> Q(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(flatMap(mapper));
    }

    /** take */
    public final q3d<T> D0(long count) {
        return of(take(count));
    }

    // Subscribing.

    /** subscribe, ignoring the values and errors */
    public final h4d w0() {
        return h4d.wrap(subscribe());
    }

    /** subscribe with a consumer of the values */
    public final h4d y0(Consumer<? super T> onNext) {
        return h4d.wrap(subscribe(onNext));
    }

    /** subscribe with consumers of the values and of the error */
    public final h4d y0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return h4d.wrap(subscribe(onNext, onError));
    }
}
