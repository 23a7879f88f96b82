/*
 * Holds typed references to six views of the app_fragment_kjvideo layout, whose root is a
 * ConstraintLayout. These include a RecyclerView and a SmartRefreshLayout. inflate creates the
 * tree and calls bind, which resolves each view by id in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. Once bind succeeds, the fields are
 * final and point into that one tree.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ViewBinding2;

public final class AppFragmentKjvideoBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final RecyclerView videoContent;

  @NonNull
  public final ImageView assist;

  @NonNull
  public final View containerMock;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView videoHomeTitle;

  public AppFragmentKjvideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout titleContainer, @NonNull RecyclerView videoContent,
      @NonNull ImageView assist, @NonNull View containerMock,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView videoHomeTitle) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.videoContent = videoContent;
    this.assist = assist;
    this.containerMock = containerMock;
    this.smartRefresh = smartRefresh;
    this.videoHomeTitle = videoHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentKjvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKjvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only provides layout params. The addView call below does the
    // attaching, so bind gets the inflated root instead of parent.
    View root = inflater.inflate(R.layout.app_fragment_kjvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKjvideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the id left after a break is the first one
    // missing. For example, if titleContainer and videoContent are found but viewAssist is not,
    // the message names viewAssist.
    missingId: {
      id = R.id.titleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.videoContent;
      RecyclerView videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.viewAssist;
      ImageView assist = rootView.findViewById(id);
      if (assist == null) {
        break missingId;
      }

      id = R.id.viewContainerMock;
      View containerMock = rootView.findViewById(id);
      if (containerMock == null) {
        break missingId;
      }

      id = R.id.viewSmartRefresh;
      // The generic findViewById result is cast to SmartRefreshLayout. A view of a different class
      // with this id throws ClassCastException rather than reaching the break.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.viewVideoHomeTitle;
      TextView videoHomeTitle = rootView.findViewById(id);
      if (videoHomeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new AppFragmentKjvideoBinding((ConstraintLayout) rootView, titleContainer,
          videoContent, assist, containerMock, smartRefresh, videoHomeTitle);
    }
    // getResourceName renders the numeric id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
