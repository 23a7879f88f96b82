/*
 * Inflates or wraps the pull-down refresh header layout and holds its arrow, loading and text
 * views. bind looks each view up once by id under the root, and the fields keep them for later.
 * inflate always goes through bind, so both ways of getting a binding give the same lookups.
 */
package com.vallenix.android.paging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.paging.R;

import unnamed.ViewBinding2;

/**
 * Binding of the pull-down refresh header: its arrow, loading picture and text.
 */
public final class PullDownRefreshHeaderBinding implements ViewBinding2 {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView loading;
    @NonNull
    public final TextView text;

    private PullDownRefreshHeaderBinding(@NonNull View rootView, @NonNull ImageView arrow,
                                         @NonNull ImageView loading, @NonNull TextView text) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.loading = loading;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PullDownRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, then adds the root by hand, so bind always gets the
        // layout's own root. If attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.pull_down_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullDownRefreshHeaderBinding bind(@NonNull View rootView) {
        // Works on any root that holds the three ids, whether it was inflated here or somewhere
        // else.
        return new PullDownRefreshHeaderBinding(rootView, rootView.findViewById(R.id.arrow),
                rootView.findViewById(R.id.loading), rootView.findViewById(R.id.text));
    }
}
