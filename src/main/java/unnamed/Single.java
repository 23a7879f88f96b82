package unnamed;

/**
 * A stream that gives one value, as RxJava's Single: every {@link Observable} is one, giving its
 * first value.
 */
public interface Single<T> {

    /** Waits for the value; an error is thrown. */
    T blockingGet();
}
