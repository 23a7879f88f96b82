/*
 * Holds typed references to the views of the home study card list item layout: eleven child views
 * plus the RelativeLayout root, covering the card name, cover, progress bar and totals. Both
 * inflate overloads end in bind. bind resolves every child ID under the root and only then calls
 * the constructor, so a missing child throws before any binding exists and each field of a
 * returned binding is non-null. The root must be a RelativeLayout, since bind casts it to that
 * type once all children are found.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class HomeStudyCardsRecyclerItemBinding implements ViewBinding2 {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView cardName;
    @NonNull
    public final TextView continueText;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView lastStudyIcon;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ConstraintLayout studyInfo;
    @NonNull
    public final TextView studyPersons;
    @NonNull
    public final ProgressBar studyProgress;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final RelativeLayout root;

    /**
     * Stores the views exactly as given, with no checks of its own; bind is the path that ensures
     * they are non-null and all come from one inflated layout.
     */
    public HomeStudyCardsRecyclerItemBinding(@NonNull RelativeLayout root, @NonNull View divider,
                                              @NonNull TextView cardName, @NonNull TextView continueText, @NonNull ImageView cover,
                                              @NonNull ImageView lastStudyIcon, @NonNull TextView progressText,
                                              @NonNull ConstraintLayout studyInfo, @NonNull TextView studyPersons, @NonNull ProgressBar studyProgress,
                                              @NonNull TextView totalText, @NonNull TextView totalLabel) {
        this.root = root;
        this.divider = divider;
        this.cardName = cardName;
        this.continueText = continueText;
        this.cover = cover;
        this.lastStudyIcon = lastStudyIcon;
        this.progressText = progressText;
        this.studyInfo = studyInfo;
        this.studyPersons = studyPersons;
        this.studyProgress = studyProgress;
        this.totalText = totalText;
        this.totalLabel = totalLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeStudyCardsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeStudyCardsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build the root's layout params, but false so it is not
        // attached yet; addView below does the attaching. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.home_study_cards_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on both paths, so a layout that lacks any expected child fails here with that
        // ID named.
        return bind(root);
    }

    @NonNull
    public static HomeStudyCardsRecyclerItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        // Each lookup sets id before testing its result, so on a break id holds the ID that was
        // not found; the return at the end of the block is reached only when all eleven lookups
        // succeed.
        missingId: {
            id = R.id.v_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.view_card_name;
            TextView cardName = rootView.findViewById(id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.viewContinue;
            TextView continueText = rootView.findViewById(id);
            if (continueText == null) {
                break missingId;
            }

            id = R.id.view_cover;
            ImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.viewLastStudy;
            ImageView lastStudyIcon = rootView.findViewById(id);
            if (lastStudyIcon == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.viewStudyInfo;
            ConstraintLayout studyInfo = rootView.findViewById(id);
            if (studyInfo == null) {
                break missingId;
            }

            id = R.id.viewStudyPersons;
            TextView studyPersons = rootView.findViewById(id);
            if (studyPersons == null) {
                break missingId;
            }

            id = R.id.viewStudyProgress;
            // The typed assignment casts the found view, so a view with this ID that is not a
            // ProgressBar throws ClassCastException instead of taking the missing-ID path.
            ProgressBar studyProgress = rootView.findViewById(id);
            if (studyProgress == null) {
                break missingId;
            }

            id = R.id.viewTotal;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.viewTotalLabel;
            TextView totalLabel = rootView.findViewById(id);
            if (totalLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout; it
            // runs only after every child was found.
            return new HomeStudyCardsRecyclerItemBinding((RelativeLayout) rootView, divider, cardName,
                    continueText, cover, lastStudyIcon, progressText, studyInfo, studyPersons,
                    studyProgress, totalText, totalLabel);
        }
        // getResourceName turns the int ID into package:type/name form. For example, if view_cover
        // is absent, cardName and the lookups before it succeed, id is left at R.id.view_cover,
        // and the message ends in id/view_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
