/*
 * Read-only list iterator over positions 0 to size-1, in which subclasses supply only elementAt.
 * The cursor sits between elements and ranges from 0 to size.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * 定长迭代器
 */
public abstract class SizedListIterator<E> extends ReadOnlyListIterator<E> {

    public final int size;
    public int index;

    public SizedListIterator(int size) {
        this(size, 0);
    }

    public SizedListIterator(int size, int index) {
        // The starting index is checked against the size before either value is stored.
        ListIndexChecks.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            // Returns the element at the current index and then advances; e.g. at index 2 it
            // returns element 2 and leaves the cursor at 3.
            return elementAt(index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            // Decrements first, so calling previous right after next returns the same element.
            return elementAt(--index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return index - 1;
    }

    public abstract E elementAt(int index);
}
