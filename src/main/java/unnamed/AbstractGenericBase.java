package unnamed;

import io.reactivex.Observable;

/**
 * Declares no members of its own; all behaviour comes from Observable.
 */
public abstract class AbstractGenericBase<T> extends Observable<T> {
}
