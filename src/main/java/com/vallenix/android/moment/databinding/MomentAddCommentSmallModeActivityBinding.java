/*
 * Holds final references to the views of the moment_add_comment_small_mode_activity layout so
 * callers can reach them without repeated lookups. Both inflate overloads build the tree and
 * forward it to bind. bind also accepts a tree inflated elsewhere. It looks up ten children by ID,
 * takes the root itself as a ConstraintLayout, and builds the binding. A single absent child makes
 * bind throw, so no instance is ever created with a null field.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;

import unnamed.ViewBinding2;

public final class MomentAddCommentSmallModeActivityBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox addForward;

  @NonNull
  public final ImageView atIcon;

  @NonNull
  public final ImageView choosePic;

  /**
   * This is the same object as root. bind fills it from the cast root view rather than from a
   * lookup, so both fields refer to the top-level ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BlockEditText content;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final RecyclerView images;

  /**
   * innerBg and outerBg are typed as plain View, so any widget class declared under these IDs
   * satisfies the lookup.
   */
  @NonNull
  public final View innerBg;

  @NonNull
  public final View outerBg;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView topic;

  public MomentAddCommentSmallModeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox addForward, @NonNull ImageView atIcon, @NonNull ImageView choosePic,
      @NonNull ConstraintLayout rootLayout, @NonNull BlockEditText content,
      @NonNull ImageView fullScreen, @NonNull RecyclerView images, @NonNull View innerBg,
      @NonNull View outerBg, @NonNull TextView submit, @NonNull ImageView topic) {
    this.root = root;
    this.addForward = addForward;
    this.atIcon = atIcon;
    this.choosePic = choosePic;
    this.rootLayout = rootLayout;
    this.content = content;
    this.fullScreen = fullScreen;
    this.images = images;
    this.innerBg = innerBg;
    this.outerBg = outerBg;
    this.submit = submit;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentAddCommentSmallModeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentAddCommentSmallModeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the next step. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_add_comment_small_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentAddCommentSmallModeActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID. For instance, if
    // R.id.submit is absent, the nine lookups before it succeed, topic is never searched, and the
    // error names submit.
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

      // This comes from the root itself, not by ID, so it can never trigger the missing-view path.
      // A root that is not a ConstraintLayout throws ClassCastException here, before content is
      // looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      BlockEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.inner_bg;
      View innerBg = rootView.findViewById(id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.outer_bg;
      View outerBg = rootView.findViewById(id);
      if (outerBg == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.topic;
      ImageView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      // This casts the same root a second time for the root parameter, so root and rootLayout end
      // up identical.
      return new MomentAddCommentSmallModeActivityBinding((ConstraintLayout) rootView, addForward,
          atIcon, choosePic, rootLayout, content, fullScreen, images, innerBg, outerBg, submit,
          topic);
    }
    // Reached only when a required child was missing. The resource name makes the message readable
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
