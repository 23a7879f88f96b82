package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * Which UBB view currently owns the text selection handles, and the scroll view that it sits in.
 * Only one view on the screen shows a selection at a time.
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();

    public View owner;
    public ScrollView scrollView;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    /** Hands the selection to that view; null leaves no view selecting. */
    public void setOwner(View owner) {
        this.owner = owner;
        if (owner == null) {
            scrollView = null;
        }
    }
}
