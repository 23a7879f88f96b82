package com.vallenix.android.gwy.question.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionActivity;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.question.common.data.Solution;

import unnamed.SolutionView;

/**
 * One question's solution page, in an {@link ExerciseSolutionActivity}: it shows the solution
 * that the activity's view model loads for its question ({@link #ARG_QUESTION_ID}).
 */
public class BaseSolutionFragment extends FbFragment {

    public static final String ARG_QUESTION_ID = "questionId";

    public SolutionView solutionView;

    /** The arguments of a solution page (the pager adds the question id). */
    public static Bundle createArguments(String tiCourse, long exerciseId, String sheetId, boolean showLabelTips,
                                         boolean excludeTikuSolution) {
        Bundle args = new Bundle();
        args.putString("tiCourse", tiCourse);
        args.putLong("exerciseId", exerciseId);
        args.putString("sheetId", sheetId);
        args.putBoolean("showLabelTips", showLabelTips);
        args.putBoolean("excludeTikuSolution", excludeTikuSolution);
        return args;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        solutionView = new SolutionView(getContext());
        scrollView.addView(solutionView);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final long questionId = getArguments().getLong(ARG_QUESTION_ID);
        final ExerciseSolutionViewModel viewModel = ((ExerciseSolutionActivity) requireActivity()).viewModel;
        viewModel.getSolutionLiveData(questionId).observe(getViewLifecycleOwner(), solution -> {
            if (solution == null) {
                solutionView.showMissing();
            } else {
                showSolution(solutionView, solution, viewModel.isInSheet(questionId));
            }
        });
    }

    /**
     * Shows the solution in the view; isSameSuit tells that the question is one of the exercise's
     * own sheet.
     */
    public void showSolution(SolutionView view, Solution solution, boolean isSameSuit) {
        renderSolution(solution, isSameSuit);
    }

    /**
     * Renders the solution: its keypoints unless the page hides them, the bank's explanation unless
     * it is left out, and its source only for a question from outside the exercise's sheet.
     */
    public void renderSolution(Solution solution, boolean isSameSuit) {
        Bundle args = getArguments();
        solutionView.render(solution, args.getBoolean("showLabelTips"), !args.getBoolean("excludeTikuSolution"),
                !isSameSuit);
    }
}
