package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Tells the pages of a pager of cached fragments which one is shown: when another page is
 * selected, the page left is told it is invisible and the page selected that it is visible.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPager viewPager;
    private int current;

    public PageChangeListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.current = viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        if (!(viewPager.getAdapter() instanceof CachedFragmentPagerAdapter)) {
            current = position;
            return;
        }
        CachedFragmentPagerAdapter adapter = (CachedFragmentPagerAdapter) viewPager.getAdapter();
        Fragment left = adapter.getFragment(current);
        if (left instanceof FragmentVisibilityListener && current != position) {
            ((FragmentVisibilityListener) left).invisible();
        }
        Fragment shown = adapter.getFragment(position);
        if (shown instanceof FragmentVisibilityListener) {
            ((FragmentVisibilityListener) shown).visible();
        }
        current = position;
    }
}
