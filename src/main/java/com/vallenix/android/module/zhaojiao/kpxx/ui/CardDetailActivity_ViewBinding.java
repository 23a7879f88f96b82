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

import unnamed.ViewBindingUtils;

public class CardDetailActivity_ViewBinding implements Unbinder {
  public CardDetailActivity target;

  /**
   * Must run on the UI thread before any field is used. The binding names each field in its lookup
   * so that a failed lookup can report it.
   */
  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.viewBackLeft = ViewBindingUtils.findView(source, R.id.view_back_left, "field 'viewBackLeft'");
    target.viewCards = ViewBindingUtils.findTypedView(source, R.id.viewCards, "field 'viewCards'", RecyclerView.class);
    target.viewCover = ViewBindingUtils.findTypedView(source, R.id.view_cover, "field 'viewCover'", ImageView.class);
    target.viewCardName = ViewBindingUtils.findTypedView(source, R.id.viewTitle, "field 'viewCardName'", TextView.class);
    target.viewTotal = ViewBindingUtils.findTypedView(source, R.id.viewTotal, "field 'viewTotal'", TextView.class);
    target.viewStudyPersons = ViewBindingUtils.findTypedView(source, R.id.viewStudyPersons, "field 'viewStudyPersons'", TextView.class);
    target.viewIntro = ViewBindingUtils.findTypedView(source, R.id.viewIntro, "field 'viewIntro'", TextView.class);
    target.viewIntroAll = ViewBindingUtils.findTypedView(source, R.id.viewIntroAll, "field 'viewIntroAll'", TextView.class);
    target.viewCurrentPro = ViewBindingUtils.findTypedView(source, R.id.viewCurrentPro, "field 'viewCurrentPro'", TextView.class);
    target.viewTotalCards = ViewBindingUtils.findTypedView(source, R.id.viewTotalCards, "field 'viewTotalCards'", TextView.class);
    target.viewFinishProgress = ViewBindingUtils.findTypedView(source, R.id.viewFinishProgress, "field 'viewFinishProgress'", ProgressBar.class);
    target.viewShowAll = ViewBindingUtils.findTypedView(source, R.id.viewShowAll, "field 'viewShowAll'", TextView.class);
    target.viewContent = ViewBindingUtils.findTypedView(source, R.id.viewContent, "field 'viewContent'", ConstraintLayout.class);
    target.viewStudy = ViewBindingUtils.findView(source, R.id.viewStudy, "field 'viewStudy'");
    target.viewRoot = ViewBindingUtils.findTypedView(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.viewSetting = ViewBindingUtils.findView(source, R.id.viewSetting, "field 'viewSetting'");
    target.view_share = ViewBindingUtils.findView(source, R.id.view_share, "field 'view_share'");
    target.viewBanner = ViewBindingUtils.findTypedView(source, R.id.viewBanner, "field 'viewBanner'", ImageView.class);
    target.viewMiddle1 = ViewBindingUtils.findView(source, R.id.viewMiddle1, "field 'viewMiddle1'");
  }

  /**
   * Clears every bound field so the activity no longer refers to its views. A second call throws
   * because target is already null. After unbind, all these fields in the activity are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
