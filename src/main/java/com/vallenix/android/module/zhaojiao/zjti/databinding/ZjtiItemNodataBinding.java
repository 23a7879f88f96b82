/*
 * Binds the no-data block, an image and a label under a ConstraintLayout root. It can be inflated
 * alone or bound around an included view, as ZjtiActivityPapertypeListBinding does.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiItemNodataBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewNoData;

  @NonNull
  public final TextView viewNoDataLabel;

  public ZjtiItemNodataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewNoData,
      @NonNull TextView viewNoDataLabel) {
    this.rootView = rootView;
    this.viewNoData = viewNoData;
    this.viewNoDataLabel = viewNoDataLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjtiItemNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjtiItemNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; it gets the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zjti_item_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjtiItemNodataBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The image is checked before the label, so if both are missing the error names viewNoData.
    missingId: {
      id = R.id.viewNoData;
      ImageView viewNoData = rootView.findViewById(id);
      if (viewNoData == null) {
        break missingId;
      }

      id = R.id.viewNoDataLabel;
      TextView viewNoDataLabel = rootView.findViewById(id);
      if (viewNoDataLabel == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException here.
      return new ZjtiItemNodataBinding((ConstraintLayout) rootView, viewNoData, viewNoDataLabel);
    }
    // The message uses the resource name of the id left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
