package unnamed;

/**
 * A callback that takes a value and answers with a result.
 */
public interface Callback<T, R> {

    R apply(T value);
}
