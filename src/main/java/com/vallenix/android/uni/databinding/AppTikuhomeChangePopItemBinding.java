/*
 * Binds the app_tikuhome_change_pop_item layout: a ConstraintLayout root with four TextViews.
 * inflate builds the layout and passes its root to bind. bind looks up each text view by ID and
 * throws a NullPointerException naming the first one that is missing; otherwise it returns the
 * root and all four views in a new instance.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class AppTikuhomeChangePopItemBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView viewContent;

  @NonNull
  public final TextView viewLeft;

  @NonNull
  public final TextView viewRight;

  @NonNull
  public final TextView viewTitle;

  public AppTikuhomeChangePopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewContent, @NonNull TextView viewLeft, @NonNull TextView viewRight,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTikuhomeChangePopItemBinding bind(@NonNull View view) {
    // id lives outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    missingId: {
      // Lookups run in the order content, left, right, title, and each one assigns id first. If
      // both viewLeft and viewTitle are absent, the error names viewLeft.
      id = R.id.viewContent;
      TextView viewContent = view.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      TextView viewLeft = view.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      TextView viewRight = view.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = view.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AppTikuhomeChangePopItemBinding((ConstraintLayout) view, viewContent, viewLeft,
          viewRight, viewTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppTikuhomeChangePopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTikuhomeChangePopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent used only for layout params; attachToParent
    // true adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_tikuhome_change_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
