package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * {@link TreeViewAdapter} under the name some adapters extend.
 */
public class BaseTreeAdapter<T> extends TreeViewAdapter<T> {

    /** Node by id, the map that the rows are bound from; the same map as {@link #nodes}. */
    public final Map<Integer, T> items = nodes;

    public BaseTreeAdapter(Context context, int levelCount) {
        super(context, levelCount);
    }
}
