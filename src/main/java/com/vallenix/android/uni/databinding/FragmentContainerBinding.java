/*
 * Wraps the fragment_container layout, whose FrameLayout root is also the container field. inflate
 * builds the layout and passes it to bind. bind does no child lookups: it checks the root for null
 * and casts it.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class FragmentContainerBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View view) {
    // No lookup would dereference view here, so this explicit check is what turns a null root into
    // a NullPointerException with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the container.
    FrameLayout container = (FrameLayout) view;
    // Both constructor arguments are the same object, so container and getRoot return an identical
    // FrameLayout.
    return new FragmentContainerBinding((FrameLayout) view, container);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
