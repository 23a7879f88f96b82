/*
 * Binds the kjstudy_item_banner layout: a root ConstraintLayout with an ImageCycleView banner
 * inside a CardView container. inflate inflates without attaching, adds the root to parent when
 * requested, and hands it to bind. bind resolves home_banner, then homeBannerContainer, and throws
 * naming the first one that is absent.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

public final class KjstudyItemBannerBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageCycleView banner;

  @NonNull
  public final CardView bannerContainer;

  public KjstudyItemBannerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageCycleView banner, @NonNull CardView bannerContainer) {
    this.root = root;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KjstudyItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KjstudyItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kjstudy_item_banner, parent, false);
    // Attachment is done by hand after inflation, so a true attachToParent with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KjstudyItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; reaching the constructor means both views
    // were found, and the cast there assumes the root is a ConstraintLayout.
    missingId: {
      id = R.id.home_banner;
      ImageCycleView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.homeBannerContainer;
      CardView bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new KjstudyItemBannerBinding((ConstraintLayout) rootView, banner, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
