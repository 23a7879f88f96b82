/*
 * Binds the description item layout, a ConstraintLayout root with a label TextView and a value
 * TextView, to typed fields. Both inflate overloads funnel into bind. bind resolves the two
 * children by id in order and throws on the first one missing, so a caller gets either a complete
 * binding or an exception.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjmkds.R;

import unnamed.ViewBinding2;

public final class ZjmkdsItemDescBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView descLabel;

    public ZjmkdsItemDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull TextView descLabel) {
        this.rootView = rootView;
        this.desc = desc;
        this.descLabel = descLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmkdsItemDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmkdsItemDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Attaching is done separately so
        // one bind path serves both cases, and a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.zjmkds_item_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmkdsItemDescBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.viewDesc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.viewDescLabel;
            TextView descLabel = rootView.findViewById(id);
            if (descLabel == null) {
                break missingId;
            }

            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            return new ZjmkdsItemDescBinding((ConstraintLayout) rootView, desc, descLabel);
        }
        // id names the view whose lookup broke out of the block; it is turned into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
