/*
 * Base for the load-data fragments that need a course id; subclasses call getCourseId for
 * requests, cache keys and UBB rendering, and an Intent without the extra yields 0.
 */
package com.vallenix.android.uni.fragment.loaddata;

import com.vallenix.android.uni.activity.base.BaseCourseActivity;

public abstract class BaseCourseLoadDataFragment<T> extends LoadDataFragment<T> {
    /**
     * 课程id依次取自参数、所在的BaseCourseActivity和Intent。
     */
    protected final int getCourseId() {
        if (getArguments() != null && getArguments().containsKey("course_id")) {
            return getArguments().getInt("course_id");
        } else if (getActivity() instanceof BaseCourseActivity) {
            return ((BaseCourseActivity) getActivity()).getCourseId();
        } else {
            return getActivity().getIntent().getIntExtra("course_id", 0);
        }
    }
}
