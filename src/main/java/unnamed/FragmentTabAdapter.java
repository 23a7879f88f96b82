package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * SmartTabLayout's FragmentPagerItemAdapter under its shrunk name.
 */
public class FragmentTabAdapter extends FragmentPagerItemAdapter {

    public FragmentTabAdapter(FragmentManager manager, FragmentPagerItems items) {
        super(manager, items);
    }

    /** The fragment of the tab at that position, once the pager made it; else null. */
    public Fragment getFragment(int position) {
        return getPage(position);
    }
}
