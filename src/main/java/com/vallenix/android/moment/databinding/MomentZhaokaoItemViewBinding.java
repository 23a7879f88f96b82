/*
 * Binds a list item layout rooted at a LinearLayout with twelve child views. These are six text
 * views (title, name, course, region, properJob, enrollStatus), two image views (avatar, feedback)
 * and four fields typed only as View. Either inflate overload builds the tree and passes it to
 * bind. bind must find every id before it constructs the binding, and the binding then holds final
 * references with no further lookups.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentZhaokaoItemViewBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView course;

  /**
   * Typed as plain View, so bind accepts any view class at course_space; the same holds for
   * divider, dividerLight and regionSpace.
   */
  @NonNull
  public final View courseSpace;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLight;

  @NonNull
  public final TextView enrollStatus;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView properJob;

  @NonNull
  public final TextView region;

  @NonNull
  public final View regionSpace;

  @NonNull
  public final TextView title;

  public MomentZhaokaoItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView course, @NonNull View courseSpace, @NonNull View divider,
      @NonNull View dividerLight, @NonNull TextView enrollStatus, @NonNull ImageView feedback,
      @NonNull TextView name, @NonNull TextView properJob, @NonNull TextView region,
      @NonNull View regionSpace, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.course = course;
    this.courseSpace = courseSpace;
    this.divider = divider;
    this.dividerLight = dividerLight;
    this.enrollStatus = enrollStatus;
    this.feedback = feedback;
    this.name = name;
    this.properJob = properJob;
    this.region = region;
    this.regionSpace = regionSpace;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, which bind needs, only when attach is false.
    // Attaching is therefore done separately, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.moment_zhaokao_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve findViewById calls against the given root, which also matches the root view itself
   * if it carries one of these ids. If the root is not a LinearLayout, the cast at the end throws.
   */
  @NonNull
  public static MomentZhaokaoItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Checks run in the order written here, which matches the constructor's argument order. With
      // avatar and course present but course_space missing, the third check breaks out and id
      // still holds course_space for the message.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.course;
      TextView course = rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.course_space;
      View courseSpace = rootView.findViewById(id);
      if (courseSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_light;
      View dividerLight = rootView.findViewById(id);
      if (dividerLight == null) {
        break missingId;
      }

      id = R.id.enroll_status;
      TextView enrollStatus = rootView.findViewById(id);
      if (enrollStatus == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.proper_job;
      TextView properJob = rootView.findViewById(id);
      if (properJob == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.region_space;
      View regionSpace = rootView.findViewById(id);
      if (regionSpace == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a missing id is reported
      // before any ClassCastException from a root that is not a LinearLayout.
      return new MomentZhaokaoItemViewBinding((LinearLayout) rootView, avatar, course, courseSpace,
          divider, dividerLight, enrollStatus, feedback, name, properJob, region, regionSpace,
          title);
    }
    // Reached only via a break; the message carries the full resource name of the one id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
