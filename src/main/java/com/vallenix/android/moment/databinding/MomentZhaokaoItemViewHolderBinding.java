/*
 * Binds a layout whose root is itself a ZhaokaoView and has no child lookups. bind casts the given
 * root and stores that one object in both rootView and itemView.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView;

import unnamed.ViewBinding2;

public final class MomentZhaokaoItemViewHolderBinding implements ViewBinding2 {
  @NonNull
  public final ZhaokaoView rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final ZhaokaoView itemView;

  public MomentZhaokaoItemViewHolderBinding(@NonNull ZhaokaoView rootView,
      @NonNull ZhaokaoView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ZhaokaoView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_zhaokao_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoItemViewHolderBinding bind(@NonNull View rootView) {
    // This bind does no id lookup, so nothing else would reject a null root. A cast of null
    // succeeds, and without this check both fields would be left null. Instead the caller gets a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ZhaokaoView throws ClassCastException here.
    ZhaokaoView itemView = (ZhaokaoView) rootView;

    return new MomentZhaokaoItemViewHolderBinding((ZhaokaoView) rootView, itemView);
  }
}
