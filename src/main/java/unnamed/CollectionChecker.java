package unnamed;

import java.util.Collection;

/**
 * The collection checks of the utility library: whether a collection holds nothing.
 */
public final class CollectionChecker {

    private CollectionChecker() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
