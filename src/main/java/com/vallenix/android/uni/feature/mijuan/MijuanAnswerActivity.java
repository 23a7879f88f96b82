/*
 * Answer screen for the paper given by the "paper.id" extra, built on SubmitExerciseActivity.
 * onCreate rejects a missing or zero paper id. loadExercise creates a new exercise for that paper
 * under the current course and saves it through ExerciseManager, unless exerciseId is already
 * positive, in which case the parent loads it. The report sheet opens for the same course and
 * exercise.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.os.Bundle;

import com.vallenix.android.uni.activity.scan.SubmitExerciseActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.logic.CourseManager;

import unnamed.DensityUtils;
import unnamed.ExerciseManager;
import unnamed.Navigator;

public class MijuanAnswerActivity extends SubmitExerciseActivity {

    private int paperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero is both the default for an absent extra and the rejected value, so a paper with id
        // 0 can never be opened here.
        paperId = getIntent().getIntExtra("paper.id", 0);
        if (paperId == 0) {
            DensityUtils.showToast(com.easemob.helpdeskdemo.R.string.illegal_call);
            finish();
        }
    }

    @Override
    protected final Exercise loadExercise() throws Exception {
        Exercise exercise;
        if (exerciseId <= 0) {
            int courseId = getCourseId();
            CreateExerciseApi.CreateExerciseForm createForm =
                    CreateExerciseApi.CreateExerciseForm.genSecretPaperForm(paperId);
            // The anonymous subclass gives onPaymentRequired an empty body, so that callback does
            // nothing in this flow.
            exercise = (Exercise) new CreateExerciseApi(courseId, createForm) {
                @Override
                public final void onPaymentRequired() {
                }
            }.syncCall(this, false);
            ExerciseManager.getInstance().saveExercise(courseId, exercise);
        } else {
            exercise = super.loadExercise();
        }
        return exercise;
    }

    @Override
    public final int getCourseId() {
        return CourseManager.getInstance().getCourseId();
    }

    @Override
    protected final void openSheet() {
        Navigator.openExerciseReport(this, getCourseId(), exerciseId);
    }
}
