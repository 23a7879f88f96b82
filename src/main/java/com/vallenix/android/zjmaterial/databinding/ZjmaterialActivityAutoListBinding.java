/*
 * Holds typed references to the views of the zjmaterial_activity_auto_list layout: a back image, a
 * RecyclerView, a title text and a top ConstraintLayout, all under a ConstraintLayout root.
 * Callers either inflate the layout through inflate, which hands the new tree to bind, or call
 * bind on a tree they already have. bind builds the holder only once all four lookups succeed, so
 * no field is null; otherwise it throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialActivityAutoListBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  public ZjmaterialActivityAutoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull RecyclerView contentView,
      @NonNull TextView detailTitle, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.contentView = contentView;
    this.detailTitle = detailTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialActivityAutoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialActivityAutoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while the add below happens only when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zjmaterial_activity_auto_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialActivityAutoListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.viewBack;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RecyclerView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.viewDetailTitle;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ZjmaterialActivityAutoListBinding((ConstraintLayout) rootView, backView,
          contentView, detailTitle, topLayout);
    }
    // id still holds the lookup that failed: if viewContent is absent, the message carries the
    // resource name of R.id.viewContent, not viewBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
