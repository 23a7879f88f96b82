package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Tells the pages of a {@link HomeCardPagerAdapter} when they come into view and leave it as the
 * pager moves from page to page.
 */
public class ViewPagerListener extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPager viewPager;
    private int current;

    public ViewPagerListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.current = viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager.getAdapter() instanceof HomeCardPagerAdapter) {
            HomeCardPagerAdapter adapter = (HomeCardPagerAdapter) viewPager.getAdapter();
            Fragment left = adapter.getFragment(current);
            if (left instanceof PageVisibilityListener) {
                ((PageVisibilityListener) left).onPageHidden();
            }
            Fragment shown = adapter.getFragment(position);
            if (shown instanceof PageVisibilityListener) {
                ((PageVisibilityListener) shown).onPageShown();
            }
        }
        current = position;
    }
}
