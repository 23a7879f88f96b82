package unnamed;

import java.util.Collection;

/**
 * The empty-collection check under the name some screens use; hands on to {@link a60}.
 */
public final class CollectionChecker {

    private CollectionChecker() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return a60.c(collection);
    }
}
