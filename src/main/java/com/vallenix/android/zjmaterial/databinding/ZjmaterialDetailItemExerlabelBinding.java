/*
 * Binds the zjmaterial_detail_item_exerlabel layout: an arrow image, a divider, and question
 * content and question order texts under a ConstraintLayout root. The views come either from
 * inflate, which builds the layout and calls bind, or directly from bind on an existing tree. bind
 * needs all four ids present and creates the holder only after the last lookup succeeds.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialDetailItemExerlabelBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as a plain View, so whatever view class sits under R.id.viewDivider is accepted without
   * a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView quesContent;

  @NonNull
  public final TextView quesOrder;

  /**
   * All five references are stored as given, and the fields are final, so a holder always points
   * at the views it was built with.
   */
  public ZjmaterialDetailItemExerlabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull View divider, @NonNull TextView quesContent,
      @NonNull TextView quesOrder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.quesContent = quesContent;
    this.quesOrder = quesOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailItemExerlabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailItemExerlabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent, and bind needs that root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.zjmaterial_detail_item_exerlabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailItemExerlabelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.viewArrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewQuesContent;
      TextView quesContent = rootView.findViewById(id);
      if (quesContent == null) {
        break missingId;
      }

      // This is the last check; once it passes, every field of the new holder is non-null.
      id = R.id.viewQuesOrder;
      TextView quesOrder = rootView.findViewById(id);
      if (quesOrder == null) {
        break missingId;
      }

      return new ZjmaterialDetailItemExerlabelBinding((ConstraintLayout) rootView, arrow, divider,
          quesContent, quesOrder);
    }
    // Only the first missing id is reported, and it is raised as a NullPointerException rather
    // than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
