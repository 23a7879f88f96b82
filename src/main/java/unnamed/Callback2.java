package unnamed;

/**
 * Another name of {@link Consumer2}: a callback that takes a value and answers nothing.
 */
public interface Callback2<T> extends Consumer2<T> {
}
