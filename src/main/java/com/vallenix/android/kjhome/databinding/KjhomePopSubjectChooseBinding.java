/*
 * Binds the subject-choice popup layout: a FrameLayout root with a close icon, an included
 * progress dialog, a subject list and a title. inflate creates the view without attaching it and
 * delegates to bind. bind resolves the children in a fixed order and throws a NullPointerException
 * naming the first missing id.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.databinding.DialogProgressBinding;
import com.vallenix.android.kjhome.R;

import unnamed.ViewBinding2;

public final class KjhomePopSubjectChooseBinding implements ViewBinding2 {
    @NonNull
    public final ImageView close;

    /**
     * A child binding built from the included view found under viewDialog, rather than a plain
     * view reference.
     */
    @NonNull
    public final DialogProgressBinding dialog;

    @NonNull
    public final RecyclerView subjectContent;

    @NonNull
    public final TextView subjectTitle;

    @NonNull
    public final FrameLayout rootView;

    public KjhomePopSubjectChooseBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull DialogProgressBinding dialogProgressBinding, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.close = imageView;
        this.dialog = dialogProgressBinding;
        this.subjectContent = recyclerView;
        this.subjectTitle = textView;
    }

    /**
     * Lookup order is viewClose, viewDialog, viewSubjectContent, viewSubjectTitle. Only the
     * presence of the included dialog view is checked here; its own children are resolved by
     * DialogProgressBinding.bind before the remaining lookups run.
     */
    @NonNull
    public static KjhomePopSubjectChooseBinding bind(@NonNull View view) {
        int id = R.id.viewClose;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.viewDialog;
            View findViewById = view.findViewById(id);
            if (findViewById != null) {
                DialogProgressBinding bind = DialogProgressBinding.bind(findViewById);
                id = R.id.viewSubjectContent;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.viewSubjectTitle;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        // The root is cast to FrameLayout, so bind only accepts a view that is a
                        // FrameLayout.
                        return new KjhomePopSubjectChooseBinding((FrameLayout) view, imageView, bind, recyclerView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static KjhomePopSubjectChooseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * During inflation the parent only supplies layout params. When attachToParent is true the
     * view is added to it afterwards, which needs a non-null parent.
     */
    @NonNull
    public static KjhomePopSubjectChooseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.kjhome_pop_subject_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
