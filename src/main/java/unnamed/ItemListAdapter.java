package unnamed;

import android.content.Context;

/**
 * {@link BaseListAdapter} under another name.
 */
public abstract class ItemListAdapter<T> extends BaseListAdapter<T> {

    public ItemListAdapter(Context context) {
        super(context);
    }
}
