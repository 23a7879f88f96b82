/*
 * Each operator builds a new instance around the result of the RxJava operator and leaves the
 * receiver's final source as it was, so chains stay in this type, and toRx hands back the inner
 * observable. The static factories build an RxJava source and wrap it. Each subscribe returns an
 * unnamed.Disposable wrapper except the three-callback form, which returns RxJava's own
 * Disposable. As in RxJava, nothing runs until a subscribe or blocking call.
 */
package unnamed;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 2's Observable as the app's code holds it. It wraps an io.reactivex.Observable and hands
 * each call on to it; H is doOnSubscribe for a consumer that takes the app's Disposable.
 */
public final class Observable<T> implements ObservableSource<T>, Single<T> {

    private final io.reactivex.Observable<T> source;

    /**
     * Private, so instances come only from the factories and operators here, each passing in an
     * RxJava observable already built.
     */
    private Observable(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    /** Wraps an RxJava observable. */
    public static <T> Observable<T> wrap(io.reactivex.ObservableSource<T> source) {
        // An instance of this type is returned unchanged, so wrapping never nests one wrapper
        // inside another.
        if (source instanceof Observable) {
            return (Observable<T>) source;
        }
        // Any other source goes through RxJava's own wrap, which returns an RxJava Observable as
        // it is and adapts a bare ObservableSource.
        return new Observable<>(io.reactivex.Observable.wrap(source));
    }

    /**
     * RxJava 2 rejects a null item with a NullPointerException when just is called, not when it is
     * subscribed.
     */
    public static <T> Observable<T> just(T item) {
        return new Observable<>(io.reactivex.Observable.just(item));
    }

    public static <T> Observable<T> fromIterable(Iterable<? extends T> items) {
        return new Observable<>(io.reactivex.Observable.fromIterable(items));
    }

    /** Same as {@link #fromIterable(Iterable)}. */
    public static <T> Observable<T> from(Iterable<? extends T> items) {
        return fromIterable(items);
    }

    /**
     * The callback runs once for each subscription, on the subscribing thread unless subscribeOn
     * moves it.
     */
    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return new Observable<>(io.reactivex.Observable.create(source));
    }

    public static <T> Observable<T> error(Throwable error) {
        return new Observable<>(io.reactivex.Observable.error(error));
    }

