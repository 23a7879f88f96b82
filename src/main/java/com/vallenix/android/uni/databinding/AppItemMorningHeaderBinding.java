/*
 * Wraps the app_item_morning_header layout, a FrameLayout root holding one ImageView. inflate
 * builds the layout and hands it to bind, which either returns both views in a new instance or
 * throws a NullPointerException naming the missing ID.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class AppItemMorningHeaderBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView viewMorningHeader;

  public AppItemMorningHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView viewMorningHeader) {
    this.rootView = rootView;
    this.viewMorningHeader = viewMorningHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemMorningHeaderBinding bind(@NonNull View view) {
    // With a single lookup, id can only ever hold R.id.viewMorningHeader when the break is taken.
    int id;
    missingId: {
      id = R.id.viewMorningHeader;
      ImageView viewMorningHeader = view.findViewById(id);
      if (viewMorningHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a FrameLayout.
      return new AppItemMorningHeaderBinding((FrameLayout) view, viewMorningHeader);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppItemMorningHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemMorningHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true adds the root afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_item_morning_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
