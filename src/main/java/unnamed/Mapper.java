package unnamed;

/**
 * Single-method mapping from an F to a T, which also redeclares equals.
 */
public interface Mapper<F, T> {
    T apply(F from);

    @Override
    boolean equals(Object object);
}
