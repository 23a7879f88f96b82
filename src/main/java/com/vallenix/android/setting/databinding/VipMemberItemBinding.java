/*
 * Binds a ConstraintLayout item that holds a TextView with ID memberFlag and an ImageView with ID
 * memberIcon. Both inflate overloads end in bind. bind finds each view by ID and returns a binding
 * holding both, or throws a NullPointerException naming the first ID not found.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.setting.R;

import unnamed.ViewBinding2;

public final class VipMemberItemBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView memberFlag;

    @NonNull
    public final ImageView memberIcon;

    public VipMemberItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView memberFlag, @NonNull ImageView memberIcon) {
        this.rootView = rootView;
        this.memberFlag = memberFlag;
        this.memberIcon = memberIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the item root because attachToParent is false; the parent only
        // lends layout params before the optional addView.
        View root = inflater.inflate(R.layout.vip_member_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMemberItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These IDs are camelCase, so the R.id constants are memberFlag and memberIcon;
            // renaming either in the layout renames the constant used here.
            id = R.id.memberFlag;
            TextView memberFlag = rootView.findViewById(id);
            if (memberFlag == null) {
                break missingId;
            }

            // Reached only when memberFlag was found, so if both views are missing the message
            // names memberFlag.
            id = R.id.memberIcon;
            ImageView memberIcon = rootView.findViewById(id);
            if (memberIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // both children were found.
            return new VipMemberItemBinding((ConstraintLayout) rootView, memberFlag, memberIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
