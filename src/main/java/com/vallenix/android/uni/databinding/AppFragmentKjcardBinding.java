/*
 * Binds the app_fragment_kjcard layout, a single TreeViewList that is both the root and the only
 * bound view. bind performs no id lookups: it rejects null, casts the root, and stores the same
 * object as rootView and treeView.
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

public final class AppFragmentKjcardBinding implements ViewBinding2 {
  @NonNull
  public final TreeViewList rootView;

  @NonNull
  public final TreeViewList treeView;

  public AppFragmentKjcardBinding(@NonNull TreeViewList rootView,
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
  public static AppFragmentKjcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKjcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that the layout root, not parent, is what bind gets.
    View root = inflater.inflate(R.layout.app_fragment_kjcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKjcardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casting fails with ClassCastException for any root that is not a TreeViewList.
    TreeViewList treeView = (TreeViewList) rootView;

    return new AppFragmentKjcardBinding((TreeViewList) rootView, treeView);
  }
}
