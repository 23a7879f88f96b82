/*
 * Holds typed references to the video_dlna_mask_view layout, whose ConstraintLayout root contains
 * an ImageView and a RoundCornerButton. The inflate overloads inflate the layout and pass the
 * result to bind. bind checks both children and either returns an instance with every field
 * non-null or throws naming the missing ID.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class VideoDlnaMaskViewBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoDlnaMask;

  /**
   * This is the same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundCornerButton videoExitDlna;

  public VideoDlnaMaskViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoDlnaMask, @NonNull ConstraintLayout container,
      @NonNull RoundCornerButton videoExitDlna) {
    this.rootView = rootView;
    this.videoDlnaMask = videoDlnaMask;
    this.container = container;
    this.videoExitDlna = videoExitDlna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDlnaMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDlnaMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_dlna_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDlnaMaskViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.video_dlna_mask;
      ImageView videoDlnaMask = rootView.findViewById(id);
      if (videoDlnaMask == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing video_dlna_mask is reported before a
      // wrong root type can raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.video_exit_dlna;
      RoundCornerButton videoExitDlna = rootView.findViewById(id);
      if (videoExitDlna == null) {
        break missingId;
      }

      return new VideoDlnaMaskViewBinding((ConstraintLayout) rootView, videoDlnaMask, container,
          videoExitDlna);
    }
    // id names the lookup that failed, because each step sets it before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
