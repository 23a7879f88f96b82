/*
 * Solution fragment that renders each solution through renderSolution without using the
 * SolutionView handed to showSolution; newInstance builds it with the base's argument bundle.
 */
package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.question.common.data.Solution;

import unnamed.SolutionView;

public class ZJBaseSolutionFragment extends BaseSolutionFragment {

    @Override
    public void showSolution(SolutionView view, Solution solution, boolean isSameSuit) {
        renderSolution(solution, isSameSuit);
    }

    public static BaseSolutionFragment newInstance(String tiCourse, long exerciseId, String sheetId, boolean showLabelTips, boolean excludeTikuSolution) {
        ZJBaseSolutionFragment fragment = new ZJBaseSolutionFragment();
        // The arguments are built by BaseSolutionFragment.createArguments, so they take the same
        // form the base creates.
        fragment.setArguments(BaseSolutionFragment.createArguments(tiCourse, exerciseId, sheetId, showLabelTips, excludeTikuSolution));
        return fragment;
    }

}
