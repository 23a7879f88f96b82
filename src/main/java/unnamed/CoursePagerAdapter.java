package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJCardFragment;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJKeyPointFragment;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJMindFragment;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJPapersFragment;
import com.vallenix.android.module.zhaojiao.zjmkds.mkds.report.ZJEnrollReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a course: either one page per tab type of a course home (exercise, card, mind,
 * papers), or one enroll-report page per course, titled with the course name.
 */
public class CoursePagerAdapter extends BaseFragmentPagerAdapter {

    public static final String TAB_EXERCISE = "tab_exercise";
    public static final String TAB_CARD = "TYPE_TAB_CARD";
    public static final String TAB_MIND = "TYPE_TAB_MIND";
    public static final String TAB_PAPERS = "TYPE_TAB_PAPERS";

    private final String coursePrefix;
    private final int courseId;
    private final String courseName;
    private final List<String> tabTypes;
    private final List<CourseWithConfig> courses;
    /** The fragments made or restored so far, by position. */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    /** Pages of one course's home, one per tab type. */
    public CoursePagerAdapter(FragmentManager fragmentManager, String coursePrefix, int courseId,
                              String courseName, List<String> tabTypes) {
        super(fragmentManager);
        this.coursePrefix = coursePrefix;
        this.courseId = courseId;
        this.courseName = courseName;
        this.tabTypes = new ArrayList<>(tabTypes);
        this.courses = null;
    }

    /** One enroll-report page per course. */
    public CoursePagerAdapter(FragmentManager fragmentManager, List<CourseWithConfig> courses) {
        super(fragmentManager);
        this.coursePrefix = null;
        this.courseId = 0;
        this.courseName = null;
        this.tabTypes = null;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses != null ? courses.size() : tabTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return courses != null ? courses.get(position).getName() : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (courses != null) {
            return ZJEnrollReportFragment.newInstance(courses.get(position).getPrefix());
        }
        String type = tabTypes.get(position);
        if (TAB_CARD.equals(type)) {
            return new KJCardFragment();
        } else if (TAB_MIND.equals(type)) {
            return KJMindFragment.newInstance(courseId);
        } else if (TAB_PAPERS.equals(type)) {
            KJPapersFragment fragment = new KJPapersFragment();
            Bundle args = new Bundle();
            args.putString("tiCoursePrefix", coursePrefix);
            args.putInt("tiCourseId", courseId);
            args.putString("tiCourseName", courseName);
            fragment.setArguments(args);
            return fragment;
        }
        return KJKeyPointFragment.newInstance(coursePrefix, courseId, courseName);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    /** The fragment at that position of the pager; null when it is not made yet. */
    public Fragment findFragmentAt(ViewPager pager, int position) {
        return fragments.get(position);
    }

    /** The fragment of the pager's current page. */
    public Fragment findFragment(ViewPager pager) {
        return findFragmentAt(pager, pager.getCurrentItem());
    }

    /**
     * Follows the header bar: the current papers page may pull to refresh only while the bar is
     * fully expanded.
     */
    public void updateOffset(ViewPager pager, boolean expanded) {
        Fragment current = findFragment(pager);
        if (current instanceof KJPapersFragment) {
            ((KJPapersFragment) current).setPullRefreshEnabled(expanded);
        }
    }
}
