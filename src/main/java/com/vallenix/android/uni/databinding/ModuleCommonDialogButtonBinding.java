/*
 * Binds a dialog button row: a LinearLayout root holding a negative and a positive TextView, found
 * by btn_negative and btn_positive. The inflate overloads create the layout and call bind. bind
 * returns a binding only when both buttons exist and the root is a LinearLayout.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class ModuleCommonDialogButtonBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final TextView positiveButton;

    public ModuleCommonDialogButtonBinding(@NonNull LinearLayout root, @NonNull TextView negativeButton,
                                            @NonNull TextView positiveButton) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCommonDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommonDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.module_common_dialog_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommonDialogButtonBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The negative button is checked first, so if both buttons are missing the message
            // names btn_negative.
            id = R.id.btn_negative;
            TextView negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root cast throws ClassCastException if
            // the layout's top view is not a LinearLayout.
            return new ModuleCommonDialogButtonBinding((LinearLayout) rootView, negativeButton, positiveButton);
        }
        // Converts the int ID left by the break into package:type/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
