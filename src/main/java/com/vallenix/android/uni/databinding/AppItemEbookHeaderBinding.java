/*
 * Binds the app_item_ebook_header layout, a ConstraintLayout root holding two required ImageViews,
 * to typed final fields. The inflate overloads produce the root and call bind, which finds both
 * images in order and throws naming the first that is absent.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;

import unnamed.RootViewBinding;

public final class AppItemEbookHeaderBinding implements RootViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView listHeader;
    /**
     * Declared and looked up as an ImageView, so the view under this id must be an ImageView or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView viewMaterialHeaderContainer;

    public AppItemEbookHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView listHeader,
            @NonNull ImageView viewMaterialHeaderContainer) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.viewMaterialHeaderContainer = viewMaterialHeaderContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemEbookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemEbookHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation so that root stays the inflated layout root,
        // which bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.app_item_ebook_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemEbookHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.list_header;
            ImageView listHeader = rootView.findViewById(id);
            if (listHeader == null) {
                break missingId;
            }

            id = R.id.viewMaterialHeaderContainer;
            ImageView viewMaterialHeaderContainer = rootView.findViewById(id);
            if (viewMaterialHeaderContainer == null) {
                break missingId;
            }

            return new AppItemEbookHeaderBinding((ConstraintLayout) rootView, listHeader, viewMaterialHeaderContainer);
        }
        // Reached only from a break, so id names the first missing image: list_header if both are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
