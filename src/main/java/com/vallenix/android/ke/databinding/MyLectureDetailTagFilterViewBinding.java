/*
 * Binds the tag filter overlay under a ConstraintLayout root: a mask view, a panel, a ScrollView
 * wrapping a LinearLayout group container, and reset and confirm texts. inflate builds the overlay
 * and calls bind. bind checks six children in a fixed order and constructs the binding only if all
 * of them exist. The fields are final, so a binding always refers to the views of the tree it was
 * made from.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_tag_filter_view: the mask, the panel with the tag groups in a scroll view, and the reset and confirm buttons.
 */
public final class MyLectureDetailTagFilterViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * mask and panel are plain Views, so only View methods can be used on them without a cast.
     */
    @NonNull
    public final View mask;
    @NonNull
    public final View panel;
    @NonNull
    public final ScrollView scrollView;
    /**
     * groupContainer is found by searching the whole subtree from the root, not from scrollView,
     * so it is found wherever it sits in the layout.
     */
    @NonNull
    public final LinearLayout groupContainer;
    @NonNull
    public final TextView reset;
    @NonNull
    public final TextView confirm;

    public MyLectureDetailTagFilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View mask, @NonNull View panel, @NonNull ScrollView scrollView, @NonNull LinearLayout groupContainer, @NonNull TextView reset, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.mask = mask;
        this.panel = panel;
        this.scrollView = scrollView;
        this.groupContainer = groupContainer;
        this.reset = reset;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailTagFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.my_lecture_detail_tag_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailTagFilterViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run mask, panel, scroll_view, group_container, reset, confirm. id is set
            // before each one so the error path names the first absent view.
            id = R.id.mask;
            View mask = rootView.findViewById(id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.panel;
            View panel = rootView.findViewById(id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.group_container;
            LinearLayout groupContainer = rootView.findViewById(id);
            if (groupContainer == null) {
                break missingId;
            }

            id = R.id.reset;
            TextView reset = rootView.findViewById(id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            // All six children were found; the root must be a ConstraintLayout for this cast.
            return new MyLectureDetailTagFilterViewBinding((ConstraintLayout) rootView, mask, panel, scrollView, groupContainer, reset, confirm);
        }
        // Example: a layout missing only reset fails right after group_container, and the message
        // ends with id/reset. confirm is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
