package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A list adapter ({@link FbListAdapter}) whose footer, such as a load-more view, is the last row
 * while there are items.
 */
public abstract class SimpleListAdapter<T> extends FbListAdapter<T> {

    public SimpleListAdapter(Context context) {
        super(context);
    }

    public void addFooter(View footer) {
        setLoadingView(footer);
    }
}
