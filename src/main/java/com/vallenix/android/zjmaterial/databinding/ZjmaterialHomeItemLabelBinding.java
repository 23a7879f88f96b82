/*
 * Holds typed references to the arrow, divider and label views of the zjmaterial_home_item_label
 * layout. inflate builds the tree and passes its root to bind. bind finds the three children by id
 * and only then constructs the binding; it throws if any child is absent.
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

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialHomeItemLabelBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewArrow;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final TextView viewLabel;

    /**
     * Does no validation; the non-null guarantee of the fields comes only from bind's checks.
     */
    public ZjmaterialHomeItemLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView viewArrow, @NonNull View viewDivider,
            @NonNull TextView viewLabel) {
        this.rootView = rootView;
        this.viewArrow = viewArrow;
        this.viewDivider = viewDivider;
        this.viewLabel = viewLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialHomeItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so layout_ attributes on the root get no parent LayoutParams and the
        // root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialHomeItemLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the optional addView below is the only place the root is attached;
        // a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.zjmaterial_home_item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialHomeItemLabelBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.viewArrow;
            // A view at this id of a type other than ImageView fails the typed assignment with
            // ClassCastException.
            ImageView viewArrow = rootView.findViewById(id);
            if (viewArrow == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewLabel;
            TextView viewLabel = rootView.findViewById(id);
            if (viewLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ZjmaterialHomeItemLabelBinding((ConstraintLayout) rootView, viewArrow,
                    viewDivider, viewLabel);
        }
        // Example: if viewArrow and viewDivider exist but viewLabel does not, id is R.id.viewLabel
        // when the block is left, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
