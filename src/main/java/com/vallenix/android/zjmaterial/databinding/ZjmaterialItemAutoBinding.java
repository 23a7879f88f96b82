/*
 * Holds typed references to the child views of the zjmaterial_item_auto layout, whose root is a
 * FrameLayout. The children include a RoundCornerButton and a RoundCornerShadowLayout. inflate
 * builds the tree and passes its root to bind. bind looks up all six children in a fixed order and
 * constructs the binding only when each one exists and has the declared type. The fields are
 * final, so one binding serves the whole life of the view tree it was built from.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.ui.RoundCornerShadowLayout;
import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialItemAutoBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found under the id finish_times; the field name drops the underscore.
     */
    @NonNull
    public final RoundCornerButton finishTimes;

    @NonNull
    public final RoundCornerShadowLayout viewContainer;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final TextView viewName;

    @NonNull
    public final TextView viewNum;

    @NonNull
    public final TextView viewSource;

    /**
     * Stores the views without checks; bind is the only path that verifies them.
     */
    public ZjmaterialItemAutoBinding(@NonNull FrameLayout rootView,
            @NonNull RoundCornerButton finishTimes,
            @NonNull RoundCornerShadowLayout viewContainer, @NonNull View viewDivider,
            @NonNull TextView viewName, @NonNull TextView viewNum, @NonNull TextView viewSource) {
        this.rootView = rootView;
        this.finishTimes = finishTimes;
        this.viewContainer = viewContainer;
        this.viewDivider = viewDivider;
        this.viewName = viewName;
        this.viewNum = viewNum;
        this.viewSource = viewSource;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmaterialItemAutoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent skips parent LayoutParams and leaves the root detached for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmaterialItemAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the addView below attaches instead and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zjmaterial_item_auto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmaterialItemAutoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Checked first, so when several views are missing the error names finish_times.
            id = R.id.finish_times;
            RoundCornerButton finishTimes = rootView.findViewById(id);
            if (finishTimes == null) {
                break missingId;
            }

            id = R.id.viewContainer;
            // A view at this id that is not a RoundCornerShadowLayout fails the typed assignment
            // with ClassCastException, not with the missing-view error.
            RoundCornerShadowLayout viewContainer = rootView.findViewById(id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewName;
            TextView viewName = rootView.findViewById(id);
            if (viewName == null) {
                break missingId;
            }

            id = R.id.viewNum;
            TextView viewNum = rootView.findViewById(id);
            if (viewNum == null) {
                break missingId;
            }

            id = R.id.viewSource;
            TextView viewSource = rootView.findViewById(id);
            if (viewSource == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new ZjmaterialItemAutoBinding((FrameLayout) rootView, finishTimes, viewContainer,
                    viewDivider, viewName, viewNum, viewSource);
        }
        // Example: if viewNum is the first absent view, four lookups succeed, id holds
        // R.id.viewNum, viewSource is never checked, and the message ends with package:id/viewNum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
