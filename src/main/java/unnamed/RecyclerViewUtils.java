package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Sets up a list that sits inside a scrolling page. */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** The page scrolls, not the list, and the list takes no focus that would scroll the page to it. */
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }
}
