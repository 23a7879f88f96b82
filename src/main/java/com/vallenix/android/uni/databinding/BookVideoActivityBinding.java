/*
 * Binds the book_video_activity screen: a ConstraintLayout root holding a video player view, a
 * cover image, a controller area and a member panel with back, buy and tip views. inflate builds
 * the layout and passes its root to bind. bind resolves the seven children by ID in field order
 * and throws a NullPointerException naming the first one missing. Otherwise it returns them with
 * the root in a new instance, whose getRoot gives the layout to set as content.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.videoplayer.FbDefaultVideoView;

import unnamed.ViewBinding2;

public final class BookVideoActivityBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView memberBack;

  @NonNull
  public final TextView memberBuy;

  @NonNull
  public final ConstraintLayout memberContainer;

  @NonNull
  public final TextView memberTip;

  @NonNull
  public final RelativeLayout videoController;

  @NonNull
  public final ImageView videoCover;

  /**
   * Typed as the project's FbDefaultVideoView, so the matching XML element must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FbDefaultVideoView videoView;

  /**
   * Only stores the references; bind is the path that ensures none of the eight arguments is null.
   */
  public BookVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView memberBack, @NonNull TextView memberBuy,
      @NonNull ConstraintLayout memberContainer, @NonNull TextView memberTip,
      @NonNull RelativeLayout videoController, @NonNull ImageView videoCover,
      @NonNull FbDefaultVideoView videoView) {
    this.rootView = rootView;
    this.memberBack = memberBack;
    this.memberBuy = memberBuy;
    this.memberContainer = memberContainer;
    this.memberTip = memberTip;
    this.videoController = videoController;
    this.videoCover = videoCover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVideoActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Each lookup sets id first, so when a view is missing, for example video_cover, the
      // exception names it through getResourceName.
      id = R.id.member_back;
      ImageView memberBack = view.findViewById(id);
      if (memberBack == null) {
        break missingId;
      }

      id = R.id.member_buy;
      TextView memberBuy = view.findViewById(id);
      if (memberBuy == null) {
        break missingId;
      }

      // memberContainer is a ConstraintLayout separate from the root, found by member_container;
      // it is not the view passed to bind.
      id = R.id.member_container;
      ConstraintLayout memberContainer = view.findViewById(id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_tip;
      TextView memberTip = view.findViewById(id);
      if (memberTip == null) {
        break missingId;
      }

      id = R.id.video_controller;
      RelativeLayout videoController = view.findViewById(id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = view.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_view;
      FbDefaultVideoView videoView = view.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new BookVideoActivityBinding((ConstraintLayout) view, memberBack, memberBuy,
          memberContainer, memberTip, videoController, videoCover, videoView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout params; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
