/*
 * Binds the views of a single tab item: a ConstraintLayout root holding a Space anchor, an
 * SVGAImageView, an icon, a notification text, a red-dot view and a label. inflate builds the
 * layout and hands it to bind. bind resolves the six children in a fixed order and stops at the
 * first one missing. The returned binding keeps direct references, so later changes to the icon,
 * text or dot reach these views without another lookup.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class TabItemViewBinding implements ViewBinding2 {
    @NonNull
    public final Space anchor;
    @NonNull
    public final SVGAImageView itemAnim;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemNotification;
    @NonNull
    public final View itemRedDot;
    @NonNull
    public final TextView itemText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Assigns the given views without checks; only bind guarantees they are non-null and come from
     * one layout.
     */
    public TabItemViewBinding(@NonNull ConstraintLayout root, @NonNull Space anchor, @NonNull SVGAImageView itemAnim,
                               @NonNull ImageView itemIcon, @NonNull TextView itemNotification, @NonNull View itemRedDot,
                               @NonNull TextView itemText) {
        this.root = root;
        this.anchor = anchor;
        this.itemAnim = itemAnim;
        this.itemIcon = itemIcon;
        this.itemNotification = itemNotification;
        this.itemRedDot = itemRedDot;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true it must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.tab_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.anchor;
            // The view under this ID must be a Space; another view class throws ClassCastException
            // instead of producing the missing-ID message.
            Space anchor = rootView.findViewById(id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.tab_item_anim;
            SVGAImageView itemAnim = rootView.findViewById(id);
            if (itemAnim == null) {
                break missingId;
            }

            id = R.id.tab_item_icon;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.tab_item_notification;
            TextView itemNotification = rootView.findViewById(id);
            if (itemNotification == null) {
                break missingId;
            }

            id = R.id.tab_item_red_dot;
            // Typed as plain View, so any view class with this ID is accepted.
            View itemRedDot = rootView.findViewById(id);
            if (itemRedDot == null) {
                break missingId;
            }

            id = R.id.tab_item_text;
            TextView itemText = rootView.findViewById(id);
            if (itemText == null) {
                break missingId;
            }

            // The root cast runs last, after all six children were found, and throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new TabItemViewBinding((ConstraintLayout) rootView, anchor, itemAnim, itemIcon, itemNotification,
                    itemRedDot, itemText);
        }
        // For example, if only tab_item_text is absent, the first five lookups succeed, id is left
        // at tab_item_text, and the message ends in id/tab_item_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
