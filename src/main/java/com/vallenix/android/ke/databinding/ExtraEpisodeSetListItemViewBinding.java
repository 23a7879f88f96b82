/*
 * Wraps one inflated extra-episode-set row so callers reach its title, episode count and red dot
 * through final fields instead of repeated lookups. A binding comes from inflate, which builds the
 * layout and then delegates to bind, or from bind on a view tree that already exists. Both paths
 * end in the constructor, and bind throws before any binding exists if a required child is absent.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of extra_episode_set_list_item_view: a set's title, its number of episodes and its new-content dot.
 */
public final class ExtraEpisodeSetListItemViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView episodeCount;
    @NonNull
    public final ImageView redDot;

    public ExtraEpisodeSetListItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView episodeCount, @NonNull ImageView redDot) {
        this.rootView = rootView;
        this.title = title;
        this.episodeCount = episodeCount;
        this.redDot = redDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtraEpisodeSetListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params for the
        // root. Attaching is done separately below, so when attachToParent is true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.extra_episode_set_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraEpisodeSetListItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the first
        // missing view in the order title, episode_count, red_dot.
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.episode_count;
            TextView episodeCount = rootView.findViewById(id);
            if (episodeCount == null) {
                break missingId;
            }

            id = R.id.red_dot;
            ImageView redDot = rootView.findViewById(id);
            if (redDot == null) {
                break missingId;
            }

            // All three children were found; the root itself must be a ConstraintLayout, or this
            // cast throws ClassCastException.
            return new ExtraEpisodeSetListItemViewBinding((ConstraintLayout) rootView, title, episodeCount, redDot);
        }
        // getResourceName turns the numeric id into its full resource name, so the message ends
        // in, for example, id/red_dot rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
