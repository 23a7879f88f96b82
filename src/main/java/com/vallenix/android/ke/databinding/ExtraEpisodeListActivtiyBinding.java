/*
 * Binds the views of the extra_episode_list_activtiy layout to typed final fields. inflate
 * inflates the layout and passes the root to bind. bind looks up the title bar, the list and the
 * container by id and builds the binding, or throws an exception naming the first id it could not
 * find.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of extra_episode_list_activtiy: the episodes of an extra episode set, and the
 * place of the download panel over them.
 */
public final class ExtraEpisodeListActivtiyBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout container;

    public ExtraEpisodeListActivtiyBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
                                           @NonNull RecyclerView recyclerView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtraEpisodeListActivtiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means the root is added at most once, by the step
        // below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.extra_episode_list_activtiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraEpisodeListActivtiyBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it names the view that was
        // not found.
        int id;
        // A labelled block: each failed lookup breaks out to the throw below. The block returns a
        // binding only when all three views are found.
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout, or it throws a
            // ClassCastException.
            return new ExtraEpisodeListActivtiyBinding((LinearLayout) rootView, titleBar, recyclerView, container);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
