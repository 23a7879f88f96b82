/*
 * Binds the vip_ebook_detail_know_member_dialog layout, whose top view is a FrameLayout with one
 * required ImageView child. bind checks for the knowMember child and then returns a binding in
 * which root and rootLayout are the same FrameLayout object. Both inflate methods end in bind.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.vip.R;

import unnamed.ViewBinding2;

public final class VipEbookDetailKnowMemberDialogBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView knowMember;
    /**
     * This is the same object as root, because bind passes the cast root view for both parameters.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public VipEbookDetailKnowMemberDialogBinding(@NonNull FrameLayout root,
            @NonNull ImageView knowMember, @NonNull FrameLayout rootLayout) {
        this.root = root;
        this.knowMember = knowMember;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookDetailKnowMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipEbookDetailKnowMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the layout's own root is returned; a true
        // attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.vip_ebook_detail_know_member_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipEbookDetailKnowMemberDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.knowMember;
            ImageView knowMember = rootView.findViewById(id);
            if (knowMember == null) {
                break missingId;
            }

            // The cast runs only after knowMember is found, so a missing child is reported by its
            // id even if the root is not a FrameLayout.
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new VipEbookDetailKnowMemberDialogBinding(rootLayout, knowMember, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
