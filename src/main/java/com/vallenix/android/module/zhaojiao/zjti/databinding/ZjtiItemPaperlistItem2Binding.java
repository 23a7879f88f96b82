/*
 * Holds typed references to the views of the zjti_item_paperlist_item2 layout: an inner container,
 * a shadowed download area with two download images, a rounded button, and status and title texts.
 * inflate builds the layout and hands its root to bind, or callers call bind on a root they
 * already have. bind finds all seven children by id under that root and constructs the object only
 * when none is missing, so every field is set once an instance exists.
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
import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.ui.RoundCornerShadowLayout;

import unnamed.ViewBinding2;

public final class ZjtiItemPaperlistItem2Binding implements ViewBinding2 {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout inside the layout, not the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RoundCornerShadowLayout downloadContainer;

    @NonNull
    public final ImageView downloadPaper;

    @NonNull
    public final ImageView downloadingPaper;

    @NonNull
    public final RoundCornerButton finishTimes;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textTitle;

    public ZjtiItemPaperlistItem2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull RoundCornerShadowLayout downloadContainer, @NonNull ImageView downloadPaper, @NonNull ImageView downloadingPaper, @NonNull RoundCornerButton finishTimes, @NonNull TextView textStatus, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.container = container;
        this.downloadContainer = downloadContainer;
        this.downloadPaper = downloadPaper;
        this.downloadingPaper = downloadingPaper;
        this.finishTimes = finishTimes;
        this.textStatus = textStatus;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjtiItemPaperlistItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root is returned, then adds it to parent by hand;
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ZjtiItemPaperlistItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zjti_item_paperlist_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjtiItemPaperlistItem2Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception can name the first view not found.
        // Field names differ from the ids, for example download_container fills downloadContainer.
        // If download_paper is missing, container and downloadContainer are found, id is
        // R.id.download_paper, and no later lookup runs.
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.download_container;
            RoundCornerShadowLayout downloadContainer = rootView.findViewById(id);
            if (downloadContainer == null) {
                break missingId;
            }

            id = R.id.download_paper;
            ImageView downloadPaper = rootView.findViewById(id);
            if (downloadPaper == null) {
                break missingId;
            }

            id = R.id.downloading_paper;
            ImageView downloadingPaper = rootView.findViewById(id);
            if (downloadingPaper == null) {
                break missingId;
            }

            id = R.id.finish_times;
            RoundCornerButton finishTimes = rootView.findViewById(id);
            if (finishTimes == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView textStatus = rootView.findViewById(id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException even when
            // all children exist.
            return new ZjtiItemPaperlistItem2Binding((ConstraintLayout) rootView, container, downloadContainer, downloadPaper, downloadingPaper, finishTimes, textStatus, textTitle);
        }
        // Reached only through a break; the message carries the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
