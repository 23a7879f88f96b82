/*
 * Binds the kjstudy_activity_detail layout: a root ConstraintLayout holding a FrameLayout episode
 * container, a back ImageView and an ExpandableListView of course content. inflate always inflates
 * without attaching, adds the root to parent only if asked, then calls bind. bind fetches the
 * three children in order and throws on the first missing one.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

public final class KjstudyActivityDetailBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout episodeContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ExpandableListView courseContent;

  public KjstudyActivityDetailBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout episodeContainer, @NonNull ImageView back,
      @NonNull ExpandableListView courseContent) {
    this.root = root;
    this.episodeContainer = episodeContainer;
    this.back = back;
    this.courseContent = courseContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KjstudyActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjstudyActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kjstudy_activity_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjstudyActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is episode_container, viewBack, then viewCourseContent; if the first two exist
    // but the list does not, the exception names viewCourseContent.
    missingId: {
      id = R.id.episode_container;
      FrameLayout episodeContainer = rootView.findViewById(id);
      if (episodeContainer == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.viewCourseContent;
      ExpandableListView courseContent = rootView.findViewById(id);
      if (courseContent == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new KjstudyActivityDetailBinding((ConstraintLayout) rootView, episodeContainer, back,
          courseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
