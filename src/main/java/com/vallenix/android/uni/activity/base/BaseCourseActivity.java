/*
 * Page base that reads the "course_id" intent extra in onCreate and exposes it through
 * getCourseId(), which returns 0 before onCreate or when the extra is missing.
 */
package com.vallenix.android.uni.activity.base;

import android.os.Bundle;

public abstract class BaseCourseActivity
        extends BaseActivity {
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.courseId = getIntent().getIntExtra("course_id", 0);
    }

    public int getCourseId() {
        return this.courseId;
    }
}
