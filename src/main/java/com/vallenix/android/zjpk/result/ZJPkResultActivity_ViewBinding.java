package com.vallenix.android.zjpk.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.zjpk.R;

import unnamed.ViewBindingUtils;

/**
 * Assigns every bound view field of target from source. Each typed lookup fixes the view class
 * expected at that id, so changing a view's type in the layout requires changing it here too.
 */
public class ZJPkResultActivity_ViewBinding implements Unbinder {
  public ZJPkResultActivity target;

  @UiThread
  public ZJPkResultActivity_ViewBinding(ZJPkResultActivity target, View source) {
    this.target = target;

    // Field names do not follow the ids: title_bar feeds titleBar. Renaming an id means editing
    // the id argument, not the field.
    target.titleBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.scrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.pkResultView = ViewBindingUtils.findRequiredViewAsType(source, R.id.pk_result, "field 'pkResultView'", ImageView.class);
    target.pkInfoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.pk_info, "field 'pkInfoView'", TextView.class);
    target.myAvatarView = ViewBindingUtils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatarView'", ImageView.class);
    target.myPKWinSignView = ViewBindingUtils.findRequiredViewAsType(source, R.id.my_pk_win_sign, "field 'myPKWinSignView'", ImageView.class);
    target.myNameView = ViewBindingUtils.findRequiredViewAsType(source, R.id.my_name, "field 'myNameView'", TextView.class);
    // The scores are bound as MagicIntView, not TextView, so the layout must use that class at
    // my_score and rival_score.
    target.myScoreView = ViewBindingUtils.findRequiredViewAsType(source, R.id.my_score, "field 'myScoreView'", MagicIntView.class);
    target.rivalAvatarView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rival_avatar, "field 'rivalAvatarView'", ImageView.class);
    target.rivalPKWinSignView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rival_pk_win_sign, "field 'rivalPKWinSignView'", ImageView.class);
    target.rivalNameView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rival_name, "field 'rivalNameView'", TextView.class);
    target.rivalScoreView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rival_score, "field 'rivalScoreView'", MagicIntView.class);
    target.rivalRightCountView = ViewBindingUtils.findRequiredViewAsType(source, R.id.my_answer_time, "field 'rivalRightCountView'", TextView.class);
    target.rivalAnswerTimeView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rival_answer_time, "field 'rivalAnswerTimeView'", TextView.class);
    target.predictWaitTimeView = ViewBindingUtils.findRequiredViewAsType(source, R.id.predict_wait_time, "field 'predictWaitTimeView'", TextView.class);
    target.waitResultTipView = ViewBindingUtils.findRequiredViewAsType(source, R.id.wait_result_tip, "field 'waitResultTipView'", TextView.class);
    target.actionBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", ImageView.class);
    target.startPKBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.start_pk_btn, "field 'startPKBtn'", TextView.class);
    // solutionBar must be a ConstraintLayout at solution_bar.
    target.solutionBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.solution_bar, "field 'solutionBar'", ConstraintLayout.class);
    target.solutionWrongView = ViewBindingUtils.findRequiredViewAsType(source, R.id.solution_wrong, "field 'solutionWrongView'", TextView.class);
    target.solutionAllView = ViewBindingUtils.findRequiredViewAsType(source, R.id.solution_all, "field 'solutionAllView'", TextView.class);
    // emptyContainer must be a LinearLayout at empty_container.
    target.emptyContainer = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", LinearLayout.class);
    target.viewCrownMine = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewCrownMine, "field 'viewCrownMine'", ImageView.class);
    target.viewCrownRival = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewCrownRival, "field 'viewCrownRival'", ImageView.class);
    // These two containers are bound as plain View, so any view class fits at these ids.
    target.viewContentResult = ViewBindingUtils.findRequiredView(source, R.id.viewContentResult, "field 'viewContentResult'");
    target.viewContentResultWait = ViewBindingUtils.findRequiredView(source, R.id.viewContentResultWait, "field 'viewContentResultWait'");
    // Minutes and seconds of the waiting countdown sit in separate TextViews.
    target.viewTimeMinuteWait = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeMinuteWait, "field 'viewTimeMinuteWait'", TextView.class);
    target.viewSecondWait = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewSecondWait, "field 'viewSecondWait'", TextView.class);
    target.viewRightCountMine = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRightCountMine, "field 'viewRightCountMine'", TextView.class);
    target.viewTimeMine = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeMine, "field 'viewTimeMine'", TextView.class);
    target.viewRightRival = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewRightRival, "field 'viewRightRival'", TextView.class);
    target.viewTimeRival = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeRival, "field 'viewTimeRival'", TextView.class);
    target.viewTimeSecondMine = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeSecondMine, "field 'viewTimeSecondMine'", TextView.class);
    target.viewTimeSecondRival = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewTimeSecondRival, "field 'viewTimeSecondRival'", TextView.class);
    target.viewAnalysis = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewAnalysis, "field 'viewAnalysis'", TextView.class);
    // viewRoot and viewShareContainer are plain Views, so their layout types can change without
    // touching this code.
    target.viewRoot = ViewBindingUtils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.viewShareContainer = ViewBindingUtils.findRequiredView(source, R.id.viewShareContainer, "field 'viewShareContainer'");
    target.viewQrCode = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewQrCode, "field 'viewQrCode'", ImageView.class);
  }

  /** Clears the bound fields; call at most once. */
  @Override
  public void unbind() {
    ZJPkResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.pkResultView = null;
    target.pkInfoView = null;
    target.myAvatarView = null;
    target.myPKWinSignView = null;
    target.myNameView = null;
    target.myScoreView = null;
    target.rivalAvatarView = null;
    target.rivalPKWinSignView = null;
    target.rivalNameView = null;
    target.rivalScoreView = null;
    target.rivalRightCountView = null;
    target.rivalAnswerTimeView = null;
    target.predictWaitTimeView = null;
    target.waitResultTipView = null;
    target.actionBtn = null;
    target.startPKBtn = null;
    target.solutionBar = null;
    target.solutionWrongView = null;
    target.solutionAllView = null;
    target.emptyContainer = null;
    target.viewCrownMine = null;
    target.viewCrownRival = null;
    target.viewContentResult = null;
    target.viewContentResultWait = null;
    target.viewTimeMinuteWait = null;
    target.viewSecondWait = null;
    target.viewRightCountMine = null;
    target.viewTimeMine = null;
    target.viewRightRival = null;
    target.viewTimeRival = null;
    target.viewTimeSecondMine = null;
    target.viewTimeSecondRival = null;
    target.viewAnalysis = null;
    target.viewRoot = null;
    target.viewShareContainer = null;
    target.viewQrCode = null;
  }
}
