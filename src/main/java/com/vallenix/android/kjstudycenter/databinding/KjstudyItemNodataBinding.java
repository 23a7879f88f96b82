/*
 * Binds the empty-state item, an image with a label and a consult text under a ConstraintLayout
 * root. inflate always ends in bind, which requires all three children and throws on the first one
 * missing.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

public final class KjstudyItemNodataBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView consult;

    @NonNull
    public final ImageView nodata;

    @NonNull
    public final TextView nodataLabel;

    public KjstudyItemNodataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView consult,
            @NonNull ImageView nodata, @NonNull TextView nodataLabel) {
        this.rootView = rootView;
        this.consult = consult;
        this.nodata = nodata;
        this.nodataLabel = nodataLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KjstudyItemNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KjstudyItemNodataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides LayoutParams; adding to the parent is
        // a separate step that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.kjstudy_item_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up consult, nodata and nodataLabel in that order. If only viewNodataLabel is absent,
     * the first two succeed, id is left at viewNodataLabel, and the message names it.
     */
    @NonNull
    public static KjstudyItemNodataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewConsult;
            TextView consult = rootView.findViewById(id);
            if (consult == null) {
                break missingId;
            }

            id = R.id.viewNodata;
            ImageView nodata = rootView.findViewById(id);
            if (nodata == null) {
                break missingId;
            }

            id = R.id.viewNodataLabel;
            TextView nodataLabel = rootView.findViewById(id);
            if (nodataLabel == null) {
                break missingId;
            }

            // Cast last, so a root that is not a ConstraintLayout throws ClassCastException only
            // after all three lookups succeed.
            return new KjstudyItemNodataBinding((ConstraintLayout) rootView, consult, nodata,
                    nodataLabel);
        }
        // Resolves the failing id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
