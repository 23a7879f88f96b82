/*
 * Wraps the views of the ke_goods_guide_item layout, whose root is a ShadowLayout holding two
 * image views, a DotsIndicator, a ViewPager2 and title and subtitle text. The inflate methods
 * build the tree from the layout and pass its root to bind. bind looks up every child by ID and
 * gives them to the constructor, which only stores them. getRoot returns the ShadowLayout, so the
 * whole item can be added to a parent.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.ke.R;
import com.vallenix.android.ui.DotsIndicator;
import com.lihang.ShadowLayout;

import unnamed.ViewBinding2;

public final class KeGoodsGuideItemBinding implements ViewBinding2 {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView guidesArrow;

  @NonNull
  public final ImageView guidesBackground;

  @NonNull
  public final DotsIndicator guidesDotsIndicator;

  @NonNull
  public final ViewPager2 guidesViewpager;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public KeGoodsGuideItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView guidesArrow,
      @NonNull ImageView guidesBackground, @NonNull DotsIndicator guidesDotsIndicator,
      @NonNull ViewPager2 guidesViewpager, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.guidesArrow = guidesArrow;
    this.guidesBackground = guidesBackground;
    this.guidesDotsIndicator = guidesDotsIndicator;
    this.guidesViewpager = guidesViewpager;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeGoodsGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout params;
    // they are set only once someone adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeGoodsGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout params match that parent; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ke_goods_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeGoodsGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order arrow, background, dots indicator, viewpager, subtitle,
    // title, and the first one missing ends the search. A view found with the wrong type throws
    // ClassCastException on assignment instead of reaching the error message.
    missingId: {
      id = R.id.guides_arrow;
      ImageView guidesArrow = rootView.findViewById(id);
      if (guidesArrow == null) {
        break missingId;
      }

      id = R.id.guides_background;
      ImageView guidesBackground = rootView.findViewById(id);
      if (guidesBackground == null) {
        break missingId;
      }

      id = R.id.guides_dots_indicator;
      DotsIndicator guidesDotsIndicator = rootView.findViewById(id);
      if (guidesDotsIndicator == null) {
        break missingId;
      }

      id = R.id.guides_viewpager;
      ViewPager2 guidesViewpager = rootView.findViewById(id);
      if (guidesViewpager == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ShadowLayout.
      return new KeGoodsGuideItemBinding((ShadowLayout) rootView, guidesArrow, guidesBackground,
          guidesDotsIndicator, guidesViewpager, subtitle, title);
    }
    // id still holds the ID of the view that failed, and its resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
