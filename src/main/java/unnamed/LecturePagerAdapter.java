package unnamed;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * The course pages of the lecture home, one per course tab. It keeps whether the home's app bar
 * is fully expanded, for the pages to ask.
 */
public class LecturePagerAdapter extends FragmentPagerItemAdapter {

    /** True while the home's app bar is fully expanded. */
    public boolean appBarExpanded = true;

    public LecturePagerAdapter(FragmentManager manager, FragmentPagerItems items) {
        super(manager, items);
    }

    public void setAppBarExpanded(boolean expanded) {
        this.appBarExpanded = expanded;
    }
}
