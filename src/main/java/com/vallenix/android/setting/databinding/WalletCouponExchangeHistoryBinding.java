/*
 * Binds the coupon exchange history screen, whose ConstraintLayout root holds a TextView with ID
 * hint, a RecyclerView and a title bar. Both inflate overloads lead to bind, which finds the three
 * children in the order hint, recycler_view, title_bar. It builds the binding only when all three
 * are present. Otherwise it throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.setting.R;

import unnamed.ViewBinding2;

public final class WalletCouponExchangeHistoryBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    public WalletCouponExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hint, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.hint = hint;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletCouponExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletCouponExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the root itself, which bind needs. The
        // parent, if any, only supplies layout params before the optional addView.
        View root = inflater.inflate(R.layout.wallet_coupon_exchange_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletCouponExchangeHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hint;
            // The generic findViewById result is cast to TextView on assignment. A view of another
            // class under hint throws ClassCastException here, before the null check is reached.
            TextView hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root class throws
            // ClassCastException even if all three children exist.
            return new WalletCouponExchangeHistoryBinding((ConstraintLayout) rootView, hint,
                    recyclerView, titleBar);
        }
        // With the package:type/entry form, a missing title bar would be reported with a name
        // ending in id/title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
