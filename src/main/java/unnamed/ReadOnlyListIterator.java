package unnamed;

import java.util.ListIterator;

/**
 * A read-only list iterator (Kotlin's base of such iterators): add, set and remove are not
 * supported.
 */
public abstract class ReadOnlyListIterator<E> implements ListIterator<E> {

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
