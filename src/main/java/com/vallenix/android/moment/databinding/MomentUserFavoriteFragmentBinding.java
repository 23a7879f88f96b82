/*
 * Binds the moment_user_favorite_fragment layout, a LinearLayout root that holds a RadioGroup and
 * two RadioButtons. Inflation always goes through bind. bind resolves the group first and then
 * each button, stops at the first missing ID, and throws an exception that names it.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentUserFavoriteFragmentBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioButton favoriteSwitcher;

    @NonNull
    public final RadioButton likeSwitcher;

    @NonNull
    public final RadioGroup switcher;

    /**
     * Takes switcher before the two buttons, unlike the field order. Both RadioButton parameters
     * share a type, so a caller that swaps them still compiles but crosses the favorite and like
     * references.
     */
    public MomentUserFavoriteFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup switcher, @NonNull RadioButton favoriteSwitcher,
            @NonNull RadioButton likeSwitcher) {
        this.rootView = rootView;
        this.favoriteSwitcher = favoriteSwitcher;
        this.likeSwitcher = likeSwitcher;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentUserFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached, with parent supplying only layout params; a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static MomentUserFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_user_favorite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentUserFavoriteFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The buttons are searched from the root, not from the RadioGroup, so they are found
        // anywhere below rootView.
        missingId: {
            id = R.id.switcher;
            RadioGroup switcher = rootView.findViewById(id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.switcher_favorite;
            RadioButton favoriteSwitcher = rootView.findViewById(id);
            if (favoriteSwitcher == null) {
                break missingId;
            }

            id = R.id.switcher_like;
            RadioButton likeSwitcher = rootView.findViewById(id);
            if (likeSwitcher == null) {
                break missingId;
            }

            return new MomentUserFavoriteFragmentBinding((LinearLayout) rootView, switcher,
                favoriteSwitcher, likeSwitcher);
        }
        // Reached only through a break, when id still holds the lookup that returned null; the
        // name is resolved through the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
