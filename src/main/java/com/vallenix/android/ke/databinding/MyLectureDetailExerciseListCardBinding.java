/*
 * Gives typed access to an exercise list card: the unfinished-count text, the view-all text and
 * the RecyclerView that holds the exercises. inflate builds the card from its layout and hands the
 * tree to bind. bind checks every required child before calling the constructor, so a binding it
 * returns never holds a null field.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_exercise_list_card: the count of exercises to do, the link to all and the list.
 */
public final class MyLectureDetailExerciseListCardBinding implements ViewBinding2 {
    /**
     * The card's LinearLayout root, which getRoot returns with its exact type.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView unfinishedCount;
    @NonNull
    public final TextView viewAll;
    @NonNull
    public final RecyclerView recyclerView;

    public MyLectureDetailExerciseListCardBinding(@NonNull LinearLayout rootView, @NonNull TextView unfinishedCount, @NonNull TextView viewAll, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.unfinishedCount = unfinishedCount;
        this.viewAll = viewAll;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailExerciseListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false makes the inflater size the root from the
        // parent's layout params without adding it. The addView below attaches only when asked,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.my_lecture_detail_exercise_list_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailExerciseListCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // holding the id last searched for, which is the missing one.
        missingId: {
            id = R.id.unfinished_count;
            TextView unfinishedCount = rootView.findViewById(id);
            if (unfinishedCount == null) {
                break missingId;
            }

            id = R.id.view_all;
            TextView viewAll = rootView.findViewById(id);
            if (viewAll == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The list is looked up as a RecyclerView; this binding sets neither its adapter nor
            // its layout manager.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new MyLectureDetailExerciseListCardBinding((LinearLayout) rootView, unfinishedCount, viewAll, recyclerView);
        }
        // Example: if view_all is missing, the search stops there and id holds R.id.view_all. The
        // exception message then ends with that name, and recycler_view is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
