/*
 * Wraps a layout rooted at a LinearLayout and exposes seven looked-up children as final fields:
 * two text views, an image view, a mask view, a ConstraintLayout, a NestedScrollView and the
 * LinearLayout named filterContainer. inflate builds the tree and hands it to bind. bind resolves
 * each child by id in a fixed order and builds the binding only once every one is found. The root
 * itself fills two fields, so rootView and rootContainer always refer to the same object.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentZhaokaoFilterViewBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView confirmShadow;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ConstraintLayout resetConfirm;

  @NonNull
  public final NestedScrollView scrollView;

  public MomentZhaokaoFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView confirmShadow,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout filterContainer,
      @NonNull View maskView, @NonNull TextView reset, @NonNull ConstraintLayout resetConfirm,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmShadow = confirmShadow;
    this.rootContainer = rootContainer;
    this.filterContainer = filterContainer;
    this.maskView = maskView;
    this.reset = reset;
    this.resetConfirm = resetConfirm;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs, rather than the
    // parent. The parent is still used for layout params, and attaching happens by hand just
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // Ids are tried in the order written, and id always holds the one being tried, so the
    // exception reports the first absent view. For example, with confirm present and
    // confirm_shadow missing, the second check breaks out and the message names confirm_shadow.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_shadow;
      ImageView confirmShadow = rootView.findViewById(id);
      if (confirmShadow == null) {
        break missingId;
      }

      // This cast runs before filter_container is looked up. A layout whose root is not a
      // LinearLayout therefore throws ClassCastException here, even when later views are also
      // missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.filter_container;
      LinearLayout filterContainer = rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_confirm;
      ConstraintLayout resetConfirm = rootView.findViewById(id);
      if (resetConfirm == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new MomentZhaokaoFilterViewBinding((LinearLayout) rootView, confirm, confirmShadow,
          rootContainer, filterContainer, maskView, reset, resetConfirm, scrollView);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
