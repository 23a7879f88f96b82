/*
 * Binds the coupon exchange screen, whose ConstraintLayout root holds a title bar, a top
 * LinearLayout, three TextViews and a RecyclerView. inflate produces the view tree and hands its
 * root to bind. bind fetches the six children by ID in a fixed order and returns a binding with
 * all of them. If any lookup fails, it throws a NullPointerException naming the first ID it could
 * not find. The fields are final, so a binding keeps pointing at the views of the tree it was
 * bound to.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.setting.R;

import unnamed.ViewBinding2;

public final class WalletCouponExchangeActivityBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView balanceTitle;

    @NonNull
    public final TextView historyTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout topLayout;

    public WalletCouponExchangeActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView balanceLabel, @NonNull TextView balanceTitle,
            @NonNull TextView historyTv, @NonNull RecyclerView recyclerView,
            @NonNull TitleBar titleBar, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.balanceLabel = balanceLabel;
        this.balanceTitle = balanceTitle;
        this.historyTv = historyTv;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletCouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false so the inflater returns the root itself, which bind needs. The
        // parent, when given, only supplies layout params, and addView attaches the root
        // afterwards on request.
        View root = inflater.inflate(R.layout.wallet_coupon_exchange_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletCouponExchangeActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup. A break leaves it at the ID that returned null,
        // and the code after the block turns that ID into a resource name for the message.
        missingId: {
            // This ID is spelled balanceLabel, unlike the snake_case IDs next to it. Renaming it
            // in the layout renames the R.id constant, so this reference must change with it.
            id = R.id.balanceLabel;
            TextView balanceLabel = rootView.findViewById(id);
            if (balanceLabel == null) {
                break missingId;
            }

            id = R.id.balance_title;
            TextView balanceTitle = rootView.findViewById(id);
            if (balanceTitle == null) {
                break missingId;
            }

            id = R.id.history_tv;
            TextView historyTv = rootView.findViewById(id);
            if (historyTv == null) {
                break missingId;
            }

            // recycler_view and title_bar are the same R.id constants that
            // WalletCouponExchangeHistoryBinding uses. Each binding searches only its own tree, so
            // the two screens do not interfere.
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

            id = R.id.top_layout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // Runs only after all six lookups succeeded. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new WalletCouponExchangeActivityBinding((ConstraintLayout) rootView, balanceLabel,
                    balanceTitle, historyTv, recyclerView, titleBar, topLayout);
        }
        // getResourceName gives the package:type/entry form, so a missing list would be reported
        // with a name ending in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
