/*
 * Holds the single RoundCornerButton of the video_guide_known layout together with its
 * ConstraintLayout root, obtained either by inflating that layout or by binding an existing tree.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class VideoGuideKnownBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerButton guideKnown;

  public VideoGuideKnownBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerButton guideKnown) {
    this.rootView = rootView;
    this.guideKnown = guideKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGuideKnownBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGuideKnownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only takes layout params from parent. Attaching,
    // if asked for, happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_guide_known, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGuideKnownBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.guide_known;
      // If guide_known is absent, id still holds its ID and the break leads to an exception naming
      // it.
      RoundCornerButton guideKnown = rootView.findViewById(id);
      if (guideKnown == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VideoGuideKnownBinding((ConstraintLayout) rootView, guideKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
