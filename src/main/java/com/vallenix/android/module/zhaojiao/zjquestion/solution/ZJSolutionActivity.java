/*
 * Solution screen for exercises, matching both the zjexercise and exercise paths, that loads
 * either the given question ids or the questions of an exercise's report. When quesIds is absent,
 * loadData fetches the report, stores the joined ids in quesIds and calls itself again, which
 * hands them to ZJExerciseSolutionViewModel.loadSolutions. Every loadState change moves the pager
 * to index.
 */
package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import android.os.Bundle;
import android.text.TextUtils;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.report.AnswerReport;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionActivity;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.gwy.question.exercise.solution.view.PagerExerciseSolutionView;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExerciseApi;
import unnamed.ZJPagerSolutionView;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.schedulers.Schedulers;

@Route(value = {"/{tiCourse}/zjexercise/{exerciseId}/solution", "/{tiCourse}/exercise/{exerciseId}/solution"})
public class ZJSolutionActivity extends ExerciseSolutionActivity {

    @RequestParam
    public String quesIds;
    /** With no quesIds (an exercise's solutions): only the questions answered wrong. */
    @RequestParam
    public boolean onlyError;
    /** The page shown first. */
    @RequestParam
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel != null) {
            // Fires on any posted state, including 2 from a failed load, so the pager is set to
            // index after both success and failure.
            viewModel.loadState.observe(this, state -> solutionView.viewPager.setCurrentItem(index));
        }
    }

    @Override
    public void loadData() {
        if (quesIds == null) {
            // An exercise's solutions: the questions of its report, in order.
            ExerciseApi.getApi(tiCourse).getMixReport(exerciseId).subscribeOn(Schedulers.io()).subscribe(report -> {
                List<String> ids = new ArrayList<>();
                for (AnswerReport answer : report.getAnswers()) {
                    // With onlyError set, answers 11 wrong, 12 right and 13 wrong give quesIds
                    // "11,13"; with no wrong answers quesIds becomes empty and no solutions load.
                    if (!onlyError || answer.isWrong()) {
                        ids.add(String.valueOf(answer.questionId));
                    }
                }
                quesIds = TextUtils.join(",", ids);
                // quesIds is now non-null, so this second call goes straight to loadSolutions; it
                // runs on the io thread of the report request.
                loadData();
            }, e -> viewModel.loadState.postValue(2));
            return;
        }
        // Only the ZJ view model can load by ids; with any other view model, nothing is requested.
        if (viewModel instanceof ZJExerciseSolutionViewModel) {
            ((ZJExerciseSolutionViewModel) viewModel).loadSolutions(tiCourse, quesIds);
        }
    }

    @Override
    public ExerciseSolutionViewModel createViewModel() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        return new ViewModelProvider(this).get(ZJExerciseSolutionViewModel.class);
    }

    @Override
    public PagerExerciseSolutionView createSolutionView(BaseActivity activity) {
        return new ZJPagerSolutionView(activity);
    }
}
