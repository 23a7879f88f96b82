/*
 * Binds a layout that is a single LinearLayout, exposing it both as rootView and as container.
 * bind does no ID lookup, so it cannot fail over an absent child. It only rejects null and any
 * root that is not a LinearLayout.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.setting.R;

import unnamed.ViewBinding2;

public final class VipMemberItemsBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    public VipMemberItemsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMemberItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMemberItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_member_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMemberItemsBinding bind(@NonNull View rootView) {
        // Casting null succeeds without error, so without this check a null argument would produce
        // a binding whose two fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView are the same object, so views added through either end up in the
        // same layout.
        LinearLayout container = (LinearLayout) rootView;
        return new VipMemberItemsBinding((LinearLayout) rootView, container);
    }
}
