/*
 * Wraps an already inflated view that must contain a TextView with id emptyView. It has no inflate
 * methods, so bind is the only way to build it.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.ViewBinding2;

public final class VipEbookEmptyViewBinding implements ViewBinding2 {
    /**
     * Kept as plain View, so bind accepts a root of any class without a cast.
     */
    @NonNull
    public final View root;
    @NonNull
    public final TextView emptyView;

    public VipEbookEmptyViewBinding(@NonNull View root, @NonNull TextView emptyView) {
        this.root = root;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookEmptyViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emptyView;
            // findViewById also matches the root itself, so the root may itself be the emptyView
            // TextView.
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            return new VipEbookEmptyViewBinding(rootView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
