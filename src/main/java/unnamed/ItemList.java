package unnamed;

import java.util.List;

/**
 * What a feed shows: all its items, the error of the last load (null when it worked) and the
 * items that load added.
 */
public class ItemList<T> {
    public final List<T> items;
    public final Throwable error;
    public final List<T> added;

    public ItemList(List<T> items, Throwable error, List<T> added) {
        this.items = items;
        this.error = error;
        this.added = added;
    }
}
