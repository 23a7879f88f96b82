package unnamed;

import android.content.Context;

/** The space between a list's rows; the same as {@link SpaceItemDecoration}. */
public class ItemSpaceDecoration extends SpaceItemDecoration {

    public ItemSpaceDecoration(Context context) {
        super(context);
    }
}
