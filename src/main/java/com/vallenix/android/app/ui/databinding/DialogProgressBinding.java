/*
 * Binds the progress dialog layout, a FrameLayout root holding a ProgressBar. inflate builds the
 * view tree and passes it to bind. bind looks up the spinner by id and fails fast if the spinner
 * is missing.
 */
package com.vallenix.android.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

/** Holds the views of R.layout.dialog_progress: a spinner over a frame. */
public final class DialogProgressBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressBar progress;

    public DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand. This way inflate
        // returns the layout's own root rather than the parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id = R.id.dialog_progress;
        ProgressBar progress = rootView.findViewById(id);
        // A missing spinner throws at once, with the resource name of the missing id, instead of
        // leaving a null field.
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new DialogProgressBinding((FrameLayout) rootView, progress);
    }
}
