/*
 * Shows the summary of one training camp step after its exercise. onCreate sets up the views,
 * shows a progress dialog and asks the subclass for the presenter of campType, built from the
 * route's course, product and exercise ids. The activity passes itself to the presenter as the
 * View, and keeps the returned Disposable. showSummary or showLoadFailed ends the wait, since both
 * dismiss the progress dialog. onDestroy disposes the load so no result arrives after the activity
 * is gone.
 */
package com.vallenix.android.training_camp.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.CampSummaryArgs;
import unnamed.CampSummaryPresenter;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;

/**
 * 训练营总结: the summary of a training camp step after its exercise ("/{tiCourse}/trainingCamp/
 * .../summary/{productId}/{exerciseId}"): the step, whether its exercise is finished and the
 * share answered right. The presenter of the camp's kind ({@link #createPresenter}) loads it.
 */
public abstract class CampSummaryActivity extends BaseActivity implements CampSummaryPresenter.View {

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long productId;
    @PathVariable
    public long exerciseId;
    /** The kind of camp (see {@link unnamed.CampSummaryFactory}); 0, the camp, unless the caller names one. */
    @RequestParam
    public int campType;

    public TextView campNameView;
    public TextView stepNameView;
    public TextView resultView;
    public Disposable loading;

    @Override
    public int getLayoutId() {
        return R.layout.camp_summary_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing after super.onCreate, no views are looked up and
        // nothing is loaded, so loading stays null.
        if (isFinishing()) {
            return;
        }
        campNameView = findViewById(R.id.camp_summary_camp_name);
        stepNameView = findViewById(R.id.camp_summary_step_name);
        resultView = findViewById(R.id.camp_summary_result);
        findViewById(R.id.camp_summary_back).setOnClickListener(v -> finish());
        getDialogManager().showProgress(this, "");
        // The Disposable is kept so that onDestroy can cancel a load that is still running.
        loading = createPresenter(campType, new CampSummaryArgs(tiCourse, productId, exerciseId)).load(this);
    }

    /** The presenter of this kind of camp. */
    public abstract CampSummaryPresenter createPresenter(int campType, CampSummaryArgs args);

    @Override
    public void showSummary(CampSummary summary) {
        getDialogManager().dismissProgress();
        CampSummary.CampSummarySpec spec = summary.getCampSummarySpec();
        // A summary without a spec leaves both names empty instead of passing null to setText.
        campNameView.setText(spec == null ? "" : spec.getCampName());
        stepNameView.setText(spec == null ? "" : spec.getStepName());
        resultView.setVisibility(View.VISIBLE);
        // The result string takes correct count, question count and percent in that order; for
        // example, 7 right of 9 gives 7 * 100 / 9 = 77 percent, rounded down.
        resultView.setText(summary.isExerciseFinished()
                ? getString(R.string.camp_summary_result, summary.getCorrectCount(), summary.getQuestionCount(),
                summary.getCorrectPercent())
                : getString(R.string.camp_summary_unfinished));
    }

    @Override
    public void showLoadFailed() {
        getDialogManager().dismissProgress();
        DensityUtils.showToast(R.string.camp_summary_load_failed);
    }

    @Override
    protected void onDestroy() {
        // loading is null when onCreate returned early because the activity was finishing.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }
}
