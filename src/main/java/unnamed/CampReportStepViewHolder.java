/*
 * Row holder for one camp report step. It inflates a single step layout, and each bind switches
 * between two views: a finished view that renders the summary into a content container, and an
 * unfinished view that shows the question group. Two callbacks are used. The one passed to
 * bindStep fires for the step when "more" or "open question" is tapped. The one given to the
 * constructor is handed on to CampSummaryViews for the rendered summary. The nested subclass only
 * changes the leading drawable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.training_camp.R;
import com.vallenix.android.training_camp.summary.CampReportStep;
import com.vallenix.android.training_camp.summary.CampSummary;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CampReportStepViewHolder extends RecyclerView.ViewHolder implements CampStepRenderer {
  /**
   * Kept for the life of the holder and passed to CampSummaryViews.render. It is separate from the
   * step callback that bindStep receives.
   */
  public final Callback<CampSummary, Boolean> callback;
  public final @DrawableRes
  int leadingDrawable;

  public CampReportStepViewHolder(
      @NonNull ViewGroup parent,
      Callback<CampSummary, Boolean> callback) {
    // Uses the default leading icon; MnksStepViewHolder calls the three-argument form with its own
    // drawable.
    this(parent, callback, R.drawable.camp_ultimate_leading);
  }

  public CampReportStepViewHolder(
      @NonNull ViewGroup parent,
      Callback<CampSummary, Boolean> callback,
      @DrawableRes int leadingDrawable) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.camp_ultimate_exercise_step, parent, false));
    this.callback = callback;
    this.leadingDrawable = leadingDrawable;
  }

  @Override
  public void bindStep(CampSummary campSummary,
      CampReportStep campReportStep,
      Callback<CampReportStep, Boolean> callback) {
    boolean isExerciseFinished = campSummary.isExerciseFinished();
    ViewBinder viewBinder = new ViewBinder(itemView);
    viewBinder.setImageResource(R.id.step, leadingDrawable);
    viewBinder.setText(R.id.step_name, campSummary.getCampSummarySpec().getStepName());
    // When the exercise is unfinished, INVISIBLE keeps the button's space in the layout, whereas
    // GONE would remove it.
    viewBinder.setVisibility(R.id.more, isExerciseFinished ? View.VISIBLE : View.INVISIBLE);
    viewBinder.setOnClickListener(R.id.more, v -> {
      callback.apply(campReportStep);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    // 报告
    viewBinder.setVisibility(R.id.content_container, isExerciseFinished ? View.VISIBLE : View.GONE);
    // The two states exclude each other: content_container shows only when finished, while
    // question_group and hell_fire show only when unfinished.
    viewBinder.setVisibility(R.id.question_group, isExerciseFinished ? View.GONE : View.VISIBLE);
    viewBinder.setVisibility(R.id.hell_fire, isExerciseFinished ? View.GONE : View.VISIBLE);
    viewBinder.setOnClickListener(R.id.open_question, v -> {
      callback.apply(campReportStep);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    ViewGroup contentContainer = itemView.findViewById(R.id.content_container);
    // Unfinished binds skip rendering; their container was already set to GONE above.
    if (isExerciseFinished) {
      CampSummaryViews.render(campSummary,
          contentContainer,
          this.callback);
    }
  }
  public static class MnksStepViewHolder extends CampReportStepViewHolder{
    public MnksStepViewHolder(@NonNull ViewGroup parent, Callback<CampSummary, Boolean> callback) {
      super(parent, callback, R.drawable.camp_mnks_leading);
    }
  }
}
