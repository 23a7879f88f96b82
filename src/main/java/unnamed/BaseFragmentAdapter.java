package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A pager adapter of fragments that keeps each page's fragment once it is made. */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public BaseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of that page of the pager, once it was made; null before. */
    public Fragment findFragment(ViewPager pager, int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + getItemId(position));
    }
}
