/*
 * Binds a layout whose root is a ConstraintLayout holding one SelectableGroup, and keeps typed
 * final references to both. Both inflate overloads create the view tree and end in bind. bind also
 * accepts a root that was inflated elsewhere, and it throws a NullPointerException at once if the
 * group is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewBinding2;

public final class MomentZhaokaoFilterGroupBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelectableGroup selectableGroup;

  public MomentZhaokaoFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableGroup selectableGroup) {
    this.rootView = rootView;
    this.selectableGroup = selectableGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, and bind
    // needs that root. A non-null parent still supplies the layout params. Attaching is done by
    // hand afterwards, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_zhaokao_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.selectable_group;
      SelectableGroup selectableGroup = rootView.findViewById(id);
      if (selectableGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new MomentZhaokaoFilterGroupBinding((ConstraintLayout) rootView, selectableGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
