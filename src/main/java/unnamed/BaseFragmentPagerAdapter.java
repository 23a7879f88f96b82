package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager adapter whose pages are fragments kept by the fragment manager.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment of the page that the pager shows, found under the tag FragmentPagerAdapter
     * gives it; null until that page has been made.
     */
    public Fragment getCurrentFragment(ViewPager pager) {
        return fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + getItemId(pager.getCurrentItem()));
    }
}
