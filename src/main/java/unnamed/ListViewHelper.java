package unnamed;

import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

/**
 * androidx's ListViewCompat under its shrunk name.
 */
public final class ListViewHelper {

    private ListViewHelper() {
    }

    /** Whether the list can scroll further in this direction (negative: up). */
    public static boolean canScrollList(ListView listView, int direction) {
        return ListViewCompat.canScrollList(listView, direction);
    }
}
