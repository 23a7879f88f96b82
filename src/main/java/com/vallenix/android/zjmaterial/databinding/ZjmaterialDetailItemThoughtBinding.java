/*
 * Holds typed references to the views of the zjmaterial_detail_item_thought layout, so callers
 * look each one up only once. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds the six child views by id in a fixed order and passes them, with the root, to
 * the constructor. A binding is returned only when every view is present; otherwise bind throws
 * before any object is built.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialDetailItemThoughtBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView viewAnalysisContent;

    @NonNull
    public final TextView viewAnalysisLabel;

    @NonNull
    public final View viewDividerLine;

    @NonNull
    public final TextView viewModelLabel;

    @NonNull
    public final TextView viewQuesLabel;

    @NonNull
    public final TextView viewThoughtContent;

    /**
     * Stores the given views as they are, with no checks of its own; bind is the path that makes
     * sure each one is non-null and belongs to rootView's tree.
     */
    public ZjmaterialDetailItemThoughtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewAnalysisContent,
            @NonNull TextView viewAnalysisLabel, @NonNull View viewDividerLine,
            @NonNull TextView viewModelLabel, @NonNull TextView viewQuesLabel,
            @NonNull TextView viewThoughtContent) {
        this.rootView = rootView;
        this.viewAnalysisContent = viewAnalysisContent;
        this.viewAnalysisLabel = viewAnalysisLabel;
        this.viewDividerLine = viewDividerLine;
        this.viewModelLabel = viewModelLabel;
        this.viewQuesLabel = viewQuesLabel;
        this.viewThoughtContent = viewThoughtContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialDetailItemThoughtBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater makes no parent LayoutParams from the root's layout_
        // attributes, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialDetailItemThoughtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to LayoutInflater only so it can build matching LayoutParams; attach is
        // always false here, so attaching happens below as one explicit step.
        View root = inflater.inflate(R.layout.zjmaterial_detail_item_thought, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialDetailItemThoughtBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.viewAnalysisContent;
            TextView viewAnalysisContent = rootView.findViewById(id);
            if (viewAnalysisContent == null) {
                break missingId;
            }

            id = R.id.viewAnalysisLabel;
            TextView viewAnalysisLabel = rootView.findViewById(id);
            if (viewAnalysisLabel == null) {
                break missingId;
            }

            id = R.id.viewDividerLine;
            View viewDividerLine = rootView.findViewById(id);
            if (viewDividerLine == null) {
                break missingId;
            }

            id = R.id.viewModelLabel;
            TextView viewModelLabel = rootView.findViewById(id);
            if (viewModelLabel == null) {
                break missingId;
            }

            id = R.id.viewQuesLabel;
            TextView viewQuesLabel = rootView.findViewById(id);
            if (viewQuesLabel == null) {
                break missingId;
            }

            id = R.id.viewThoughtContent;
            TextView viewThoughtContent = rootView.findViewById(id);
            if (viewThoughtContent == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even when all six
            // children were found.
            return new ZjmaterialDetailItemThoughtBinding((ConstraintLayout) rootView,
                    viewAnalysisContent, viewAnalysisLabel, viewDividerLine, viewModelLabel,
                    viewQuesLabel, viewThoughtContent);
        }
        // Example: if only viewQuesLabel is absent, the first four lookups succeed and id still
        // holds R.id.viewQuesLabel at the break, so the message ends with a name of the form
        // package:id/viewQuesLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
