package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

/**
 * Holds the six views of R.layout.activity_welcome. bind either fills every field or throws, so
 * callers need no null checks.
 */
public final class ActivityWelcomeBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adLogoBgView;

  @NonNull
  public final ImageView adLogoView;

  @NonNull
  public final ImageView adView;

  @NonNull
  public final TextView countDownView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView sloganView;

  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adLogoBgView, @NonNull ImageView adLogoView, @NonNull ImageView adView,
      @NonNull TextView countDownView, @NonNull ImageView logoView,
      @NonNull ImageView sloganView) {
    this.rootView = rootView;
    this.adLogoBgView = adLogoBgView;
    this.adLogoView = adLogoView;
    this.adView = adView;
    this.countDownView = countDownView;
    this.logoView = logoView;
    this.sloganView = sloganView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, and it throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the message names the first
    // one. For example, ad_logo_bg_view is reported before ad_view.
    missingId: {
      id = R.id.ad_logo_bg_view;
      ImageView adLogoBgView = rootView.findViewById(id);
      if (adLogoBgView == null) {
        break missingId;
      }

      id = R.id.ad_logo_view;
      ImageView adLogoView = rootView.findViewById(id);
      if (adLogoView == null) {
        break missingId;
      }

      id = R.id.ad_view;
      ImageView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      TextView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.slogan_view;
      ImageView sloganView = rootView.findViewById(id);
      if (sloganView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException, never as the missing-view error.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, adLogoBgView, adLogoView,
          adView, countDownView, logoView, sloganView);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
