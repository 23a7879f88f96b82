/*
 * Shows a tab strip over a pager with one page per course from CourseManager, and opens on the tab
 * of the current course when one matches.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.Course;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.zhaojiao.zjmkds.databinding.ZjmkdsActivityReportBinding;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.List;

import unnamed.CoursePagerAdapter;

@Route("/zjenroll/report")
public class ZJErollReportActivity extends BaseActivity {

    @ViewBinding
    public ZjmkdsActivityReportBinding binding;
    /**
     * Index of the current course's tab, or -1 when none matches, in which case the pager stays on
     * its first page.
     */
    public int selectedIndex = -1;
    public List<CourseWithConfig> courses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        setupExtras();
    }

    public final void setupViewPager() {
        // A null course list leaves the pager without an adapter or tabs.
        courses = CourseManager.getInstance().getCourses();
        if (courses == null) {
            return;
        }
        // The loop does not stop at a match, so the last course with the current prefix wins; null
        // entries and a null current course are skipped.
        for (int i = 0; i < courses.size(); i++) {
            Course course = courses.get(i);
            Course currentCourse = CourseManager.getInstance().getCurrentCourse();
            if (course != null && currentCourse != null && course.getPrefix().equals(currentCourse.getPrefix())) {
                selectedIndex = i;
            }
        }

        CoursePagerAdapter pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), courses);
        binding.pageView.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pageView);
        // Keeps one page on each side of the visible one alive.
        binding.pageView.setOffscreenPageLimit(1);
        if (selectedIndex != -1) {
            binding.pageView.setCurrentItem(selectedIndex);
        }
    }

    public final void setupExtras() {

    }

}
