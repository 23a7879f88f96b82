package unnamed;

import android.content.Context;

/**
 * A {@link BaseListAdapter} under another name.
 */
public abstract class ItemListAdapter<T> extends BaseListAdapter<T> {

    public ItemListAdapter(Context context) {
        super(context);
    }
}
