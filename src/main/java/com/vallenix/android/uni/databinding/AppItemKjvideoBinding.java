/*
 * Holds direct references to the root and ten child views of the app_item_kjvideo layout, so
 * callers can reach them without repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each child by ID and stops at the first one that is absent,
 * throwing an exception that names it. If all are found, it wraps the root and children in a new
 * instance, whose getRoot returns the ConstraintLayout root for the caller to display or attach.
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

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.RoundCornerButton;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class AppItemKjvideoBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewAvator;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final RoundCornerButton viewCourseContentContainer;

  @NonNull
  public final TextView viewCourseTitle;

  @NonNull
  public final ConstraintLayout viewLiveContainer;

  @NonNull
  public final SVGAImageView viewLiving;

  @NonNull
  public final TextView viewStateLive;

  @NonNull
  public final TextView viewStatus;

  @NonNull
  public final TextView viewTeacherName;

  @NonNull
  public final TextView viewTime;

  /**
   * Only stores the references and does no null or type checks itself, so bind is the path that
   * guarantees every argument is present.
   */
  public AppItemKjvideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewAvator,
      @NonNull ImageView viewBg, @NonNull RoundCornerButton viewCourseContentContainer,
      @NonNull TextView viewCourseTitle, @NonNull ConstraintLayout viewLiveContainer,
      @NonNull SVGAImageView viewLiving, @NonNull TextView viewStateLive,
      @NonNull TextView viewStatus, @NonNull TextView viewTeacherName, @NonNull TextView viewTime) {
    this.rootView = rootView;
    this.viewAvator = viewAvator;
    this.viewBg = viewBg;
    this.viewCourseContentContainer = viewCourseContentContainer;
    this.viewCourseTitle = viewCourseTitle;
    this.viewLiveContainer = viewLiveContainer;
    this.viewLiving = viewLiving;
    this.viewStateLive = viewStateLive;
    this.viewStatus = viewStatus;
    this.viewTeacherName = viewTeacherName;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemKjvideoBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the code after the block turns into a readable name.
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so a failure at viewBg leaves id equal to
      // R.id.viewBg. The checks run in field order, so when several views are absent only the
      // first one is reported.
      id = R.id.viewAvator;
      ImageView viewAvator = view.findViewById(id);
      if (viewAvator == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ImageView viewBg = view.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewCourseContentContainer;
      RoundCornerButton viewCourseContentContainer = view.findViewById(id);
      if (viewCourseContentContainer == null) {
        break missingId;
      }

      id = R.id.viewCourseTitle;
      TextView viewCourseTitle = view.findViewById(id);
      if (viewCourseTitle == null) {
        break missingId;
      }

      id = R.id.viewLiveContainer;
      ConstraintLayout viewLiveContainer = view.findViewById(id);
      if (viewLiveContainer == null) {
        break missingId;
      }

      id = R.id.viewLiving;
      SVGAImageView viewLiving = view.findViewById(id);
      if (viewLiving == null) {
        break missingId;
      }

      id = R.id.viewStateLive;
      TextView viewStateLive = view.findViewById(id);
      if (viewStateLive == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      TextView viewStatus = view.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.viewTeacherName;
      TextView viewTeacherName = view.findViewById(id);
      if (viewTeacherName == null) {
        break missingId;
      }

      id = R.id.viewTime;
      TextView viewTime = view.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new AppItemKjvideoBinding((ConstraintLayout) view, viewAvator, viewBg,
          viewCourseContentContainer, viewCourseTitle, viewLiveContainer, viewLiving, viewStateLive,
          viewStatus, viewTeacherName, viewTime);
    }
    // The local String can reuse the label's name because Java keeps labels and variables in
    // separate namespaces; getResourceName gives the package:type/entry form of the failed ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppItemKjvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemKjvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens below only on request, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_item_kjvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
