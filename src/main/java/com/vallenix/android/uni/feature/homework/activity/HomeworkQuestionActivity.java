/*
 * Question screen for one homework exercise, which needs an "id.homework" extra; if it is missing
 * or -1, the screen shows a toast and finishes after the base setup. When the base class starts
 * its next screen, this one opens the homework report with that homework id and from value 11
 * instead.
 */
package com.vallenix.android.uni.feature.homework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.helpdeskdemo.R;
import com.vallenix.android.uni.activity.question.QuestionActivity;

import unnamed.LectureRouter;

public class HomeworkQuestionActivity extends QuestionActivity {

    private long homeworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getLongExtra("id.homework", -1) != -1) {
            homeworkId = getIntent().getLongExtra("id.homework", -1);
        } else {
            Toast.makeText(this, R.string.illegal_call, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected final void startQuestionActivity(Activity activity, int courseId, int exerciseId, boolean animate) {
        LectureRouter.openHomeworkReport(activity, courseId, exerciseId, homeworkId, 11, true);
    }
}
