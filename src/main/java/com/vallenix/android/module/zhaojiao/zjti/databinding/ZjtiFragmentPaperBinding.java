/*
 * Binds a layout whose only tracked view is its ConstraintLayout root, so bind has no child ids to
 * check.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiFragmentPaperBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  public ZjtiFragmentPaperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiFragmentPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiFragmentPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a parent is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.zjti_fragment_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiFragmentPaperBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ZjtiFragmentPaperBinding((ConstraintLayout) rootView);
  }
}
