/*
 * Binds the app_fragment_kjmind layout, whose root is a TreeViewList. rootView and treeView refer
 * to that one view. bind does a null check and a cast instead of any findViewById lookup.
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

public final class AppFragmentKjmindBinding implements ViewBinding2 {
  @NonNull
  public final TreeViewList rootView;

  @NonNull
  public final TreeViewList treeView;

  public AppFragmentKjmindBinding(@NonNull TreeViewList rootView,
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
  public static AppFragmentKjmindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKjmindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the value passed to bind is the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.app_fragment_kjmind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKjmindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a TreeViewList makes this cast throw ClassCastException.
    TreeViewList treeView = (TreeViewList) rootView;

    return new AppFragmentKjmindBinding((TreeViewList) rootView, treeView);
  }
}
