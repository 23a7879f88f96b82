/*
 * Collects the four children of the like-actions layout from a view tree the caller has already
 * inflated. There is no inflate method, so bind is the only way to build an instance. The root is
 * kept as a plain View and never cast, so any container type works. A missing child makes bind
 * throw, so every field of a built binding is set.
 */
package com.vallenix.android.moment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentArticleDetailActionsViewBinding implements ViewBinding2 {
  @NonNull
  public final View root;

  @NonNull
  public final Space likeAnchor;

  @NonNull
  public final ImageView likeAnim;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final TextView likeCount;

  public MomentArticleDetailActionsViewBinding(@NonNull View root, @NonNull Space likeAnchor,
      @NonNull ImageView likeAnim, @NonNull ConstraintLayout likeContainer,
      @NonNull TextView likeCount) {
    this.root = root;
    this.likeAnchor = likeAnchor;
    this.likeAnim = likeAnim;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MomentArticleDetailActionsViewBinding bind(@NonNull View rootView) {
    // Look up each required view in order; stop at the first one missing.
    int id;
    // A null result jumps out with id naming the failed view. If R.id.like_container is absent,
    // for example, like_anchor and like_anim pass, like_count is skipped, and like_container is
    // reported.
    missingId: {
      id = R.id.like_anchor;
      Space likeAnchor = rootView.findViewById(id);
      if (likeAnchor == null) {
        break missingId;
      }

      id = R.id.like_anim;
      ImageView likeAnim = rootView.findViewById(id);
      if (likeAnim == null) {
        break missingId;
      }

      id = R.id.like_container;
      ConstraintLayout likeContainer = rootView.findViewById(id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed root field.
      return new MomentArticleDetailActionsViewBinding(rootView, likeAnchor, likeAnim,
          likeContainer, likeCount);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