    /**
     * The first tick comes after initialDelay and the rest one period apart, counting from 0:
     * interval(2, 1, SECONDS) emits 0 at two seconds and 1 at three, on RxJava's computation
     * scheduler.
     */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return new Observable<>(io.reactivex.Observable.interval(initialDelay, period, unit));
    }

    /** interval: 0, 1, 2, ... one each period. */
    public static Observable<Long> interval(long period, TimeUnit unit) {
        return new Observable<>(io.reactivex.Observable.interval(period, unit));
    }

    /**
     * Emits count consecutive integers from start: range(3, 2) emits 3 and 4 and then completes. A
     * count of 0 only completes, and a negative count throws IllegalArgumentException.
     */
    public static Observable<Integer> range(int start, int count) {
        return new Observable<>(io.reactivex.Observable.range(start, count));
    }

    /**
     * Pairs the nth item of each source through zipper, so it emits as many results as the shorter
     * source has items.
     */
    public static <T1, T2, R> Observable<R> zip(io.reactivex.ObservableSource<? extends T1> source1,
                                                io.reactivex.ObservableSource<? extends T2> source2,
                                                BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return new Observable<>(io.reactivex.Observable.zip(source1, source2, zipper));
    }

    public static <T1, T2, T3, T4, R> Observable<R> zip(io.reactivex.ObservableSource<? extends T1> source1,
                                                        io.reactivex.ObservableSource<? extends T2> source2,
                                                        io.reactivex.ObservableSource<? extends T3> source3,
                                                        io.reactivex.ObservableSource<? extends T4> source4,
                                                        io.reactivex.functions.Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return new Observable<>(io.reactivex.Observable.zip(source1, source2, source3, source4, zipper));
    }

    /**
     * Chooses the thread that the subscription, and so the upstream work, starts on; in a chain
     * only the subscribeOn nearest the source counts.
     */
    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<>(source.subscribeOn(scheduler));
    }

    /** Subscribes on RxJava's io scheduler. */
    public Observable<T> subscribeOnIo() {
        return subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Moves the callbacks below this point onto the scheduler; unlike subscribeOn, each observeOn
     * in a chain switches threads again.
     */
    public Observable<T> observeOn(Scheduler scheduler) {
        return new Observable<>(source.observeOn(scheduler));
    }

    public Observable<T> doOnSubscribe(Consumer<? super Disposable> onSubscribe) {
        return new Observable<>(source.doOnSubscribe(onSubscribe));
    }

    /** doOnSubscribe: the consumer gets the subscription's disposable as an {@link unnamed.Disposable}. */
    public Observable<T> H(Consumer<? super unnamed.Disposable> onSubscribe) {
        // The lambda runs once for each subscription and wraps that subscription's disposable
        // before the consumer sees it; if the consumer throws, the stream ends with that error, as
        // doOnSubscribe does.
        return doOnSubscribe(disposable -> onSubscribe.accept(unnamed.Disposable.wrap(disposable)));
    }

    /** Ends with the item instead of an error. */
    public Observable<T> onErrorReturnItem(T item) {
        return new Observable<>(source.onErrorReturnItem(item));
    }

    /** One item: whether any item passes the predicate. */
    public Observable<Boolean> any(Predicate<? super T> predicate) {
        // Emits true and completes at the first item that passes, or false once the source
        // completes with none; toObservable turns RxJava's Single back into an observable.
        return new Observable<>(source.any(predicate).toObservable());
    }

    public <R> Observable<R> map(io.reactivex.functions.Function<? super T, ? extends R> mapper) {
        return new Observable<>(source.map(mapper));
    }

    public <R> Observable<R> flatMap(
            io.reactivex.functions.Function<? super T, ? extends io.reactivex.ObservableSource<? extends R>> mapper) {
        // Every inner source is subscribed as soon as it is made, so their items interleave in the
        // order they arrive.
        return new Observable<>(source.flatMap(mapper));
    }

    public <R> Observable<R> concatMap(
            io.reactivex.functions.Function<? super T, ? extends io.reactivex.ObservableSource<? extends R>> mapper) {
        // Each inner source is subscribed only after the one before it completes, so results keep
        // the order of the outer items.
        return new Observable<>(source.concatMap(mapper));
    }

    public Observable<T> delay(long delay, TimeUnit unit) {
        // Delays each item and the completion on the computation scheduler; an error goes on at
        // once, without the delay.
        return new Observable<>(source.delay(delay, unit));
    }

    public Observable<T> filter(Predicate<? super T> predicate) {
        return new Observable<>(source.filter(predicate));
    }

    public Observable<T> onErrorReturn(io.reactivex.functions.Function<? super Throwable, ? extends T> valueSupplier) {
        // On an error the function's value is emitted and the stream completes; the items sent
        // before the error stay delivered.
        return new Observable<>(source.onErrorReturn(valueSupplier));
    }

    public Observable<T> onErrorResumeNext(
            io.reactivex.functions.Function<? super Throwable, ? extends io.reactivex.ObservableSource<? extends T>> next) {
        // On an error the stream carries on with the source the function returns for that error.
        return new Observable<>(source.onErrorResumeNext(next));
    }

    public <R> Observable<R> compose(ObservableTransformer<? super T, ? extends R> composer) {
        // The transformer is applied to the inner RxJava observable, not to this wrapper, and its
        // result goes through wrap again.
        return wrap(((ObservableTransformer<T, R>) composer).apply(source));
    }

    /**
     * Waits for the first item. An observable that completes without one gives null; an error is
     * thrown.
     */
    public T blockingGet() {
        // Blocks the calling thread until the first item or the end; later items are not waited
        // for.
        return source.blockingFirst(null);
    }

    /** All the items as one list, emitted when the source completes. */
    public Observable<java.util.List<T>> toList() {
        // Holds every item until completion; on an error the collected list is dropped and the
        // error passed on.
        return new Observable<>(source.toList().toObservable());
    }

    /** Same as {@link #blockingGet}. */
    public T get() {
        return blockingGet();
    }

    public T blockingFirst() {
        // Unlike blockingGet, a source that completes with no item throws NoSuchElementException.
        return source.blockingFirst();
    }

    /** Runs the request on the calling thread and answers its first item; an error is thrown. */
    public T execute() {
        return blockingFirst();
    }

    public unnamed.Disposable subscribe() {
        // With no error callback, RxJava sends an error to its global error handler as an
        // OnErrorNotImplementedException.
        return unnamed.Disposable.wrap(source.subscribe());
    }

    public unnamed.Disposable subscribe(Consumer<? super T> onNext) {
        return unnamed.Disposable.wrap(source.subscribe(onNext));
    }

    public unnamed.Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return unnamed.Disposable.wrap(source.subscribe(onNext, onError));
    }

    /** Same as {@link #subscribe(Consumer, Consumer)}. */
    public unnamed.Disposable subscribeWithError(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        // onComplete runs once after the last item and is not called after an error.
        return source.subscribe(onNext, onError, onComplete);
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        // The observer is subscribed straight to the inner observable, so in onSubscribe it
        // receives RxJava's own Disposable.
        source.subscribe(observer);
    }

    /** The wrapped RxJava observable. */
    public io.reactivex.Observable<T> toRx() {
        // The same instance held here, so operators called on it start a plain RxJava chain
        // outside this type.
        return source;
    }
}
