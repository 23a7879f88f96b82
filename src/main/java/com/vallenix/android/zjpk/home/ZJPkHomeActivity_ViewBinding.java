/*
 * Looks up each of the home screen's 35 view ids in the source view and stores the result in the
 * activity field of the same name. unbind later clears those fields and its own target reference.
 * Some lookups use findRequiredView, which stores a plain View. The rest use
 * findRequiredViewAsType, which checks and casts the view to the declared class. Any missing id,
 * or a view of the wrong class, stops construction with an exception naming the field. unbind
 * works once; a second call finds target null and throws.
 */
package com.vallenix.android.zjpk.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.zjpk.R;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ZJPkHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state marks the binding as cleared.
   */
  public ZJPkHomeActivity target;

  @UiThread
  public ZJPkHomeActivity_ViewBinding(ZJPkHomeActivity target, View source) {
    this.target = target;

    // Untyped lookup: the field gets the view as View with no class check, so changing its type in
    // the layout does not break this binding.
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.viewShare = Utils.findRequiredView(source, R.id.viewShare, "field 'viewShare'");
    target.viewAvator = Utils.findRequiredViewAsType(source, R.id.viewAvator, "field 'viewAvator'", ImageView.class);
    target.viewNick = Utils.findRequiredViewAsType(source, R.id.viewNick, "field 'viewNick'", TextView.class);
    // Five star images, each bound from its own numbered id.
    target.viewStar1 = Utils.findRequiredViewAsType(source, R.id.viewStar1, "field 'viewStar1'", ImageView.class);
    target.viewStar2 = Utils.findRequiredViewAsType(source, R.id.viewStar2, "field 'viewStar2'", ImageView.class);
    target.viewStar3 = Utils.findRequiredViewAsType(source, R.id.viewStar3, "field 'viewStar3'", ImageView.class);
    target.viewStar4 = Utils.findRequiredViewAsType(source, R.id.viewStar4, "field 'viewStar4'", ImageView.class);
    target.viewStar5 = Utils.findRequiredViewAsType(source, R.id.viewStar5, "field 'viewStar5'", ImageView.class);
    target.viewStrengthInfo = Utils.findRequiredViewAsType(source, R.id.viewStrengthInfo, "field 'viewStrengthInfo'", TextView.class);
    target.viewRankCup = Utils.findRequiredView(source, R.id.viewRankCup, "field 'viewRankCup'");
    target.viewLineProgress = Utils.findRequiredView(source, R.id.viewLineProgress, "field 'viewLineProgress'");
    // Five reward status widgets. Each one inflates its own item layout in its constructor, so its
    // three inner views already exist when it is bound here.
    target.viewRewardStatus1 = Utils.findRequiredViewAsType(source, R.id.viewRewardStatus1, "field 'viewRewardStatus1'", ZJRewardStatusView.class);
    target.viewRewardStatus2 = Utils.findRequiredViewAsType(source, R.id.viewRewardStatus2, "field 'viewRewardStatus2'", ZJRewardStatusView.class);
    target.viewRewardStatus3 = Utils.findRequiredViewAsType(source, R.id.viewRewardStatus3, "field 'viewRewardStatus3'", ZJRewardStatusView.class);
    target.viewRewardStatus4 = Utils.findRequiredViewAsType(source, R.id.viewRewardStatus4, "field 'viewRewardStatus4'", ZJRewardStatusView.class);
    target.viewRewardStatus5 = Utils.findRequiredViewAsType(source, R.id.viewRewardStatus5, "field 'viewRewardStatus5'", ZJRewardStatusView.class);
    // Five text views whose ids are numbered 1 to 5, like the status widgets above.
    target.viewRewardInfo1 = Utils.findRequiredViewAsType(source, R.id.viewRewardInfo1, "field 'viewRewardInfo1'", TextView.class);
    target.viewRewardInfo2 = Utils.findRequiredViewAsType(source, R.id.viewRewardInfo2, "field 'viewRewardInfo2'", TextView.class);
    target.viewRewardInfo3 = Utils.findRequiredViewAsType(source, R.id.viewRewardInfo3, "field 'viewRewardInfo3'", TextView.class);
    target.viewRewardInfo4 = Utils.findRequiredViewAsType(source, R.id.viewRewardInfo4, "field 'viewRewardInfo4'", TextView.class);
    target.viewRewardInfo5 = Utils.findRequiredViewAsType(source, R.id.viewRewardInfo5, "field 'viewRewardInfo5'", TextView.class);
    target.viewDatePre = Utils.findRequiredViewAsType(source, R.id.viewDatePre, "field 'viewDatePre'", ImageView.class);
    target.viewDateNext = Utils.findRequiredViewAsType(source, R.id.viewDateNext, "field 'viewDateNext'", ImageView.class);
    target.viewWinCount = Utils.findRequiredViewAsType(source, R.id.viewWinCount, "field 'viewWinCount'", TextView.class);
    target.viewFailCount = Utils.findRequiredViewAsType(source, R.id.viewFailCount, "field 'viewFailCount'", TextView.class);
    target.viewPkStart = Utils.findRequiredView(source, R.id.viewPkStart, "field 'viewPkStart'");
    target.viewLabelPop = Utils.findRequiredViewAsType(source, R.id.viewLabelPop, "field 'viewLabelPop'", TextView.class);
    // The end animations are SVGAImageView, while viewSubHitStartAni below is checked only as a
    // plain ImageView.
    target.viewAddHitEndAni = Utils.findRequiredViewAsType(source, R.id.viewAddHitEndAni, "field 'viewAddHitEndAni'", SVGAImageView.class);
    target.viewSubHitStartAni = Utils.findRequiredViewAsType(source, R.id.viewSubHitStartAni, "field 'viewSubHitStartAni'", ImageView.class);
    target.viewSubHitEndAni = Utils.findRequiredViewAsType(source, R.id.viewSubHitEndAni, "field 'viewSubHitEndAni'", SVGAImageView.class);
    target.viewRecord = Utils.findRequiredView(source, R.id.viewRecord, "field 'viewRecord'");
    target.viewDateLabel = Utils.findRequiredViewAsType(source, R.id.viewDateLabel, "field 'viewDateLabel'", TextView.class);
    target.viewMarkIcon = Utils.findRequiredView(source, R.id.viewMarkIcon, "field 'viewMarkIcon'");
    target.viewPkFriendStart = Utils.findRequiredView(source, R.id.viewPkFriendStart, "field 'viewPkFriendStart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPkHomeActivity target = this.target;
    // Stops a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there needs a matching
    // null here.
    target.viewBack = null;
    target.viewShare = null;
    target.viewAvator = null;
    target.viewNick = null;
    target.viewStar1 = null;
    target.viewStar2 = null;
    target.viewStar3 = null;
    target.viewStar4 = null;
    target.viewStar5 = null;
    target.viewStrengthInfo = null;
    target.viewRankCup = null;
    target.viewLineProgress = null;
    target.viewRewardStatus1 = null;
    target.viewRewardStatus2 = null;
    target.viewRewardStatus3 = null;
    target.viewRewardStatus4 = null;
    target.viewRewardStatus5 = null;
    target.viewRewardInfo1 = null;
    target.viewRewardInfo2 = null;
    target.viewRewardInfo3 = null;
    target.viewRewardInfo4 = null;
    target.viewRewardInfo5 = null;
    target.viewDatePre = null;
    target.viewDateNext = null;
    target.viewWinCount = null;
    target.viewFailCount = null;
    target.viewPkStart = null;
    target.viewLabelPop = null;
    target.viewAddHitEndAni = null;
    target.viewSubHitStartAni = null;
    target.viewSubHitEndAni = null;
    target.viewRecord = null;
    target.viewDateLabel = null;
    target.viewMarkIcon = null;
    target.viewPkFriendStart = null;
  }
}
