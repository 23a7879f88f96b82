/*
 * Wraps the zjmaterial_detail_item_exer layout: a root ConstraintLayout holding a RecyclerView and
 * a question label TextView. inflate produces the tree and passes it to bind, which looks up both
 * children and builds the holder only when neither is missing.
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

public final class ZjmaterialDetailItemExerBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.viewContent, the same id name the two activity layouts use for their lists; each
   * lookup searches only within its own root.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView quesLabel;

  public ZjmaterialDetailItemExerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentView, @NonNull TextView quesLabel) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.quesLabel = quesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailItemExerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailItemExerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.zjmaterial_detail_item_exer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailItemExerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.viewContent;
      RecyclerView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // This check runs second, so if both ids are absent the error names viewContent.
      id = R.id.viewQuesLabel;
      TextView quesLabel = rootView.findViewById(id);
      if (quesLabel == null) {
        break missingId;
      }

      return new ZjmaterialDetailItemExerBinding((ConstraintLayout) rootView, contentView,
          quesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
