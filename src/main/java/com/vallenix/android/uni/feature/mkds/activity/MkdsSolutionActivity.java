/*
 * Shows the solution pages of a mock exam paper on the shared solution screen. The exercise and
 * its report are loaded through exam-specific managers keyed by the exam id, and the report uses
 * the user version from the latest info. Notes, keypoints and answering are turned off, the
 * solution bar's actions are disabled once the question flags are loaded, and every attached
 * fragment starts with its solution hidden. Question data comes from MkdsSolutionSet.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.Bundle;

import com.vallenix.android.uni.activity.question.SolutionActivity;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.fragment.UniSolutionFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;

import unnamed.ApiError;
import unnamed.ExerciseManager;
import unnamed.ExerciseReportManager;
import unnamed.MkdsExerciseManager;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsSolutionSet;
import unnamed.NetworkException;
import unnamed.QuestionDataSet;

public class MkdsSolutionActivity extends SolutionActivity {
    protected final ExerciseManager getExerciseManager() {
        return MkdsExerciseManager.getInstance();
    }

    /** The user's paper of the mock exam (exerciseId is the exam's id). */
    @Override
    protected final Exercise loadExercise(int exerciseId) throws NetworkException, ApiError {
        return getExerciseManager().syncExercise(getCourseId(), exerciseId);
    }

    /** The report of the user's paper in the mock exam, as of the user's report version. */
    @Override
    protected final ExerciseReport loadReport(int exerciseId) throws NetworkException, ApiError {
        return ExerciseReportManager.getInstance().getReport(getCourseId(), exerciseId,
                MkdsLatestInfoLogic.getInstance().getLatestInfo(this).getUserVersion());
    }

    @Override
    public final void onFragmentAttached(UniSolutionFragment fragment) {
        super.onFragmentAttached(fragment);

        fragment.solutionVisible = false;
    }

    @Override
    public final void getQuestionFlags() {
        super.getQuestionFlags();
        // The bar is disabled after the base class has applied the question flags, so the flags
        // cannot turn it back on.
        getSolutionBar().setActionEnabled(false);
    }

    @Override
    public final boolean isNoteEnabled() {
        return false;
    }

    @Override
    public final boolean isKeypointEnabled() {
        return false;
    }

    @Override
    public final boolean isAnswerEnabled() {
        return false;
    }

    @Override
    public final Bundle buildMoreDialogArgs(int courseId, int exerciseId) {
        // The more-menu uses the arguments variant without sharing.
        return QuestionMoreDialogFragment.createNoShareArguments(getCourseId(), exerciseId, courseId);
    }

    @Override
    public final QuestionDataSet createSolutionSet(int quizId, int questionType, int[] ids) {
        // The set is given the page index current when it is created.
        return new MkdsSolutionSet(quizId, questionType, ids, currentPageIndex);
    }
}
