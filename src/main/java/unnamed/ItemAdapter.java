package unnamed;

import android.content.Context;

/**
 * A {@link BaseListAdapter} whose rows are marked by getViewId.
 */
public abstract class ItemAdapter<T> extends BaseListAdapter<T> {

    public ItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return getViewId();
    }

    protected int getViewId() {
        return 0;
    }
}
