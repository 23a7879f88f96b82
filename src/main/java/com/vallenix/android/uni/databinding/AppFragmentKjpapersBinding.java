package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.ViewBinding2;

/**
 * Binding for R.layout.app_fragment_kjpapers, whose root is a FrameLayout.
 */
public final class AppFragmentKjpapersBinding implements ViewBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootContainer;

  // The included list binding is accepted but not kept.
  public AppFragmentKjpapersBinding(@NonNull FrameLayout rootView,
      @NonNull LoadListViewBinding content, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentKjpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentKjpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_fragment_kjpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentKjpapersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_container;
      View root_container = rootView.findViewById(id);
      if (root_container == null) {
        break missingId;
      }
      // The child under R.id.root_container is handed to LoadListViewBinding.bind. The result is
      // only passed to the constructor.
      LoadListViewBinding content = LoadListViewBinding.bind(root_container);

      // rootContainer is the root view itself, not the child with id root_container.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new AppFragmentKjpapersBinding((FrameLayout) rootView, content, rootContainer);
    }
    // Only root_container is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
