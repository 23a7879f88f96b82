/*
 * Binds the app_fragment_keypoint layout, whose root view is itself a TreeViewList, so no child
 * lookups are needed. rootView and treeView are the same object. inflate builds the tree and
 * passes it to bind, which only checks for null and casts.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.treeview.TreeViewList;

import unnamed.ViewBinding2;

public final class AppFragmentKeypointBinding implements ViewBinding2 {
  @NonNull
  public final TreeViewList rootView;

  @NonNull
  public final TreeViewList treeView;

  public AppFragmentKeypointBinding(@NonNull TreeViewList rootView,
      @NonNull TreeViewList treeView) {
    this.rootView = rootView;
    this.treeView = treeView;
  }

  @Override
  @NonNull
  public TreeViewList getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentKeypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKeypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done just below, so bind sees
    // the layout root.
    View root = inflater.inflate(R.layout.app_fragment_keypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKeypointBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a TreeViewList throws ClassCastException here. The one cast object is
    // stored in both fields.
    TreeViewList treeView = (TreeViewList) rootView;

    return new AppFragmentKeypointBinding((TreeViewList) rootView, treeView);
  }
}
