/*
 * Binds 38 view fields of ZJPkResultActivity from a source view, and clears the same 38 in unbind.
 * The constructor looks up ids in order through Butter Knife's required lookups. The first id that
 * is missing, or that does not match its expected class, throws IllegalStateException naming the
 * field. Fields before that one stay set and later ones stay untouched. Each field set here is
 * nulled in unbind, in the same order.
 */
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

import butterknife.internal.Utils;

public class ZJPkResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards signals that the bindings are
   * cleared.
   */
  public ZJPkResultActivity target;

  @UiThread
  public ZJPkResultActivity_ViewBinding(ZJPkResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class. If the layout declares a different
    // view type for this id, binding fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Ids in this list mix snake_case and camelCase. Each string must match the layout's id
    // exactly, and the quoted field name is used only in the error message.
    target.pkResultView = Utils.findRequiredViewAsType(source, R.id.pk_result, "field 'pkResultView'", ImageView.class);
    target.pkInfoView = Utils.findRequiredViewAsType(source, R.id.pk_info, "field 'pkInfoView'", TextView.class);
    target.myAvatarView = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatarView'", ImageView.class);
    target.myPKWinSignView = Utils.findRequiredViewAsType(source, R.id.my_pk_win_sign, "field 'myPKWinSignView'", ImageView.class);
    target.myNameView = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myNameView'", TextView.class);
    // The score fields use MagicIntView, so the layout must declare that class for my_score and
    // rival_score.
    target.myScoreView = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScoreView'", MagicIntView.class);
    target.rivalAvatarView = Utils.findRequiredViewAsType(source, R.id.rival_avatar, "field 'rivalAvatarView'", ImageView.class);
    target.rivalPKWinSignView = Utils.findRequiredViewAsType(source, R.id.rival_pk_win_sign, "field 'rivalPKWinSignView'", ImageView.class);
    target.rivalNameView = Utils.findRequiredViewAsType(source, R.id.rival_name, "field 'rivalNameView'", TextView.class);
    target.rivalScoreView = Utils.findRequiredViewAsType(source, R.id.rival_score, "field 'rivalScoreView'", MagicIntView.class);
    target.rivalRightCountView = Utils.findRequiredViewAsType(source, R.id.rival_right_count, "field 'rivalRightCountView'", TextView.class);
    target.rivalAnswerTimeView = Utils.findRequiredViewAsType(source, R.id.rival_answer_time, "field 'rivalAnswerTimeView'", TextView.class);
    target.predictWaitTimeView = Utils.findRequiredViewAsType(source, R.id.predict_wait_time, "field 'predictWaitTimeView'", TextView.class);
    target.waitResultTipView = Utils.findRequiredViewAsType(source, R.id.wait_result_tip, "field 'waitResultTipView'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", ImageView.class);
    target.startPKBtn = Utils.findRequiredViewAsType(source, R.id.start_pk_btn, "field 'startPKBtn'", TextView.class);
    // The cast to ConstraintLayout ties solution_bar to that container type. Changing it in the
    // layout needs a matching change here.
    target.solutionBar = Utils.findRequiredViewAsType(source, R.id.solution_bar, "field 'solutionBar'", ConstraintLayout.class);
    target.solutionWrongView = Utils.findRequiredViewAsType(source, R.id.solution_wrong, "field 'solutionWrongView'", TextView.class);
    target.solutionAllView = Utils.findRequiredViewAsType(source, R.id.solution_all, "field 'solutionAllView'", TextView.class);
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", LinearLayout.class);
    target.viewCrownMine = Utils.findRequiredViewAsType(source, R.id.viewCrownMine, "field 'viewCrownMine'", ImageView.class);
    target.viewCrownRival = Utils.findRequiredViewAsType(source, R.id.viewCrownRival, "field 'viewCrownRival'", ImageView.class);
    // viewContentResult and viewContentResultWait are bound as plain View without a cast, so any
    // view type with these ids is accepted.
    target.viewContentResult = Utils.findRequiredView(source, R.id.viewContentResult, "field 'viewContentResult'");
    target.viewContentResultWait = Utils.findRequiredView(source, R.id.viewContentResultWait, "field 'viewContentResultWait'");
    target.viewTimeMinuteWait = Utils.findRequiredViewAsType(source, R.id.viewTimeMinuteWait, "field 'viewTimeMinuteWait'", TextView.class);
    target.viewSecondWait = Utils.findRequiredViewAsType(source, R.id.viewSecondWait, "field 'viewSecondWait'", TextView.class);
    target.viewRightCountMine = Utils.findRequiredViewAsType(source, R.id.viewRightCountMine, "field 'viewRightCountMine'", TextView.class);
    target.viewTimeMine = Utils.findRequiredViewAsType(source, R.id.viewTimeMine, "field 'viewTimeMine'", TextView.class);
    target.viewRightRival = Utils.findRequiredViewAsType(source, R.id.viewRightRival, "field 'viewRightRival'", TextView.class);
    target.viewTimeRival = Utils.findRequiredViewAsType(source, R.id.viewTimeRival, "field 'viewTimeRival'", TextView.class);
    target.viewTimeSecondMine = Utils.findRequiredViewAsType(source, R.id.viewTimeSecondMine, "field 'viewTimeSecondMine'", TextView.class);
    target.viewTimeSecondRival = Utils.findRequiredViewAsType(source, R.id.viewTimeSecondRival, "field 'viewTimeSecondRival'", TextView.class);
    target.viewAnalysis = Utils.findRequiredViewAsType(source, R.id.viewAnalysis, "field 'viewAnalysis'", TextView.class);
    // viewRoot and viewShareContainer are also untyped, with only their presence checked.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.viewShareContainer = Utils.findRequiredView(source, R.id.viewShareContainer, "field 'viewShareContainer'");
    target.viewQrCode = Utils.findRequiredViewAsType(source, R.id.viewQrCode, "field 'viewQrCode'", ImageView.class);
  }

  /** Clears the bound fields; call at most once. */
  @Override
  public void unbind() {
    ZJPkResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call fail on the check above.
    this.target = null;

    // A field added to the constructor also needs a line in this list, or unbind leaves that view
    // referenced from the activity.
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
