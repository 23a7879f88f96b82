package com.vallenix.android.gwy.question.exercise.solution;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.exercise.solution.view.PagerExerciseSolutionView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.DensityUtils;
import androidx.lifecycle.ViewModelProvider;

/**
 * 题目解析: the solutions of an exercise's questions, one page a question. The view model loads
 * them ({@link #loadData()}); once loaded the pages show, each with its question's solution.
 */
public abstract class ExerciseSolutionActivity extends BaseActivity {

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long exerciseId;
    @RequestParam
    public String sheetId;
    /** Whether each page shows its question's keypoints. */
    @RequestParam
    public boolean showLabelTips = true;
    /** Whether the question bank's own explanation is left out (only the answer shows). */
    @RequestParam
    public boolean excludeTikuSolution;

    public ExerciseSolutionViewModel viewModel;
    public PagerExerciseSolutionView solutionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        viewModel = createViewModel();
        solutionView = createSolutionView(this);
        setContentView(solutionView);
        viewModel.loadState.observe(this, state -> {
            getDialogManager().dismissProgress();
            if (state != null && state == 1) {
                solutionView.render(tiCourse, exerciseId, sheetId, viewModel.questionIds, showLabelTips, excludeTikuSolution);
            } else {
                DensityUtils.showToast(R.string.solution_load_failed);
            }
        });
        getDialogManager().showProgress(this, "");
        loadData();
    }

    public ExerciseSolutionViewModel createViewModel() {
        return new ViewModelProvider(this).get(ExerciseSolutionViewModel.class);
    }

    public PagerExerciseSolutionView createSolutionView(BaseActivity activity) {
        return new PagerExerciseSolutionView(activity);
    }

    /** Loads the solutions into the view model, which ends with its load state. */
    public abstract void loadData();
}
