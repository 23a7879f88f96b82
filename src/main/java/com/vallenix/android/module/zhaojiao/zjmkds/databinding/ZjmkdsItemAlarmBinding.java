/*
 * Binds the alarm item layout, a FrameLayout root holding cancel, confirm, content and title
 * TextViews, to typed fields. Both inflate overloads end in bind, and bind may also be handed a
 * view inflated elsewhere. bind looks up each child by id in a fixed order and throws on the first
 * one absent, so a binding it returns holds every view.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjmkds.R;

import unnamed.ViewBinding2;

public final class ZjmkdsItemAlarmBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    public ZjmkdsItemAlarmBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull TextView content, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmkdsItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view stays detached and its root layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmkdsItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the parent, when given, only lends layout
        // params. Attaching happens through addView below, so a null parent with attachToParent
        // true throws there.
        View root = inflater.inflate(R.layout.zjmkds_item_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmkdsItemAlarmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.viewCancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.viewConfirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.viewContent;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root throws
            // ClassCastException here instead of the missing-id error.
            return new ZjmkdsItemAlarmBinding((FrameLayout) rootView, cancel, confirm, content, title);
        }
        // This is reached only by a break, and id still holds the failed lookup. For example, if
        // viewConfirm is absent, cancel was found and id is R.id.viewConfirm, so the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
