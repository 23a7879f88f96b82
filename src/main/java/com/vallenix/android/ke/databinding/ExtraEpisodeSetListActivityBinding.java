/*
 * Binds the extra_episode_set_list_activity layout. inflate inflates it without attaching and adds
 * it to parent only when asked, then hands the root to bind. bind finds the single recycler_view
 * by id and wraps it together with the root. When that view is absent, it throws a
 * NullPointerException naming the id.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of extra_episode_set_list_activity: the list of a lecture's extra episode sets.
 */
public final class ExtraEpisodeSetListActivityBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public ExtraEpisodeSetListActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtraEpisodeSetListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the step below is the only place the root is added. parent
        // may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.extra_episode_set_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraEpisodeSetListActivityBinding bind(@NonNull View rootView) {
        int id;
        // The same labelled-break pattern, here with a single lookup: a missing view breaks out to
        // the throw.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new ExtraEpisodeSetListActivityBinding((LinearLayout) rootView, recyclerView);
        }
        // Converts the id of the missing view into its resource name so the message says which
        // view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
