package unnamed;

import android.content.res.Resources;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** List checks and lookups, and dp to pixel conversion for list layouts. */
public final class ListUtils {

    private ListUtils() {
    }

    /** Null or without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The first element the filter accepts, or null. */
    public static <T> T find(List<T> list, Predicate<? super T> filter) {
        if (list == null) {
            return null;
        }
        for (T item : list) {
            if (filter.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** Density-independent pixels as whole pixels on this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
