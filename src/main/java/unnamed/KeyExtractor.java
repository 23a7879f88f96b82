package unnamed;

/** The key by which a stored value is put back in the order of the keys asked for. */
public interface KeyExtractor<T> {
    int keyOf(T value);
}
