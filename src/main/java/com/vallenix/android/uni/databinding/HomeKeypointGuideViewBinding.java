/*
 * Wraps the home_keypoint_guide_view layout, which binds only its ConstraintLayout root and no
 * children. inflate builds the layout and passes it to bind, which checks for null, casts, and
 * returns a new instance.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class HomeKeypointGuideViewBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  public HomeKeypointGuideViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeKeypointGuideViewBinding bind(@NonNull View view) {
    // With no child lookups to fail, this check is the only source of the rootView
    // NullPointerException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new HomeKeypointGuideViewBinding((ConstraintLayout) view);
  }

  @NonNull
  public static HomeKeypointGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeKeypointGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_keypoint_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
