/*
 * Wraps the app_item_zjmini_banner layout, a FrameLayout root with one ImageView. inflate builds
 * the layout and hands it to bind, which returns the pair in a new instance or throws a
 * NullPointerException naming the missing ID.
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

public final class AppItemZjminiBannerBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView miniBanner;

  public AppItemZjminiBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView miniBanner) {
    this.rootView = rootView;
    this.miniBanner = miniBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemZjminiBannerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The field is miniBanner but the layout ID is mini_banner, so search for the latter when
      // editing the XML.
      id = R.id.mini_banner;
      ImageView miniBanner = view.findViewById(id);
      if (miniBanner == null) {
        break missingId;
      }

      // Reached only when the image was found; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new AppItemZjminiBannerBinding((FrameLayout) view, miniBanner);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppItemZjminiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemZjminiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; the add below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.app_item_zjmini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
