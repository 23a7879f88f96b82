/*
 * Holds typed references to the two ImageViews of the zjmaterial_home_item_typ3 layout. inflate
 * builds the tree, optionally attaches it, and then calls bind. bind checks both ids in order and
 * throws naming the first one it cannot find.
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

public final class ZjmaterialHomeItemTyp3Binding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the id list_header; the field name drops the underscore.
     */
    @NonNull
    public final ImageView listHeader;

    @NonNull
    public final ImageView viewMaterialAuto;

    public ZjmaterialHomeItemTyp3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView listHeader, @NonNull ImageView viewMaterialAuto) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.viewMaterialAuto = viewMaterialAuto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialHomeItemTyp3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.zjmaterial_home_item_typ3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp3Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Checked first, so if both images are missing the error names list_header.
            id = R.id.list_header;
            ImageView listHeader = rootView.findViewById(id);
            if (listHeader == null) {
                break missingId;
            }

            id = R.id.viewMaterialAuto;
            ImageView viewMaterialAuto = rootView.findViewById(id);
            if (viewMaterialAuto == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ZjmaterialHomeItemTyp3Binding((ConstraintLayout) rootView, listHeader,
                    viewMaterialAuto);
        }
        // Example: with list_header present and viewMaterialAuto absent, id is
        // R.id.viewMaterialAuto at the break, and the message ends with
        // package:id/viewMaterialAuto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
