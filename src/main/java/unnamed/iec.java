package unnamed;

import java.util.ListIterator;

/**
 * Kotlin's base of read-only list iterators under its shrunk name: add, set and remove are not
 * supported.
 */
public abstract class iec<E> implements ListIterator<E> {

    @Override
    public void add(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
