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
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // The included view R.id.content is handed to LoadListViewBinding.bind. The result is only
      // passed to the constructor.
      LoadListViewBinding content = LoadListViewBinding.bind(contentView);

      // rootContainer is the root view itself, whose id is root_container.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new AppFragmentKjpapersBinding((FrameLayout) rootView, content, rootContainer);
    }
    // Only content is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
