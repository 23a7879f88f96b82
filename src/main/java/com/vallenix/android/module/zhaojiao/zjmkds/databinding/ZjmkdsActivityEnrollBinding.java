/*
 * Holds typed references to the views of layout zjmkds_activity_enroll, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate without attaching through the inflater, add the
 * root to the parent only on request, and then call bind. bind looks up nine required ids in a
 * fixed order and returns a filled binding, or throws NullPointerException naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjmkds.R;

import unnamed.ViewBinding2;

public final class ZjmkdsActivityEnrollBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ConstraintLayout failLayout;

  @NonNull
  public final RecyclerView mkdsContentView;

  @NonNull
  public final FrameLayout mockContainer;

  @NonNull
  public final ImageView reportView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  /**
   * Bound from id viewTitleContainer.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Bound from id viewTopdot.
   */
  @NonNull
  public final View topDivider;

  /**
   * Stores the given views without checking them; bind is the path that verifies each one exists.
   */
  public ZjmkdsActivityEnrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull ConstraintLayout failLayout,
      @NonNull RecyclerView mkdsContentView, @NonNull FrameLayout mockContainer,
      @NonNull ImageView reportView, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleView, @NonNull ConstraintLayout titleContainer,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.backView = backView;
    this.failLayout = failLayout;
    this.mkdsContentView = mkdsContentView;
    this.mockContainer = mockContainer;
    this.reportView = reportView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.titleContainer = titleContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmkdsActivityEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params come only from its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmkdsActivityEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params, but attachToRoot is false here and the
    // explicit addView below does the attaching. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.zjmkds_activity_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmkdsActivityEnrollBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id holding the missing view's
    // id. The order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.viewBack;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.viewFail;
      ConstraintLayout failLayout = rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.viewMkdsContent;
      RecyclerView mkdsContentView = rootView.findViewById(id);
      if (mkdsContentView == null) {
        break missingId;
      }

      id = R.id.viewMockContainer;
      FrameLayout mockContainer = rootView.findViewById(id);
      if (mockContainer == null) {
        break missingId;
      }

      id = R.id.viewReport;
      ImageView reportView = rootView.findViewById(id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.viewScroll;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewTitleContainer;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.viewTopdot;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZjmkdsActivityEnrollBinding((ConstraintLayout) rootView, backView, failLayout,
          mkdsContentView, mockContainer, reportView, scrollView, titleView, titleContainer,
          topDivider);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // package:id/viewBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
