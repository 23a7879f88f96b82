/*
 * Holds typed references to five views of the app_fragment_kjhome layout under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind looks up homeContent, loading_text,
 * titleContainer, viewContainerMock and viewTitle in that order, and fails on the first one not
 * found. The NullPointerException it throws names the missing id. A completed binding keeps every
 * view in a final field.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class AppFragmentKjhomeBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeContent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final View containerMock;

  @NonNull
  public final TextView title;

  public AppFragmentKjhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeContent, @NonNull TextView loadingText,
      @NonNull FrameLayout titleContainer, @NonNull View containerMock, @NonNull TextView title) {
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.loadingText = loadingText;
    this.titleContainer = titleContainer;
    this.containerMock = containerMock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentKjhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKjhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, so bind receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.app_fragment_kjhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKjhomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the first missing view. For
    // example, if homeContent and loading_text exist but titleContainer does not, the third check
    // breaks and the message names titleContainer.
    missingId: {
      id = R.id.homeContent;
      // The generic findViewById result is cast to RecyclerView; a view of another class under
      // this id throws ClassCastException rather than breaking.
      RecyclerView homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.viewContainerMock;
      View containerMock = rootView.findViewById(id);
      if (containerMock == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AppFragmentKjhomeBinding((ConstraintLayout) rootView, homeContent, loadingText,
          titleContainer, containerMock, title);
    }
    // getResourceName expands the id into its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
