package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionActivity;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.gwy.question.exercise.solution.view.PagerExerciseSolutionView;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.ZJPagerSolutionView;
import unnamed.lx;

@Route(value = {"/{tiCourse}/zjexercise/{exerciseId}/solution"})
public class ZJSolutionActivity extends ExerciseSolutionActivity {

    @RequestParam
    public String quesIds;

    @Override
    public void loadData() {
        // createViewModel always returns the ZJ view model, so this check passes unless that
        // method changes; if it fails, nothing loads.
        if (viewModel instanceof ZJExerciseSolutionViewModel) {
            ((ZJExerciseSolutionViewModel) viewModel).loadSolutions(tiCourse, quesIds);
        }
    }

    @Override
    public ExerciseSolutionViewModel createViewModel() {
        // This must return ZJExerciseSolutionViewModel for loadData to use quesIds.
        return new lx(this).a(ZJExerciseSolutionViewModel.class);
    }

    @Override
    public PagerExerciseSolutionView createSolutionView(BaseActivity activity) {
        return new ZJPagerSolutionView(activity);
    }
}
