package unnamed;

/**
 * Takes a value and answers nothing.
 */
public interface Consumer<T> {

    void accept(T value);
}
