/*
 * Binds one exercise row, exposing its title, suggested time, time and start texts as final
 * fields. inflate creates the row and passes it to bind. bind searches the row for the four
 * children in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first one missing.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_exercise_list_item_view: an exercise with its suggested and open times and its start button.
 */
public final class MyLectureDetailExerciseListItemViewBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView suggestTime;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView start;

    /**
     * The constructor stores the views as given without checking them. Only bind verifies that
     * they exist, so direct callers must pass non-null views.
     */
    public MyLectureDetailExerciseListItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView suggestTime, @NonNull TextView time, @NonNull TextView start) {
        this.rootView = rootView;
        this.title = title;
        this.suggestTime = suggestTime;
        this.time = time;
        this.start = start;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailExerciseListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true this calls parent.addView, so parent may be null only when that
        // flag is false.
        View root = inflater.inflate(R.layout.my_lecture_detail_exercise_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailExerciseListItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run title, suggest_time, time, start. Setting id before each one is what
            // lets the code after the block report which one failed.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.suggest_time;
            TextView suggestTime = rootView.findViewById(id);
            if (suggestTime == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            // The cast assumes the row's root is a LinearLayout, matching the type getRoot
            // returns.
            return new MyLectureDetailExerciseListItemViewBinding((LinearLayout) rootView, title, suggestTime, time, start);
        }
        // Reached only through a break. The id is resolved to its resource name, so a missing
        // suggested-time view gives a message ending in id/suggest_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
