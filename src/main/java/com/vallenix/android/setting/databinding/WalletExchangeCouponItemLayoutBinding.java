/*
 * Binds one coupon item: a ConstraintLayout holding seven TextViews, a Guideline, a plain View
 * behind the price and a RoundCornerButton. The inflate overloads create the tree and pass its
 * root to bind. bind looks up the ten children by ID in a fixed order and returns a binding only
 * if every one exists. Otherwise it throws a NullPointerException with the resource name of the
 * first missing ID. The binding keeps no other state; each field is a direct reference into the
 * bound tree.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.setting.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class WalletExchangeCouponItemLayoutBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView discount;

    /**
     * A ConstraintLayout Guideline is still a child view in the tree, so findViewById locates it
     * like the others.
     */
    @NonNull
    public final Guideline divider;

    @NonNull
    public final TextView how;

    @NonNull
    public final TextView price;

    /**
     * Typed as plain View, so the layout can use any view class under price_bg without breaking
     * bind.
     */
    @NonNull
    public final View priceBg;

    @NonNull
    public final TextView rmb;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView type;

    @NonNull
    public final RoundCornerButton useButton;

    public WalletExchangeCouponItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView discount, @NonNull Guideline divider, @NonNull TextView how,
            @NonNull TextView price, @NonNull View priceBg, @NonNull TextView rmb,
            @NonNull TextView time, @NonNull TextView title, @NonNull TextView type,
            @NonNull RoundCornerButton useButton) {
        this.rootView = rootView;
        this.discount = discount;
        this.divider = divider;
        this.how = how;
        this.price = price;
        this.priceBg = priceBg;
        this.rmb = rmb;
        this.time = time;
        this.title = title;
        this.type = type;
        this.useButton = useButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletExchangeCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletExchangeCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false so the inflater returns the item root. The parent only supplies
        // layout params, and addView attaches the root afterwards when requested.
        View root = inflater.inflate(R.layout.wallet_exchange_coupon_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletExchangeCouponItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.discount;
            // Each generic findViewById result is cast to the declared type on assignment. A view
            // of another class under the ID throws ClassCastException here instead of reaching the
            // null check.
            TextView discount = rootView.findViewById(id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.divider;
            Guideline divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.how;
            TextView how = rootView.findViewById(id);
            if (how == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_bg;
            View priceBg = rootView.findViewById(id);
            if (priceBg == null) {
                break missingId;
            }

            id = R.id.rmb;
            TextView rmb = rootView.findViewById(id);
            if (rmb == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }

            // The field is named useButton, but the layout ID is use. Search for R.id.use when
            // tracing this view.
            id = R.id.use;
            RoundCornerButton useButton = rootView.findViewById(id);
            if (useButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views. If price_bg were absent, the break
            // after that lookup would skip this return and the message would name price_bg;
            // discount, divider, how and price would already have been found.
            return new WalletExchangeCouponItemLayoutBinding((ConstraintLayout) rootView, discount,
                    divider, how, price, priceBg, rmb, time, title, type, useButton);
        }
        // The resource name has the package:type/entry form, so the entry after the slash is the
        // layout ID to search for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
