/*
 * Binds the zjhome_more_menu_dialog layout, whose root is a ConstraintLayout, to typed fields.
 * These cover the recycler view, background, content panel, exercise labels, animation view,
 * more-menu icon and status-bar views. The inflate overloads inflate the layout and pass the
 * result to bind. bind first casts the root, then resolves each child by id and stops at the first
 * one missing. The root ConstraintLayout is stored both as rootView and as root.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class ZjhomeMoreMenuDialogBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes one cast reference for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Like statusBar and statusBarPos, this is a plain View looked up without a cast, so its
   * concrete type is not checked.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView exercise;

  @NonNull
  public final TextView exercisePos;

  @NonNull
  public final SVGAImageView moreDesAnim;

  @NonNull
  public final ImageView moreMenu;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View statusBarPos;

  public ZjhomeMoreMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull View bg,
      @NonNull ConstraintLayout content, @NonNull TextView exercise, @NonNull TextView exercisePos,
      @NonNull SVGAImageView moreDesAnim, @NonNull ImageView moreMenu, @NonNull View statusBar,
      @NonNull View statusBarPos) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerView = recyclerView;
    this.bg = bg;
    this.content = content;
    this.exercise = exercise;
    this.exercisePos = exercisePos;
    this.moreDesAnim = moreDesAnim;
    this.moreMenu = moreMenu;
    this.statusBar = statusBar;
    this.statusBarPos = statusBarPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjhomeMoreMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjhomeMoreMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root; attaching, if requested, is
    // done by hand below.
    View root = inflater.inflate(R.layout.zjhome_more_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjhomeMoreMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException even when every child id is present.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Lookups run in a fixed order; each failure breaks out with id holding that lookup's id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.viewExercise;
      TextView exercise = (TextView) rootView.findViewById(id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.viewExercisePos;
      TextView exercisePos = (TextView) rootView.findViewById(id);
      if (exercisePos == null) {
        break missingId;
      }

      id = R.id.viewMoreDesAnim;
      SVGAImageView moreDesAnim = (SVGAImageView) rootView.findViewById(id);
      if (moreDesAnim == null) {
        break missingId;
      }

      id = R.id.viewMoreMenu;
      ImageView moreMenu = (ImageView) rootView.findViewById(id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.viewStatusBarPos;
      View statusBarPos = rootView.findViewById(id);
      if (statusBarPos == null) {
        break missingId;
      }

      // Reaching here means all nine child ids were found; root fills both the rootView and root
      // parameters.
      return new ZjhomeMoreMenuDialogBinding(root, root, recyclerView, bg,
          content, exercise, exercisePos, moreDesAnim, moreMenu, statusBar, statusBarPos);
    }
    // If only viewMoreMenu were absent, id would be R.id.viewMoreMenu and the message would end in
    // ":id/viewMoreMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
