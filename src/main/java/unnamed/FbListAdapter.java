package unnamed;

import android.content.Context;

/**
 * {@link BaseListAdapter} under the name the uni lists use.
 */
public abstract class FbListAdapter<T> extends BaseListAdapter<T> {

    public FbListAdapter(Context context) {
        super(context);
    }
}
