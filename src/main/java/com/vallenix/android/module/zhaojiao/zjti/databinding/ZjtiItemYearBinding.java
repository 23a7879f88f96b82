/*
 * Wraps the zjti_item_year layout, a FrameLayout root holding one TextView. inflate creates the
 * layout and passes its root to bind, which finds the text view by id, throws if it is absent, and
 * otherwise builds the binding with both views.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiItemYearBinding implements ViewBinding2 {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView viewYear;

    public ZjtiItemYearBinding(@NonNull FrameLayout rootView, @NonNull TextView viewYear) {
        this.rootView = rootView;
        this.viewYear = viewYear;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjtiItemYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added to it by hand after
     * inflating without attaching.
     */
    @NonNull
    public static ZjtiItemYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zjti_item_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjtiItemYearBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only name viewYear when the exception below is thrown.
        int id;
        missingId: {
            id = R.id.viewYear;
            TextView viewYear = rootView.findViewById(id);
            if (viewYear == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other type throws
            // ClassCastException.
            return new ZjtiItemYearBinding((FrameLayout) rootView, viewYear);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
