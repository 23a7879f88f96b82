/*
 * Holds typed references to the four required views of layout zjmkds_activity_position_select,
 * with a FrameLayout as the root. inflate adds the root to a parent only when asked, then
 * delegates to bind. bind checks each id in turn and throws NullPointerException naming the first
 * one missing.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjmkds.R;

import unnamed.ViewBinding2;

public final class ZjmkdsActivityPositionSelectBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final RecyclerView positionContentView;

  @NonNull
  public final TextView submitView;

  /**
   * submitView comes second in the parameters, before closeView, following bind's lookup order
   * rather than the order of the fields. Direct callers must pass the views in this order.
   */
  public ZjmkdsActivityPositionSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView submitView, @NonNull ImageView closeView,
      @NonNull TextView labelView, @NonNull RecyclerView positionContentView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.labelView = labelView;
    this.positionContentView = positionContentView;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmkdsActivityPositionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmkdsActivityPositionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.zjmkds_activity_position_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmkdsActivityPositionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if the submit view and others are all missing, the submit view's id is
      // the one reported.
      id = R.id.veiwSubmit;
      TextView submitView = rootView.findViewById(id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.viewClose;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.viewLabel;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.viewPosContent;
      RecyclerView positionContentView = rootView.findViewById(id);
      if (positionContentView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new ZjmkdsActivityPositionSelectBinding((FrameLayout) rootView, submitView, closeView,
          labelView, positionContentView);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
