/*
 * Maps each ViewPager position to one course. The page count, the titles and the fragments all
 * index the same list, so positions match only while that list stays unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.zjbarrier.ui.home.ZJBarrierHomeFragment;

import java.util.List;

/** The barrier home's pages: one barrier list per course, titled with the course's name. */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final List<CourseWithConfig> courses;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager, List<CourseWithConfig> courses) {
        // With this behaviour only the shown page reaches RESUMED; neighbouring pages that are
        // already made stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.courses = courses;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets only its course's prefix, and FragmentPagerAdapter calls this only for
        // positions that have no fragment yet.
        return ZJBarrierHomeFragment.newInstance(courses.get(position).getPrefix());
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return courses.get(position).getName();
    }
}
