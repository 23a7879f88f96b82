/*
 * Binds the position-select item layout, a FrameLayout root with a RoundCornerButton background
 * and a name TextView, to typed fields. Both inflate overloads end in bind. bind finds the two
 * children by id and throws naming the first absent one, so a binding it returns holds both views.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjmkds.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class ZjmkdsItemPosSelectBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundCornerButton bg;

    @NonNull
    public final TextView name;

    public ZjmkdsItemPosSelectBinding(@NonNull FrameLayout rootView,
            @NonNull RoundCornerButton bg, @NonNull TextView name) {
        this.rootView = rootView;
        this.bg = bg;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmkdsItemPosSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmkdsItemPosSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true the parent must be non-null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.zjmkds_item_pos_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmkdsItemPosSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.viewBg;
            // The RoundCornerButton type comes from this assignment, so a view of another class
            // under viewBg throws ClassCastException rather than the missing-view error.
            RoundCornerButton bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.viewName;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            return new ZjmkdsItemPosSelectBinding((FrameLayout) rootView, bg, name);
        }
        // Reached only through a break, with id left on the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
