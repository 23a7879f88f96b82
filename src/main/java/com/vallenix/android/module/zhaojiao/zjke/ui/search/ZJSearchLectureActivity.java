/*
 * Narrows the lecture course list before the base class handles it. If any course has the prefix
 * "zj", the list is cut down to the first such course; otherwise the list is left as loaded.
 */
package com.vallenix.android.module.zhaojiao.zjke.ui.search;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.ke.search.SearchLectureActivity;
import com.vallenix.android.router.annotation.Route;

@Route(priority = 0, value = {"/lecture/search"})
public class ZJSearchLectureActivity extends SearchLectureActivity {

    @Override
    public void onDataLoaded() {
        LectureCourse zhaoJiaoCource = null;
        for (LectureCourse course : courses) {
            if (course.getPrefix().equals("zj")) {
                zhaoJiaoCource = course;
                break;
            }
        }
        if (zhaoJiaoCource != null ) {
            courses.clear();
            courses.add(zhaoJiaoCource);
        }
        super.onDataLoaded();
    }
}
