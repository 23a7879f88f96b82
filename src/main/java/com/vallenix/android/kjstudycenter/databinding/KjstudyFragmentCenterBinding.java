/*
 * Binds the kjstudy_fragment_center layout and exposes its root ConstraintLayout, a RecyclerView
 * of course content and a FrameLayout title container. inflate creates the view unattached,
 * optionally adds it to parent, and delegates to bind. bind resolves both children by id and
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

public final class KjstudyFragmentCenterBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView courseContent;

  @NonNull
  public final FrameLayout titleContainer;

  public KjstudyFragmentCenterBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView courseContent, @NonNull FrameLayout titleContainer) {
    this.root = root;
    this.courseContent = courseContent;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KjstudyFragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjstudyFragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kjstudy_fragment_center, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException; the
    // one-argument inflate avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjstudyFragmentCenterBinding bind(@NonNull View rootView) {
    int id;
    // viewCourseContent is looked up as a RecyclerView here, while the same id is bound as an
    // ExpandableListView in the detail binding, so each layout decides the view's type.
    missingId: {
      id = R.id.viewCourseContent;
      RecyclerView courseContent = rootView.findViewById(id);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.viewTitleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new KjstudyFragmentCenterBinding((ConstraintLayout) rootView, courseContent,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
