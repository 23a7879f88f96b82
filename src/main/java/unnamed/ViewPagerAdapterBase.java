package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are menus; refreshMenus redraws them after the items change.
 */
public abstract class ViewPagerAdapterBase extends PagerAdapter {

    /** Tells the pager that the menu items changed, so it rebuilds the pages. */
    public void refreshMenus() {
        notifyDataSetChanged();
    }
}
