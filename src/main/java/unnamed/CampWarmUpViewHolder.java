/*
 * Binds one warm-up exercise step of a camp summary report to a step card. Before the exercise is
 * finished, only the action button and hint are shown. Once it is finished, bind inflates the
 * result layout on first use and fills in the correct ratio as a percentage and the elapsed time
 * in seconds or minutes. For some summaries it also sets a right-hand title.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.module.training_camp.R;
import com.vallenix.android.training_camp.summary.CampReportStep;
import com.vallenix.android.training_camp.summary.CampSummary;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CampWarmUpViewHolder extends CampStepViewHolder {

    public CampWarmUpViewHolder(ViewGroup containerView) {
        super(containerView);
    }

    @Override
    public void bind(CampSummary summary, CampReportStep stepData, Callback<CampReportStep, Boolean> action) {
        super.bind(summary, stepData, action);
        itemView.setActivated(true);
        bindMoreButton(stepData, action);

        final ViewGroup contentContainer = itemView.findViewById(R.id.content_container);
        // stepData must carry a WarmUpExerciseStepItem, or this cast throws ClassCastException.
        CampReportStep.WarmUpExerciseStepItem exerciseStepItem = (CampReportStep.WarmUpExerciseStepItem) stepData.getItem();
        contentContainer.setVisibility(exerciseStepItem.isExerciseFinished() ? View.VISIBLE : View.GONE);
        TextView warmUpHint = itemView.findViewById(R.id.warm_up_hint);
        if (warmUpHint != null) {
            warmUpHint.setVisibility(View.VISIBLE);
            // Only trampType 1 replaces the hint text; other types keep the layout's own text.
            if (summary.trampType == 1) {
                warmUpHint.setText(R.string.tramp_label_warmup);
            }
        }
        if (!exerciseStepItem.isExerciseFinished()) {
            return;
        }

        final ViewHelper viewHelper = new ViewHelper(contentContainer);
        TextView warmText = viewHelper.getView(R.id.right_text);
        // The result layout is inflated only when right_text is missing, so a recycled holder does
        // not get a second copy.
        if (warmText == null) {
            LayoutInflater.from(contentContainer.getContext()).inflate(R.layout.camp_summary_warmup, contentContainer,
                    true);
        }
        // under a minute the elapsed time is shown in seconds
        boolean showSecond = exerciseStepItem.getElapsedTime() < TimeUnit.MINUTES.toSeconds(1);
        // %.0f rounds to a whole number, so a ratio of 0.856 is shown as "86".
        viewHelper.setText(R.id.right_text, String.format(Locale.CHINESE, "%.0f",
                exerciseStepItem.getCorrectRatio() * 100));
        viewHelper.setText(R.id.done_total_text, showSecond ? "s" : "min");
        // TimeUnit truncates minutes: 125 seconds shows "2" with "min", while 45 seconds shows
        // "45" with "s".
        viewHelper.setText(R.id.done_text, String.valueOf(
                showSecond ? exerciseStepItem.getElapsedTime() :
                        TimeUnit.SECONDS.toMinutes(exerciseStepItem.getElapsedTime())));

        bindRightTitle(summary, viewHelper);
    }

    public final void bindMoreButton(CampReportStep stepData, Callback<CampReportStep, Boolean> action) {
        TextView more = itemView.findViewById(R.id.more);
        // The button label depends on whether the exercise is finished. Either way, a click passes
        // the step to action and then records the click for analytics.
        if (((CampReportStep.WarmUpExerciseStepItem) stepData.getItem()).isExerciseFinished()) {
            more.setText("查看报告");
        } else {
            more.setText("开始练习");
        }
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> {
            action.apply(stepData);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void bindRightTitle(CampSummary summary, ViewHelper viewHelper) {
        // The right title gets a fixed label for subject summaries, the shenlun course prefix or
        // trampType 1; otherwise the layout text stays.
        if (summary.isSubjectSummary() ||
                TextUtils.equals(summary.getCoursePrefix(), "shenlun") ||
                summary.trampType == 1) {
            viewHelper.setText(R.id.right_title, "得分率");
        }
    }

}
