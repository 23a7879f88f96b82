/*
 * Specializes the search screen on the /ti/search route. Its question fragment is a
 * ZJSearchCommonQuestionFragment, and it trims the course list to one entry before the base class
 * sets up courses.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.zhaojiao.zjti.ui.fragment.ZJSearchCommonQuestionFragment;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.search.home.SearchActivity;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment;

/**
 * 教师资格证的搜题Activity
 */
@Route(value = "/ti/search", priority = 1)
public class ZJQuestionSearchActivity extends SearchActivity {

    @Override
    public SearchCommonQuestionFragment createQuestionFragment(String tiCourse, int searchType, boolean isInitData, String searchContent) {
        return ZJSearchCommonQuestionFragment.newInstance(tiCourse, searchType, isInitData, searchContent);
    }

    /**
     * Keeps only the first CourseWithConfig and then calls super, so the base setup sees a single
     * course; the trim must come first, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    @Override
    public void initCourses() {
        CourseWithConfig courseWithConfig = this.courseWithConfigs.get(0);
        this.courseWithConfigs.clear();
        this.courseWithConfigs.add(courseWithConfig);

        super.initCourses();
    }
}
