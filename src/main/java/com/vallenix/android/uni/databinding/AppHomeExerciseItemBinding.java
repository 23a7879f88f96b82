/*
 * Binds the app_home_exercise_item layout to typed final fields for its six required child views
 * plus the root. Callers inflate through the overloads or call bind on an existing root. Bind
 * checks children in declaration order, stores the root itself in two fields, and throws a
 * NullPointerException naming the first child id it cannot find.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.RootViewBinding;

public final class AppHomeExerciseItemBinding implements RootViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView viewBottomLine;
    /**
     * Typed only as View, so bind accepts any view class under this id, and the same holds for
     * viewTop.
     */
    @NonNull
    public final View viewBottomSpace;
    @NonNull
    public final ImageView viewDot;
    /**
     * Same object as rootView, because bind assigns it from a cast of the root rather than a
     * lookup, so it can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView viewImage;
    @NonNull
    public final View viewTop;
    @NonNull
    public final ImageView viewTopLine;

    /**
     * Stores the given views as they are and does no null checks itself. The non-null guarantee of
     * the fields therefore holds only for bindings created by bind.
     */
    public AppHomeExerciseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewBottomLine,
            @NonNull View viewBottomSpace, @NonNull ImageView viewDot, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView viewImage, @NonNull View viewTop, @NonNull ImageView viewTopLine) {
        this.rootView = rootView;
        this.viewBottomLine = viewBottomLine;
        this.viewBottomSpace = viewBottomSpace;
        this.viewDot = viewDot;
        this.rootLayout = rootLayout;
        this.viewImage = viewImage;
        this.viewTop = viewTop;
        this.viewTopLine = viewTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppHomeExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppHomeExerciseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while still
        // returning the root itself, which bind requires.
        View root = inflater.inflate(R.layout.app_home_exercise_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppHomeExerciseItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.viewBottomLine;
            ImageView viewBottomLine = rootView.findViewById(id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.viewBottomSpace;
            View viewBottomSpace = rootView.findViewById(id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            id = R.id.viewDot;
            ImageView viewDot = rootView.findViewById(id);
            if (viewDot == null) {
                break missingId;
            }

            // The cast sits between lookups yet never breaks out. If the root is not a
            // ConstraintLayout it throws ClassCastException instead of the missing-view exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.viewImage;
            ImageView viewImage = rootView.findViewById(id);
            if (viewImage == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.viewTopLine;
            ImageView viewTopLine = rootView.findViewById(id);
            if (viewTopLine == null) {
                break missingId;
            }

            return new AppHomeExerciseItemBinding((ConstraintLayout) rootView, viewBottomLine, viewBottomSpace,
                    viewDot, rootLayout, viewImage, viewTop, viewTopLine);
        }
        // With six lookups, id reports only the first gap: if viewDot and viewTop are both absent,
        // the message names viewDot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
