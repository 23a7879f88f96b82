/*
 * Binds the seven children of the article item actions layout: a container, comment, like and read
 * count texts, a like anchor and animation view, and a ConstraintLayout Group. Instances come only
 * from bind on a tree the caller has already inflated, since there is no inflate method. The root
 * is kept as an uncast View. A single missing child makes bind throw, so a returned binding has
 * every field filled.
 */
package com.vallenix.android.moment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentArticleItemActionsViewBinding implements ViewBinding2 {
  @NonNull
  public final View root;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final TextView commentCountView;

  /**
   * This is a ConstraintLayout Group helper. Its visibility setting applies to the views it
   * references, and it is found by ID like the other children.
   */
  @NonNull
  public final Group countGroup;

  @NonNull
  public final Space likeAnchor;

  @NonNull
  public final ImageView likeAnimView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView readCountView;

  public MomentArticleItemActionsViewBinding(@NonNull View root,
      @NonNull ConstraintLayout actionsContainer, @NonNull TextView commentCountView,
      @NonNull Group countGroup, @NonNull Space likeAnchor, @NonNull ImageView likeAnimView,
      @NonNull TextView likeCountView, @NonNull TextView readCountView) {
    this.root = root;
    this.actionsContainer = actionsContainer;
    this.commentCountView = commentCountView;
    this.countGroup = countGroup;
    this.likeAnchor = likeAnchor;
    this.likeAnimView = likeAnimView;
    this.likeCountView = likeCountView;
    this.readCountView = readCountView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MomentArticleItemActionsViewBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // Each null lookup exits the block with id holding that ID. If R.id.like_anim_view is missing,
    // for example, four lookups succeed, the like and read count views are skipped, and
    // like_anim_view is reported.
    missingId: {
      id = R.id.actions_container;
      ConstraintLayout actionsContainer = rootView.findViewById(id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.comment_count_view;
      TextView commentCountView = rootView.findViewById(id);
      if (commentCountView == null) {
        break missingId;
      }

      id = R.id.count_group;
      Group countGroup = rootView.findViewById(id);
      if (countGroup == null) {
        break missingId;
      }

      id = R.id.like_anchor;
      Space likeAnchor = rootView.findViewById(id);
      if (likeAnchor == null) {
        break missingId;
      }

      id = R.id.like_anim_view;
      ImageView likeAnimView = rootView.findViewById(id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.like_count_view;
      TextView likeCountView = rootView.findViewById(id);
      if (likeCountView == null) {
        break missingId;
      }

      id = R.id.read_count_view;
      TextView readCountView = rootView.findViewById(id);
      if (readCountView == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed root field.
      return new MomentArticleItemActionsViewBinding(rootView, actionsContainer, commentCountView,
          countGroup, likeAnchor, likeAnimView, likeCountView, readCountView);
    }
    // Reached only on a missing child. The resource name tells the reader which view ID was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
