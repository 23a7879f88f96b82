/*
 * Holds the root of the zjmaterial_detail_item_article layout plus a label TextView and a nested
 * RecyclerView. inflate creates the tree and passes it to bind. bind finds both children by id and
 * only then builds the holder; otherwise it throws with the missing id's name.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialDetailItemArticleBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView articleLabel;

  /**
   * Nested list found by R.id.viewLabelContent; bind requires it to exist but does not configure
   * it.
   */
  @NonNull
  public final RecyclerView labelContent;

  public ZjmaterialDetailItemArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleLabel, @NonNull RecyclerView labelContent) {
    this.rootView = rootView;
    this.articleLabel = articleLabel;
    this.labelContent = labelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is a separate step, so a null parent is
    // accepted as long as attachToParent is false.
    View root = inflater.inflate(R.layout.zjmaterial_detail_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailItemArticleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.viewArticleLabel;
      TextView articleLabel = rootView.findViewById(id);
      if (articleLabel == null) {
        break missingId;
      }

      id = R.id.viewLabelContent;
      RecyclerView labelContent = rootView.findViewById(id);
      if (labelContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new ZjmaterialDetailItemArticleBinding((ConstraintLayout) rootView, articleLabel,
          labelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
