/*
 * Binds the upgrade dialog's views: inflate builds the layout and passes its root to bind, which
 * finds the version, content, confirm and close views by id and keeps them with the root in final
 * fields.
 */
package com.vallenix.android.business.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.upgrade.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of the upgrade_default_dialog layout: the version, what is new, and the confirm
 * and close buttons.
 */
public final class UpgradeDefaultDialogBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView version;

    @NonNull
    public final TextView content;

    @NonNull
    public final View confirm;

    @NonNull
    public final View close;

    public UpgradeDefaultDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView version,
            @NonNull TextView content, @NonNull View confirm, @NonNull View close) {
        this.rootView = rootView;
        this.version = version;
        this.content = content;
        this.confirm = confirm;
        this.close = close;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpgradeDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and the caller places it, for
        // example as a dialog's content.
        return bind(inflater.inflate(R.layout.upgrade_default_dialog, null, false));
    }

    /** Throws, naming the view, when one of the views is missing from the layout. */
    @NonNull
    public static UpgradeDefaultDialogBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws; the views are looked up in the order
        // version, content, confirm, close, so the first missing one is reported.
        return new UpgradeDefaultDialogBinding((LinearLayout) rootView, find(rootView, R.id.version),
                find(rootView, R.id.content), find(rootView, R.id.confirm), find(rootView, R.id.close));
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter the result is passed to, so a view of the
        // wrong class fails with a cast error there.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
