package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of R.layout.activity_home. bind either fills every field or throws, so the
 * fields never hold null.
 */
public final class ActivityHomeBinding implements ViewBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final View tabHomeShade;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final LinearLayout tabs;

  public ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull View tabHomeShade,
      @NonNull FrameLayout tabContent, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.tabHomeShade = tabHomeShade;
    this.tabContent = tabContent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes resolve against it, but attachToRoot
    // stays false. Attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // rootContainer is the root view itself, so it and rootView are one object. A root that is
      // not a RelativeLayout fails here with ClassCastException, before any child lookup.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tab_home_shade;
      View tabHomeShade = rootView.findViewById(id);
      if (tabHomeShade == null) {
        break missingId;
      }

      // tabcontent and tabs are framework ids from android.R, not the app's R, so the layout has
      // to declare them with the @android:id/ prefix.
      id = android.R.id.tabcontent;
      FrameLayout tabContent = rootView.findViewById(id);
      if (tabContent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      LinearLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityHomeBinding((RelativeLayout) rootView, rootContainer, tabHomeShade,
          tabContent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
