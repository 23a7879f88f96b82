package unnamed;

import java.util.Collection;

/** The collection checks of the utility library under their shrunk name. */
public final class a60 {

    private a60() {
    }

    /** Whether the collection is null or empty. */
    public static boolean c(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
