/*
 * Holds typed references to the views of the zjti_item_paperlist_item1 layout: a ConstraintLayout
 * root with three icon and count pairs (composition, objective, subjective), a divider, a download
 * label and a paper label. Callers either inflate the layout, which then calls bind on the new
 * root, or pass an already inflated root straight to bind. bind looks up each child by id and
 * builds the object only when all nine are found, so a constructed instance has no null fields.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiItemPaperlistItem1Binding implements ViewBinding2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewComposition;

    @NonNull
    public final TextView viewCompositionNum;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final TextView viewDownload;

    @NonNull
    public final ImageView viewObjective;

    @NonNull
    public final TextView viewObjectiveNum;

    @NonNull
    public final TextView viewPaperLabel;

    @NonNull
    public final ImageView viewSubjective;

    @NonNull
    public final TextView viewSubjectiveNum;

    /**
     * Stores the views as given, without any checks; bind is the path that finds them under one
     * root and rejects a missing one before this runs.
     */
    public ZjtiItemPaperlistItem1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewComposition, @NonNull TextView viewCompositionNum, @NonNull View viewDivider, @NonNull TextView viewDownload, @NonNull ImageView viewObjective, @NonNull TextView viewObjectiveNum, @NonNull TextView viewPaperLabel, @NonNull ImageView viewSubjective, @NonNull TextView viewSubjectiveNum) {
        this.rootView = rootView;
        this.viewComposition = viewComposition;
        this.viewCompositionNum = viewCompositionNum;
        this.viewDivider = viewDivider;
        this.viewDownload = viewDownload;
        this.viewObjective = viewObjective;
        this.viewObjectiveNum = viewObjectiveNum;
        this.viewPaperLabel = viewPaperLabel;
        this.viewSubjective = viewSubjective;
        this.viewSubjectiveNum = viewSubjectiveNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ZjtiItemPaperlistItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjtiItemPaperlistItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, so the inflater returns the layout
        // root rather than the parent, while parent is still used to build the root's layout
        // params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.zjti_item_paperlist_item1, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjtiItemPaperlistItem1Binding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // break leaves it naming the view that was missing. Lookups run in a fixed order and stop
        // at the first miss: if viewDivider is absent, viewComposition and viewCompositionNum are
        // found, id is R.id.viewDivider, and the exception names that resource.
        int id;
        missingId: {
            id = R.id.viewComposition;
            ImageView viewComposition = rootView.findViewById(id);
            if (viewComposition == null) {
                break missingId;
            }

            id = R.id.viewCompositionNum;
            TextView viewCompositionNum = rootView.findViewById(id);
            if (viewCompositionNum == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewDownload;
            TextView viewDownload = rootView.findViewById(id);
            if (viewDownload == null) {
                break missingId;
            }

            id = R.id.viewObjective;
            ImageView viewObjective = rootView.findViewById(id);
            if (viewObjective == null) {
                break missingId;
            }

            id = R.id.viewObjectiveNum;
            TextView viewObjectiveNum = rootView.findViewById(id);
            if (viewObjectiveNum == null) {
                break missingId;
            }

            id = R.id.viewPaperLabel;
            TextView viewPaperLabel = rootView.findViewById(id);
            if (viewPaperLabel == null) {
                break missingId;
            }

            id = R.id.viewSubjective;
            ImageView viewSubjective = rootView.findViewById(id);
            if (viewSubjective == null) {
                break missingId;
            }

            id = R.id.viewSubjectiveNum;
            TextView viewSubjectiveNum = rootView.findViewById(id);
            if (viewSubjectiveNum == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new ZjtiItemPaperlistItem1Binding((ConstraintLayout) rootView, viewComposition, viewCompositionNum, viewDivider, viewDownload, viewObjective, viewObjectiveNum, viewPaperLabel, viewSubjective, viewSubjectiveNum);
        }
        // Reached only through a break, and getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
