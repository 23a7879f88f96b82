package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * androidx's NestedScrollingChildHelper: does the nested scrolling work of a child view.
 */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(@NonNull View view) {
        super(view);
    }
}
