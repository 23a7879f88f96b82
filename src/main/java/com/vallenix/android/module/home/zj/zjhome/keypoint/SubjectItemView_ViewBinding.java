/*
 * The constructor writes each of the row's public view fields from the inflated source. The
 * ButterKnife helpers it uses throw when an id is missing or, for typed lookups, when the view has
 * another class. unbind clears nothing, so the fields keep their views.
 */
package com.vallenix.android.module.home.zj.zjhome.keypoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;

import butterknife.internal.Utils;

/**
 * Filled by ButterKnife.bind(this, this) in SubjectItemView.init after zjhome_subject_item is
 * inflated, so every id here must exist in that layout.
 */
public class SubjectItemView_ViewBinding implements Unbinder {
    /**
     * Stored on construction and not read again in this class.
     */
    public SubjectItemView target;

    @UiThread
    public SubjectItemView_ViewBinding(SubjectItemView target, View source) {
        this.target = target;

        // Untyped lookup; this container, not the indicator image, is what getIndicator returns.
        target.viewIndicatorContainer = Utils.findRequiredView(source, R.id.viewIndicatorContainer, "field 'viewIndicatorContainer'");
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tree_level_indicator, "field 'indicator'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.continuePractiseBtn = Utils.findRequiredViewAsType(source, R.id.continue_practise, "field 'continuePractiseBtn'", TextView.class);
        target.giantsOnlyView = Utils.findRequiredViewAsType(source, R.id.text_giants_only, "field 'giantsOnlyView'", TextView.class);
        target.choiceOnlyView = Utils.findRequiredViewAsType(source, R.id.text_choice_only, "field 'choiceOnlyView'", TextView.class);
        target.giantQuestionCountView = Utils.findRequiredViewAsType(source, R.id.text_giant_question_count, "field 'giantQuestionCountView'", TextView.class);
        target.capacityContainer = Utils.findRequiredView(source, R.id.container_capacity, "field 'capacityContainer'");
        target.answerCountText = Utils.findRequiredViewAsType(source, R.id.text_answer_count, "field 'answerCountText'", TextView.class);
        // The typed lookup means the layout must declare this view as HomeCapacityProgress, or
        // binding fails.
        target.progress = Utils.findRequiredViewAsType(source, R.id.capacity_progress, "field 'progress'", HomeCapacityProgress.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // Bound even though SubjectItemView.bind hides it on every row.
        target.hashDivider = Utils.findRequiredView(source, R.id.hash_divider, "field 'hashDivider'");

        // Must be a ViewGroup in the layout; updatePracticeSign hides it as a whole for rows with
        // no questions.
        target.practiceSignContainer = Utils.findRequiredViewAsType(source, R.id.practice_sign_container, "field 'practiceSignContainer'", ViewGroup.class);
        target.noQuestionLabelView = Utils.findRequiredViewAsType(source, R.id.no_question_label, "field 'noQuestionLabelView'", TextView.class);

        // Top and bottom lines are untyped and are only toggled between visible and gone.
        target.viewTopLine = Utils.findRequiredView(source, R.id.viewTopLine, "field 'viewTopLine'");
        target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
    }

    @Override
    public void unbind() {
    }
}
