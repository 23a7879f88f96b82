/*
 * Binds R.layout.home_pull_refresh_header, whose LinearLayout root holds the progress image used
 * by the pull-to-refresh header. inflate creates the layout and passes it to bind, which resolves
 * the single required id or throws with that id's resource name.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

/**
 * getRoot returns the header's LinearLayout root.
 */
public final class HomePullRefreshHeaderBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView progressImage;

  public HomePullRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePullRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePullRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pull_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePullRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labelled block still sends a missing id to the single error path
    // after it.
    missingId: {
      id = R.id.home_pull_refresh_progress;
      ImageView progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new HomePullRefreshHeaderBinding((LinearLayout) rootView, progressImage);
    }
    // Runs only when the progress image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
