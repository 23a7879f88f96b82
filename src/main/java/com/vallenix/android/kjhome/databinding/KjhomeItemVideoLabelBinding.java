/*
 * Typed holder for kjhome_item_video_label. No child needs lookup by id, so it keeps only the
 * ConstraintLayout root.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjhome.R;

import unnamed.ViewBinding2;

public final class KjhomeItemVideoLabelBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  public KjhomeItemVideoLabelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KjhomeItemVideoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjhomeItemVideoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so a null parent works
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.kjhome_item_video_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjhomeItemVideoLabelBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view; the error
    // message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's top element is not a
    // ConstraintLayout.
    return new KjhomeItemVideoLabelBinding((ConstraintLayout) rootView);
  }
}
