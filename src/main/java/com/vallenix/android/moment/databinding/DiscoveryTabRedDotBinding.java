/*
 * Binds R.layout.discovery_tab_red_dot, whose root is itself the red-dot view, so both fields
 * point at the same object and bind needs no id lookup.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class DiscoveryTabRedDotBinding implements ViewBinding2 {
  @NonNull
  public final View rootView;

  @NonNull
  public final View redDotView;

  public DiscoveryTabRedDotBinding(@NonNull View rootView, @NonNull View redDotView) {
    this.rootView = rootView;
    this.redDotView = redDotView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryTabRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryTabRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discovery_tab_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryTabRedDotBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message "rootView", instead of failing later when a
    // caller uses the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the red dot, so it is reused rather than searched for by id.
    View redDotView = rootView;

    return new DiscoveryTabRedDotBinding(rootView, redDotView);
  }
}
