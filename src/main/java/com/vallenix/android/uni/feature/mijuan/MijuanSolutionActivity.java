/*
 * Solution viewer for this feature with most extras turned off. The attached fragment starts with
 * its solution hidden, and the solution bar's actions are disabled after the base flag loading.
 * Notes, answers and keypoints are switched off, and the more dialog is built without share
 * options.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.os.Bundle;

import com.vallenix.android.uni.activity.question.SolutionActivity;
import com.vallenix.android.uni.fragment.UniSolutionFragment;
import com.vallenix.android.uni.fragment.dialog.QuestionMoreDialogFragment;

public class MijuanSolutionActivity extends SolutionActivity {
    @Override
    protected final void onFragmentAttached(UniSolutionFragment uniSolutionFragment) {
        super.onFragmentAttached(uniSolutionFragment);
        uniSolutionFragment.solutionVisible = false;
    }

    @Override
    protected final void getQuestionFlags() {
        super.getQuestionFlags();
        // Runs after the base call, so the disabled state is what remains.
        getSolutionBar().setActionsEnabled(false);
    }

    @Override
    protected final boolean isNoteEnabled() {
        return false;
    }

    @Override
    protected final boolean isAnswerEnabled() {
        return false;
    }

    @Override
    protected final boolean isKeypointEnabled() {
        return false;
    }

    @Override
    protected final Bundle buildMoreDialogArgs(int index, int questionId) {
        return QuestionMoreDialogFragment.createNoShareArguments(getCourseId(), questionId, index);
    }
}
