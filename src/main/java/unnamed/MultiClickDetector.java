package unnamed;

import android.view.View;

/**
 * Groups quick successive clicks (see {@link MultiClickListener}) and tells the listener the count
 * so far at each click.
 */
public class MultiClickDetector extends MultiClickListener {

    /** Told of each click with the number of quick clicks so far. */
    public interface OnMultiClickListener {
        void onMultiClick(View view, int clickCount);
    }

    public MultiClickDetector(final OnMultiClickListener listener) {
        super(listener::onMultiClick);
    }

    /** Counts a click on the view. */
    public void handleClick(View view) {
        onClick(view);
    }
}
