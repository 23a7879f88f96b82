/*
 * Holds typed references to the nine child views of the zjmaterial_home_activity layout, whose
 * root is a CoordinatorLayout. inflate builds the tree, optionally adds it to a parent, and then
 * defers to bind. bind fetches each child by id in field order and builds the binding only after
 * all nine are found. Its fields are final and set once, so a binding always reflects the tree it
 * was made from. A missing child or a root of the wrong type makes bind throw instead of returning
 * a partial binding.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialHomeActivityBinding implements ViewBinding2 {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found under its own id, ViewTopDst, which is separate from viewTop; bind needs both to
     * exist.
     */
    @NonNull
    public final ConstraintLayout ViewTopDst;

    /**
     * Found under the id floating_audio_view. The field name drops the underscores, so searching
     * the layout for the field name will not find the id.
     */
    @NonNull
    public final FloatingAudioView floatingAudioView;

    @NonNull
    public final ImageView viewBack;

    @NonNull
    public final ImageView viewBackDst;

    @NonNull
    public final RecyclerView viewHomeContent;

    @NonNull
    public final TextView viewHomeTitle;

    @NonNull
    public final View viewStatusBar;

    @NonNull
    public final View viewStatusBarDst;

    @NonNull
    public final ConstraintLayout viewTop;

    /**
     * Assigns the views with no null checks; a caller using this directly instead of bind must
     * supply views from the same tree.
     */
    public ZjmaterialHomeActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout ViewTopDst, @NonNull FloatingAudioView floatingAudioView,
            @NonNull ImageView viewBack, @NonNull ImageView viewBackDst,
            @NonNull RecyclerView viewHomeContent, @NonNull TextView viewHomeTitle,
            @NonNull View viewStatusBar, @NonNull View viewStatusBarDst,
            @NonNull ConstraintLayout viewTop) {
        this.rootView = rootView;
        this.ViewTopDst = ViewTopDst;
        this.floatingAudioView = floatingAudioView;
        this.viewBack = viewBack;
        this.viewBackDst = viewBackDst;
        this.viewHomeContent = viewHomeContent;
        this.viewHomeTitle = viewHomeTitle;
        this.viewStatusBar = viewStatusBar;
        this.viewStatusBarDst = viewStatusBarDst;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes give no LayoutParams, and the
        // caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false so that adding to parent is a separate, explicit step; parent
        // still lets LayoutInflater build the right LayoutParams type.
        View root = inflater.inflate(R.layout.zjmaterial_home_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialHomeActivityBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Lookups run in the same order as the fields. If several views are missing, only the
            // first one in this order is reported.
            id = R.id.ViewTopDst;
            ConstraintLayout ViewTopDst = rootView.findViewById(id);
            if (ViewTopDst == null) {
                break missingId;
            }

            id = R.id.floating_audio_view;
            // If a view with this id exists but is not a FloatingAudioView, the typed assignment
            // throws ClassCastException instead of taking the missing-view path.
            FloatingAudioView floatingAudioView = rootView.findViewById(id);
            if (floatingAudioView == null) {
                break missingId;
            }

            id = R.id.viewBack;
            ImageView viewBack = rootView.findViewById(id);
            if (viewBack == null) {
                break missingId;
            }

            id = R.id.viewBackDst;
            ImageView viewBackDst = rootView.findViewById(id);
            if (viewBackDst == null) {
                break missingId;
            }

            id = R.id.viewHomeContent;
            RecyclerView viewHomeContent = rootView.findViewById(id);
            if (viewHomeContent == null) {
                break missingId;
            }

            id = R.id.viewHomeTitle;
            TextView viewHomeTitle = rootView.findViewById(id);
            if (viewHomeTitle == null) {
                break missingId;
            }

            id = R.id.viewStatusBar;
            View viewStatusBar = rootView.findViewById(id);
            if (viewStatusBar == null) {
                break missingId;
            }

            id = R.id.viewStatusBarDst;
            View viewStatusBarDst = rootView.findViewById(id);
            if (viewStatusBarDst == null) {
                break missingId;
            }

            id = R.id.viewTop;
            ConstraintLayout viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the inflated layout is not a
            // CoordinatorLayout.
            return new ZjmaterialHomeActivityBinding((CoordinatorLayout) rootView,
                    ViewTopDst, floatingAudioView, viewBack, viewBackDst, viewHomeContent,
                    viewHomeTitle, viewStatusBar, viewStatusBarDst, viewTop);
        }
        // Example: with every view but viewTop present, eight lookups pass, id holds R.id.viewTop,
        // and the message ends with package:id/viewTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
