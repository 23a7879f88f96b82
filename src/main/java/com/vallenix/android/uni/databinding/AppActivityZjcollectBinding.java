/*
 * Holds typed references to the views of the app_activity_zjcollect layout, whose root is a
 * ConstraintLayout. The inflate methods build the view tree and pass it to bind; bind can also be
 * called directly on a tree that is already inflated. bind looks up eight child views by id, in a
 * fixed order. It stops at the first one that is absent and throws a NullPointerException naming
 * that id. If all are found, each field is set once in the constructor and never reassigned.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class AppActivityZjcollectBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backLeft;

  @NonNull
  public final View cardBottomer;

  @NonNull
  public final TextView cardTab;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View exerciseBottomer;

  @NonNull
  public final TextView exerciseTab;

  @NonNull
  public final TextView titleRight;

  public AppActivityZjcollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backLeft, @NonNull View cardBottomer, @NonNull TextView cardTab,
      @NonNull FrameLayout container, @NonNull View divider, @NonNull View exerciseBottomer,
      @NonNull TextView exerciseTab, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.backLeft = backLeft;
    this.cardBottomer = cardBottomer;
    this.cardTab = cardTab;
    this.container = container;
    this.divider = divider;
    this.exerciseBottomer = exerciseBottomer;
    this.exerciseTab = exerciseTab;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityZjcollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityZjcollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here. When parent is given, it only supplies layout params. The
    // manual addView below does the attaching, so bind still receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.app_activity_zjcollect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityZjcollectBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // missing view's id. For example, if viewCardTab is absent, the first two lookups succeed and
    // the message names viewCardTab.
    missingId: {
      id = R.id.view_back_left;
      ImageView backLeft = rootView.findViewById(id);
      if (backLeft == null) {
        break missingId;
      }

      id = R.id.viewCardBottomer;
      View cardBottomer = rootView.findViewById(id);
      if (cardBottomer == null) {
        break missingId;
      }

      id = R.id.viewCardTab;
      // findViewById's generic result is cast to the declared type. A view of another class with
      // this id throws ClassCastException instead of taking the break.
      TextView cardTab = rootView.findViewById(id);
      if (cardTab == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewExerciseBottomer;
      View exerciseBottomer = rootView.findViewById(id);
      if (exerciseBottomer == null) {
        break missingId;
      }

      id = R.id.viewExerciseTab;
      TextView exerciseTab = rootView.findViewById(id);
      if (exerciseTab == null) {
        break missingId;
      }

      id = R.id.viewTitleRight;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new AppActivityZjcollectBinding((ConstraintLayout) rootView, backLeft, cardBottomer,
          cardTab, container, divider, exerciseBottomer, exerciseTab, titleRight);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
