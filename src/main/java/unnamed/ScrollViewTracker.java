package unnamed;

import android.view.View;

/** The question scroll view the reader is working in. */
public class ScrollViewTracker {
    private static final ScrollViewTracker INSTANCE = new ScrollViewTracker();

    public View currentScrollView;

    public static ScrollViewTracker getInstance() {
        return INSTANCE;
    }
}
