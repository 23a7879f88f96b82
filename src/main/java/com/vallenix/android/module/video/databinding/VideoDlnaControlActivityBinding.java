/*
 * Holds typed references to the views of the video_dlna_control_activity layout, whose root is a
 * LinearLayout. Callers either inflate the layout through an inflate overload, which ends in bind,
 * or call bind on a tree they already inflated. bind looks up each required child by ID and throws
 * if one is absent, so a returned instance has every field set. rootView and container point at
 * the same LinearLayout.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.dlna.ControlView;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class VideoDlnaControlActivityBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final RoundCornerButton mediaTitle;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TitleBar titleBar;

  public VideoDlnaControlActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ControlView controlView,
      @NonNull RoundCornerButton mediaTitle, @NonNull TextView progressMessage,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.controlView = controlView;
    this.mediaTitle = mediaTitle;
    this.progressMessage = progressMessage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDlnaControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDlnaControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only to build matching layout params.
    // Attaching happens in the next step, and that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_dlna_control_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDlnaControlActivityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.control_view;
      ControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.media_title;
      RoundCornerButton mediaTitle = rootView.findViewById(id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new VideoDlnaControlActivityBinding((LinearLayout) rootView, container, controlView,
          mediaTitle, progressMessage, titleBar);
    }
    // id still holds the ID of the lookup that failed. For a layout without media_title,
    // getResourceName gives its package:type/entry name, so the message ends in id/media_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
