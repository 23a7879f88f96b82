package unnamed;

/**
 * Another name of {@link Consumer}.
 */
public interface Consumer2<T> extends Consumer<T> {
}
