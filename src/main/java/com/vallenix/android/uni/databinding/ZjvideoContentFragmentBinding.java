/*
 * Binds the zjvideo_content_fragment layout in the same way: inflate produces the root, and bind
 * looks up viewAssist, viewSmartRefresh, viewSticky and viewVideos by id, throwing a
 * NullPointerException that names the first one missing. The root must be a ConstraintLayout and
 * is stored as both rootView and contentLayout.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ViewBinding2;

public final class ZjvideoContentFragmentBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewAssist;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout viewSmartRefresh;

    @NonNull
    public final View viewSticky;

    @NonNull
    public final RecyclerView viewVideos;

    public ZjvideoContentFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView viewAssist, @NonNull ConstraintLayout contentLayout,
            @NonNull SmartRefreshLayout viewSmartRefresh, @NonNull View viewSticky,
            @NonNull RecyclerView viewVideos) {
        this.rootView = rootView;
        this.viewAssist = viewAssist;
        this.contentLayout = contentLayout;
        this.viewSmartRefresh = viewSmartRefresh;
        this.viewSticky = viewSticky;
        this.viewVideos = viewVideos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjvideoContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjvideoContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the layout's own root. The parent only
        // supplies layout params, and the attaching is done below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.zjvideo_content_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjvideoContentFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup sets id before it searches, so a break carries the id that failed to the
        // throw after the block.
        missingId: {
            id = R.id.viewAssist;
            ImageView viewAssist = rootView.findViewById(id);
            if (viewAssist == null) {
                break missingId;
            }

            // The root itself, cast rather than found. A root of another type fails here with
            // ClassCastException, after viewAssist has already been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.viewSmartRefresh;
            SmartRefreshLayout viewSmartRefresh = rootView.findViewById(id);
            if (viewSmartRefresh == null) {
                break missingId;
            }

            id = R.id.viewSticky;
            View viewSticky = rootView.findViewById(id);
            if (viewSticky == null) {
                break missingId;
            }

            id = R.id.viewVideos;
            RecyclerView viewVideos = rootView.findViewById(id);
            if (viewVideos == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and contentLayout are the same
            // object.
            return new ZjvideoContentFragmentBinding((ConstraintLayout) rootView, viewAssist,
                    contentLayout, viewSmartRefresh, viewSticky, viewVideos);
        }
        // Reached only by a break, so id names the first of the four views that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
