/*
 * Binds the moment_topic_select_activity layout, whose LinearLayout root must contain a
 * FrameLayout with the container ID and a SearchBar. The inflate overloads build the tree and
 * delegate to bind. bind resolves both children by ID and fails with an exception that names the
 * first one it cannot find.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentTopicSelectActivityBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SearchBar searchBar;

    public MomentTopicSelectActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull SearchBar searchBar) {
        this.rootView = rootView;
        this.container = container;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentTopicSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent fails when the root is added, since
     * parent is used without a check.
     */
    @NonNull
    public static MomentTopicSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_topic_select_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentTopicSelectActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it identifies the missing view for
        // the message below.
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new MomentTopicSelectActivityBinding((LinearLayout) rootView, container,
                searchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
