/*
 * Binds the app_home_footer layout, a ConstraintLayout root with one required TextView, to typed
 * fields. Both inflate overloads end in bind, which builds the binding if the TextView is found
 * and throws otherwise.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.RootViewBinding;

public final class AppHomeFooterBinding implements RootViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView viewMore;

    public AppHomeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewMore) {
        this.rootView = rootView;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppHomeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the returned view is the footer root. With attachToParent true it
        // is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.app_home_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppHomeFooterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.viewMore;
            TextView viewMore = rootView.findViewById(id);
            if (viewMore == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // here.
            return new AppHomeFooterBinding((ConstraintLayout) rootView, viewMore);
        }
        // id can only be R.id.viewMore here, the single lookup that can fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
