/*
 * Binds the activity's list and back-button fields to views in its layout and clears them again.
 * The constructor looks up each required view by id and type, failing if one is missing or has the
 * wrong type. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.kpxx.R;

import butterknife.internal.Utils;

public class AllStudyCardsActivity_ViewBinding implements Unbinder {
  public AllStudyCardsActivity target;

  @UiThread
  public AllStudyCardsActivity_ViewBinding(AllStudyCardsActivity target, View source) {
    this.target = target;

    target.viewCards = Utils.findRequiredViewAsType(source, R.id.view_cards, "field 'viewCards'", RecyclerView.class);
    target.viewBackLeft = Utils.findRequiredViewAsType(source, R.id.view_back_left, "field 'viewBackLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStudyCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCards = null;
    target.viewBackLeft = null;
  }
}
