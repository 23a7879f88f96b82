package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A multiset, that is a collection in which the same element can be present multiple times,
 * that uses a {@link Object} to provide mutual exclusion and list iteration order
 * identical to the order of element addition.
 * <p>
 * The set supports iteration by users while elements are being added or removed. Iteration will
 * only observe elements present at the time of creation of the iterator.
 * <p>
 * Operations that add or remove elements in this set are slow (the underlying {@link List}
 * is copied).
 */
public final class SynchronizedMultiset<E> implements Iterable<E> {

    public final Object lock = new Object();

    @GuardedBy("lock")
    public final Map<E, Integer> counts = new HashMap<>();

    @GuardedBy("lock")
    public Set<E> elements = Collections.emptySet();

    @GuardedBy("lock")
    public List<E> elementList = Collections.emptyList();

    public void add(E element) {
        synchronized (lock) {
            // Copy-on-write: the old list stays untouched for iterators that were already
            // returned.
            List<E> elementListCopy = new ArrayList<>(elementList);
            elementListCopy.add(element);
            elementList = Collections.unmodifiableList(elementListCopy);

            // A missing count means the element is new. Only then is the distinct set rebuilt.
            Integer count = counts.get(element);
            if (count == null) {
                Set<E> elementsCopy = new HashSet<>(elements);
                elementsCopy.add(element);
                elements = Collections.unmodifiableSet(elementsCopy);
            }
            counts.put(element, count != null ? count + 1 : 1);
        }
    }

    public void remove(E element) {
        synchronized (lock) {
            Integer count = counts.get(element);
            // Removing an absent element does nothing and copies nothing.
            if (count == null) {
                return;
            }
            List<E> elementListCopy = new ArrayList<>(elementList);
            // List.remove(Object) drops the earliest equal occurrence. Later copies keep their
            // order.
            elementListCopy.remove(element);
            elementList = Collections.unmodifiableList(elementListCopy);

            // The last copy leaves both counts and the distinct set, so counts never holds a zero.
            if (count == 1) {
                counts.remove(element);
                Set<E> elementsCopy = new HashSet<>(elements);
                elementsCopy.remove(element);
                elements = Collections.unmodifiableSet(elementsCopy);
            } else {
                counts.put(element, count - 1);
            }
        }
    }

    public int count(E element) {
        synchronized (lock) {
            return counts.containsKey(element) ? counts.get(element) : 0;
        }
    }

    /**
     * Gets the elements in the set.
     * <p>
     * This method returns a snapshot of the elements.
     */
    public Set<E> elementSet() {
        synchronized (lock) {
            return elements;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            // Walks the list as of this call. Later adds and removes swap in a new list, so
            // iteration never sees them. The iterator's remove is unsupported because the list is
            // unmodifiable.
            return elementList.iterator();
        }
    }
}
