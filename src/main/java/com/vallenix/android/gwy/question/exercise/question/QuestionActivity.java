package com.vallenix.android.gwy.question.exercise.question;

import android.os.Bundle;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import unnamed.ActivityLifecycleDelegate;

/**
 * 答题页面 of a question bank's exercise, opened by its route ("/{tiCourse}/.../{exerciseId}"):
 * the answering page of {@link com.vallenix.android.uni.activity.question.QuestionActivity}, for
 * the exercise of the path's id. An open scratch paper takes a back press first, as on the answering
 * page; else its lifecycle delegate ({@link #createLifecycleDelegate()}) decides what it does.
 */
public class QuestionActivity extends com.vallenix.android.uni.activity.question.QuestionActivity {

    @PathVariable
    public String tiCourse;

    public ActivityLifecycleDelegate lifecycleDelegate;

    /** The page's lifecycle delegate; a page that leaves in its own way returns its own. */
    public ActivityLifecycleDelegate createLifecycleDelegate() {
        return new ActivityLifecycleDelegate<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lifecycleDelegate = createLifecycleDelegate();
        // The answering page reads its course from "course_id"; the route gives the course's prefix.
        for (CourseWithConfig course : CourseManager.getInstance().getCourses()) {
            if (!getIntent().hasExtra("course_id") && course.getPrefix().equals(getIntent().getStringExtra("tiCourse"))) {
                getIntent().putExtra("course_id", course.getId());
            }
        }
        super.onCreate(savedInstanceState);
        lifecycleDelegate.onCreate(savedInstanceState);
    }

    /** The route gives the exercise id as text; the answering page reads it as a number. */
    @Override
    protected void restoreState(Bundle savedInstanceState) {
        if (exerciseId == 0 && getIntent().getExtras() != null) {
            Object given = getIntent().getExtras().get("exerciseId");
            if (given instanceof String && ((String) given).matches("\\d+")) {
                exerciseId = Integer.parseInt((String) given);
            }
        }
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (lifecycleDelegate != null && getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null
                && lifecycleDelegate.moveToBackIfAnnotated()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        }
        super.onDestroy();
    }
}
