/*
 * Binds a layout rooted at a LinearLayout holding a TextView label and a SelectableGroup. inflate
 * builds the tree and passes it to bind, which requires both ids and throws on the first one
 * missing. The returned binding keeps final references to the root and both children.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewBinding2;

public final class MomentZhaokaoRegionGroupBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SelectableGroup selectableGroup;

  public MomentZhaokaoRegionGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SelectableGroup selectableGroup) {
    this.rootView = rootView;
    this.label = label;
    this.selectableGroup = selectableGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root, not the parent.
    // attachToParent is then honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // label is checked before selectable_group, so with both absent the message names label.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectable_group;
      SelectableGroup selectableGroup = rootView.findViewById(id);
      if (selectableGroup == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MomentZhaokaoRegionGroupBinding((LinearLayout) rootView, label, selectableGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
