/*
 * Base for an RxJava Observable emitting U that keeps a source of T for subclasses to subscribe
 * to.
 */
package unnamed;

public abstract class AbstractUpstreamHolder<T, U> extends io.reactivex.Observable<U> {
    public final ObservableSource<T> upstream;

    public AbstractUpstreamHolder(ObservableSource<T> upstream) {
        this.upstream = upstream;
    }
}
