/*
 * Holds typed references to the arrow, icon, title and nested RecyclerView of the
 * zjmaterial_home_item_typ2 layout. inflate builds the tree and hands its root to bind. bind looks
 * up the four children in order and constructs the binding once all are found. Because the
 * RecyclerView sits inside this item, a caller has to set up its own adapter and layout for it
 * through viewLabelContent.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialHomeItemTyp2Binding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewArrow;

    @NonNull
    public final ImageView viewIcon;

    @NonNull
    public final RecyclerView viewLabelContent;

    @NonNull
    public final TextView viewTitle;

    /**
     * Assigns views without checking them; only bind ensures none is null.
     */
    public ZjmaterialHomeItemTyp2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView viewArrow, @NonNull ImageView viewIcon,
            @NonNull RecyclerView viewLabelContent, @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.viewArrow = viewArrow;
        this.viewIcon = viewIcon;
        this.viewLabelContent = viewLabelContent;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialHomeItemTyp2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can build LayoutParams; attaching is left to the
        // addView step below.
        View root = inflater.inflate(R.layout.zjmaterial_home_item_typ2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialHomeItemTyp2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.viewArrow;
            ImageView viewArrow = rootView.findViewById(id);
            if (viewArrow == null) {
                break missingId;
            }

            id = R.id.viewIcon;
            ImageView viewIcon = rootView.findViewById(id);
            if (viewIcon == null) {
                break missingId;
            }

            id = R.id.viewLabelContent;
            // If the view at this id is not a RecyclerView, the typed assignment throws
            // ClassCastException rather than reporting a missing view.
            RecyclerView viewLabelContent = rootView.findViewById(id);
            if (viewLabelContent == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ZjmaterialHomeItemTyp2Binding((ConstraintLayout) rootView, viewArrow,
                    viewIcon, viewLabelContent, viewTitle);
        }
        // Example: if only viewTitle is absent, the first three lookups pass, id equals
        // R.id.viewTitle, and the message ends with package:id/viewTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
