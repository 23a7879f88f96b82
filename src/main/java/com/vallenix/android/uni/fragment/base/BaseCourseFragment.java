package com.vallenix.android.uni.fragment.base;

/**
 * do tasks that need course id
 *
 */
public class BaseCourseFragment extends BaseFragment {
    /**
     * Returns 0 when the launching intent has no "course_id" extra.
     */
    public final int getCourseId() {
        return getActivity().getIntent().getIntExtra("course_id", 0);
    }
}
