/*
 * Binds the course-detail container layout, with top and bottom images, a title, an exercise count
 * and a course container, all under a ConstraintLayout root. Both inflate overloads inflate the
 * layout detached and call bind, which finds the six required children in order. The first one
 * absent stops the search and causes a NullPointerException naming its id. The binding stores only
 * these references.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;

import unnamed.ViewBinding2;

public final class KjstudyLayoutDetailCourseBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottom;

    @NonNull
    public final View courseBottom;

    @NonNull
    public final ConstraintLayout courseContainer;

    @NonNull
    public final TextView exerciseNum;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView top;

    /**
     * Parameters follow field order and bind passes them by position. bottom and top are both
     * ImageView, so swapping them would compile.
     */
    public KjstudyLayoutDetailCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottom, @NonNull View courseBottom,
            @NonNull ConstraintLayout courseContainer, @NonNull TextView exerciseNum,
            @NonNull TextView title, @NonNull ImageView top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.courseBottom = courseBottom;
        this.courseContainer = courseContainer;
        this.exerciseNum = exerciseNum;
        this.title = title;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KjstudyLayoutDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KjstudyLayoutDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate so the parent only supplies LayoutParams; attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.kjstudy_layout_detail_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A miss on any lookup breaks out of the labeled block with id set to that lookup's id, and
     * the code after the block reports it. If all six are found, the constructor runs once.
     */
    @NonNull
    public static KjstudyLayoutDetailCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // viewBottom, viewCourseBottom and viewTitle are also used by other item layouts.
            // Lookups here only search this root's subtree, so the bindings do not interfere as
            // long as each is bound to its own root.
            id = R.id.viewBottom;
            ImageView bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.viewCourseBottom;
            View courseBottom = rootView.findViewById(id);
            if (courseBottom == null) {
                break missingId;
            }

            id = R.id.viewCourseContainer;
            ConstraintLayout courseContainer = rootView.findViewById(id);
            if (courseContainer == null) {
                break missingId;
            }

            id = R.id.viewExerciseNum;
            TextView exerciseNum = rootView.findViewById(id);
            if (exerciseNum == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewTop;
            ImageView top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // Cast after all lookups; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new KjstudyLayoutDetailCourseBinding((ConstraintLayout) rootView, bottom,
                    courseBottom, courseContainer, exerciseNum, title, top);
        }
        // The message carries the package:id/entry name of the first missing id, for example
        // id/viewExerciseNum when that view is absent but the three before it exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
