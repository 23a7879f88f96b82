/*
 * Wraps the views of the moment_add_comment_large_mode_activity layout in one object that holds a
 * final reference to each. Both inflate overloads build the view tree and pass it to bind. bind
 * can also be called directly on a tree inflated elsewhere. It finds seven children by resource ID
 * and hands them, with the cast root, to the constructor. If any child is absent, bind throws
 * instead of returning a partial binding, so every field of a live instance is non-null.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;

import unnamed.ViewBinding2;

public final class MomentAddCommentLargeModeActivityBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox addForward;

  @NonNull
  public final ImageView atIcon;

  @NonNull
  public final ImageView choosePic;

  @NonNull
  public final BlockEditText content;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topic;

  public MomentAddCommentLargeModeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox addForward, @NonNull ImageView atIcon, @NonNull ImageView choosePic,
      @NonNull BlockEditText content, @NonNull RecyclerView images, @NonNull TitleBar titleBar,
      @NonNull ImageView topic) {
    this.root = root;
    this.addForward = addForward;
    this.atIcon = atIcon;
    this.choosePic = choosePic;
    this.content = content;
    this.images = images;
    this.titleBar = titleBar;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentAddCommentLargeModeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentAddCommentLargeModeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. The inflater
    // is told not to attach, and attaching happens just below when requested. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_add_comment_large_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentAddCommentLargeModeActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // Breaking out of this labelled block skips every later lookup and leaves id holding the ID
    // that just failed. For example, a missing R.id.at skips the remaining five lookups and
    // reports that name.
    missingId: {
      id = R.id.add_forward;
      CheckBox addForward = rootView.findViewById(id);
      if (addForward == null) {
        break missingId;
      }

      id = R.id.at;
      ImageView atIcon = rootView.findViewById(id);
      if (atIcon == null) {
        break missingId;
      }

      id = R.id.choose_pic;
      ImageView choosePic = rootView.findViewById(id);
      if (choosePic == null) {
        break missingId;
      }

      id = R.id.content;
      BlockEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topic;
      ImageView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      // The root is cast, not looked up. A tree whose top view is not a ConstraintLayout therefore
      // fails here with a ClassCastException instead of the missing-view error.
      return new MomentAddCommentLargeModeActivityBinding((ConstraintLayout) rootView, addForward,
          atIcon, choosePic, content, images, titleBar, topic);
    }
    // Reached only after a lookup returned null. The numeric ID is turned into its resource name
    // so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
