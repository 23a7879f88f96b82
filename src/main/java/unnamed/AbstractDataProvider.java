package unnamed;

/**
 * An observable that is also an observer of the same item type.
 * @param <T> the item type.
 * @see Observable
 * @see Observer
 */
public abstract class AbstractDataProvider<T> extends io.reactivex.Observable<T> implements io.reactivex.Observer<T> {

}
