/*
 * Binds the video_lottery_coupon_info_view layout: its root ConstraintLayout plus eight children
 * found by id, namely four TextViews, one ImageView, one Guideline and two plain Views. inflate
 * loads the layout and hands it to bind, which checks the eight ids in a fixed order and returns
 * the object only when every one is found; otherwise it throws with the name of the first missing
 * id. The fields are final and set once in the constructor, and getRoot returns the stored root.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryCouponInfoViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView couponItemDesc;
    @NonNull
    public final Guideline couponItemGuideline;
    @NonNull
    public final View couponItemLeft;
    @NonNull
    public final TextView couponItemPrice;
    @NonNull
    public final View couponItemRight;
    @NonNull
    public final TextView couponItemScope;
    @NonNull
    public final TextView couponItemTime;
    @NonNull
    public final ImageView couponItemType;

    public VideoLotteryCouponInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView couponItemDesc, @NonNull Guideline couponItemGuideline, @NonNull View couponItemLeft, @NonNull TextView couponItemPrice, @NonNull View couponItemRight, @NonNull TextView couponItemScope, @NonNull TextView couponItemTime, @NonNull ImageView couponItemType) {
        this.rootView = rootView;
        this.couponItemDesc = couponItemDesc;
        this.couponItemGuideline = couponItemGuideline;
        this.couponItemLeft = couponItemLeft;
        this.couponItemPrice = couponItemPrice;
        this.couponItemRight = couponItemRight;
        this.couponItemScope = couponItemScope;
        this.couponItemTime = couponItemTime;
        this.couponItemType = couponItemType;
    }

    @NonNull
    public static VideoLotteryCouponInfoViewBinding bind(@NonNull View view) {
        // Reusing id across lookups keeps the last attempted id available for the error message.
        int id = R.id.coupon_item_desc;
        TextView couponItemDesc = view.findViewById(id);
        // Lookups run in the order desc, guideline, left, price, right, scope, time, type; if both
        // price and time were missing, only price would be reported, because the nesting stops at
        // the first null.
        if (couponItemDesc != null) {
            id = R.id.coupon_item_guideline;
            Guideline couponItemGuideline = view.findViewById(id);
            if (couponItemGuideline != null) {
                id = R.id.coupon_item_left;
                View couponItemLeft = view.findViewById(id);
                if (couponItemLeft != null) {
                    id = R.id.coupon_item_price;
                    TextView couponItemPrice = view.findViewById(id);
                    if (couponItemPrice != null) {
                        id = R.id.coupon_item_right;
                        View couponItemRight = view.findViewById(id);
                        if (couponItemRight != null) {
                            id = R.id.coupon_item_scope;
                            TextView couponItemScope = view.findViewById(id);
                            if (couponItemScope != null) {
                                id = R.id.coupon_item_time;
                                TextView couponItemTime = view.findViewById(id);
                                if (couponItemTime != null) {
                                    id = R.id.coupon_item_type;
                                    ImageView couponItemType = view.findViewById(id);
                                    if (couponItemType != null) {
                                        // The root is cast to ConstraintLayout, so bind also
                                        // fails, with ClassCastException, on a root of any other
                                        // class.
                                        return new VideoLotteryCouponInfoViewBinding((ConstraintLayout) view, couponItemDesc, couponItemGuideline, couponItemLeft, couponItemPrice, couponItemRight, couponItemScope, couponItemTime, couponItemType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoLotteryCouponInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoLotteryCouponInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach set to false so that layout params come from viewGroup when one is
        // given, while attaching is done below only on request.
        View view = layoutInflater.inflate(R.layout.video_lottery_coupon_info_view, viewGroup, false);
        if (attachToParent) {
            // Asking to attach with a null viewGroup cannot succeed here, so callers must pass a
            // parent whenever attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
