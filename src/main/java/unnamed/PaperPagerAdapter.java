package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.List;

/**
 * The course tabs of the zj paper list: one page per course, titled with the course's name. The
 * pages hold nothing; the papers of the chosen course show in the list under the tabs.
 */
public class PaperPagerAdapter extends BaseFragmentPagerAdapter {

    private final List<CourseWithConfig> courses;

    public PaperPagerAdapter(FragmentManager fragmentManager, List<CourseWithConfig> courses) {
        super(fragmentManager);
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return courses.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }
}
