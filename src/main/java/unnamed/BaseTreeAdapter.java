package unnamed;

import android.content.Context;

/**
 * {@link TreeViewAdapter} under the name some adapters extend.
 */
public class BaseTreeAdapter<T> extends TreeViewAdapter<T> {

    public BaseTreeAdapter(Context context, int levelCount) {
        super(context, levelCount);
    }
}
