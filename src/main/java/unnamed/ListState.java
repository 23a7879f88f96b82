package unnamed;

import java.util.List;

/**
 * A paged list as shown: its items, whether another page may follow, and the error of the last
 * load (null when it worked).
 */
public class ListState<T> {
    public final List<T> list;
    public final boolean hasNext;
    public final Throwable error;

    public ListState(List<T> list, boolean hasNext, Throwable error) {
        this.list = list;
        this.hasNext = hasNext;
        this.error = error;
    }
}
