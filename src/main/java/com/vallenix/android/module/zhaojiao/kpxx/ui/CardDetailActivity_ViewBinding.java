/*
 * Binds each annotated view field of CardDetailActivity to its view in the inflated layout by
 * resource id, and clears them again on unbind. Utils.findRequiredView and findRequiredViewAsType
 * throw if an id is missing or has the wrong type, naming the field in the message, so a layout
 * change fails here at construction. Several fields map to differently named ids, e.g.
 * viewCardName to viewTitle and viewCover to view_cover.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.kpxx.R;

import butterknife.internal.Utils;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    // Fields typed as plain View use findRequiredView, which does no type check or cast.
    target.viewBackLeft = Utils.findRequiredView(source, R.id.view_back_left, "field 'viewBackLeft'");
    target.viewCards = Utils.findRequiredViewAsType(source, R.id.viewCards, "field 'viewCards'", RecyclerView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", ImageView.class);
    target.viewCardName = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewCardName'", TextView.class);
    target.viewTotal = Utils.findRequiredViewAsType(source, R.id.viewTotal, "field 'viewTotal'", TextView.class);
    target.viewStudyPersons = Utils.findRequiredViewAsType(source, R.id.viewStudyPersons, "field 'viewStudyPersons'", TextView.class);
    target.viewIntro = Utils.findRequiredViewAsType(source, R.id.viewIntro, "field 'viewIntro'", TextView.class);
    target.viewIntroAll = Utils.findRequiredViewAsType(source, R.id.viewIntroAll, "field 'viewIntroAll'", TextView.class);
    target.viewCurrentPro = Utils.findRequiredViewAsType(source, R.id.viewCurrentPro, "field 'viewCurrentPro'", TextView.class);
    target.viewTotalCards = Utils.findRequiredViewAsType(source, R.id.viewTotalCards, "field 'viewTotalCards'", TextView.class);
    target.viewFinishProgress = Utils.findRequiredViewAsType(source, R.id.viewFinishProgress, "field 'viewFinishProgress'", ProgressBar.class);
    target.viewShowAll = Utils.findRequiredViewAsType(source, R.id.viewShowAll, "field 'viewShowAll'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", ConstraintLayout.class);
    target.viewStudy = Utils.findRequiredView(source, R.id.viewStudy, "field 'viewStudy'");
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.viewSetting = Utils.findRequiredView(source, R.id.viewSetting, "field 'viewSetting'");
    target.view_share = Utils.findRequiredView(source, R.id.view_share, "field 'view_share'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'viewBanner'", ImageView.class);
    target.viewMiddle1 = Utils.findRequiredView(source, R.id.viewMiddle1, "field 'viewMiddle1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.viewBackLeft = null;
    target.viewCards = null;
    target.viewCover = null;
    target.viewCardName = null;
    target.viewTotal = null;
    target.viewStudyPersons = null;
    target.viewIntro = null;
    target.viewIntroAll = null;
    target.viewCurrentPro = null;
    target.viewTotalCards = null;
    target.viewFinishProgress = null;
    target.viewShowAll = null;
    target.viewContent = null;
    target.viewStudy = null;
    target.viewRoot = null;
    target.viewSetting = null;
    target.view_share = null;
    target.viewBanner = null;
    target.viewMiddle1 = null;
  }
}
