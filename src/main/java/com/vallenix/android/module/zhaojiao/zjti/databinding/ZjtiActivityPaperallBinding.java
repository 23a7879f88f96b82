/*
 * Binds a screen layout with a back image and a content frame under a ConstraintLayout root. It
 * fails with an exception naming the first required child that is missing.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiActivityPaperallBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final FrameLayout viewContent;

  public ZjtiActivityPaperallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewBack, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.viewBack = viewBack;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiActivityPaperallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiActivityPaperallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params, while root stays
    // the inflated view itself.
    View root = inflater.inflate(R.layout.zjti_activity_paperall, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiActivityPaperallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The back view is checked before the content frame, and the first one missing ends the block,
    // so only that one is reported.
    missingId: {
      id = R.id.viewBack;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewContent;
      FrameLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ZjtiActivityPaperallBinding((ConstraintLayout) rootView, viewBack, viewContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
