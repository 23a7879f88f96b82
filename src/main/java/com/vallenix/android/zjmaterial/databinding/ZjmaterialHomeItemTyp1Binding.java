/*
 * Holds typed references to the two images and two part views of the zjmaterial_home_item_typ1
 * layout. inflate creates the tree and passes its root to bind. bind checks the four children in a
 * fixed order and constructs the binding only when all are present. A missing child makes it throw
 * before any binding exists.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialHomeItemTyp1Binding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewMaterial;

    @NonNull
    public final ImageView viewMorning;

    @NonNull
    public final View viewPart1;

    @NonNull
    public final View viewPart2;

    /**
     * Stores the views unchecked; bind is what guarantees they are non-null.
     */
    public ZjmaterialHomeItemTyp1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView viewMaterial, @NonNull ImageView viewMorning,
            @NonNull View viewPart1, @NonNull View viewPart2) {
        this.rootView = rootView;
        this.viewMaterial = viewMaterial;
        this.viewMorning = viewMorning;
        this.viewPart1 = viewPart1;
        this.viewPart2 = viewPart2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialHomeItemTyp1Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent LayoutParams are built for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of LayoutInflater and done by the addView below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zjmaterial_home_item_typ1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.viewMaterial;
            ImageView viewMaterial = rootView.findViewById(id);
            if (viewMaterial == null) {
                break missingId;
            }

            id = R.id.viewMorning;
            ImageView viewMorning = rootView.findViewById(id);
            if (viewMorning == null) {
                break missingId;
            }

            id = R.id.viewPart1;
            // viewPart1 and viewPart2 are typed as plain View, so any widget at these ids is
            // accepted; only their absence fails.
            View viewPart1 = rootView.findViewById(id);
            if (viewPart1 == null) {
                break missingId;
            }

            id = R.id.viewPart2;
            View viewPart2 = rootView.findViewById(id);
            if (viewPart2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ZjmaterialHomeItemTyp1Binding((ConstraintLayout) rootView, viewMaterial,
                    viewMorning, viewPart1, viewPart2);
        }
        // Example: with viewMaterial and viewMorning found but viewPart1 absent, id holds
        // R.id.viewPart1 at the break, and viewPart2 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
