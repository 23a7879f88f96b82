/*
 * Binds the video_keynote_view layout, a ConstraintLayout root holding an ImageView and a
 * StrokeView. The inflate overloads inflate the layout and delegate to bind. bind finds image and
 * then stroke, and throws naming the first one missing.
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
import com.vallenix.android.module.video.view.StrokeView;

import unnamed.ViewBinding2;

public final class VideoKeynoteViewBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final StrokeView stroke;

  public VideoKeynoteViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull StrokeView stroke) {
    this.rootView = rootView;
    this.image = image;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoKeynoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoKeynoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout params here. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.video_keynote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoKeynoteViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      // image is checked before stroke, so when both are absent the message names image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stroke;
      StrokeView stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new VideoKeynoteViewBinding((ConstraintLayout) rootView, image, stroke);
    }
    // id holds the ID of the failed lookup. getResourceName gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
