/*
 * Binds the multiple-episode reminder layout: a RelativeLayout root with a close panel, a content
 * panel and a message text. inflate creates the layout and calls bind. bind looks up the three
 * children, then passes the root twice, as root and as remindRoot, so both fields hold the same
 * object.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class TikuHomeFragmentEpisodeRemindMultipleBinding implements ViewBinding2 {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout closePanel;

    @NonNull
    public final LinearLayout contentPanel;

    @NonNull
    public final TextView remindMessage;

    /**
     * Same object as root; bind casts rootView once and passes that value for both.
     */
    @NonNull
    public final RelativeLayout remindRoot;

    public TikuHomeFragmentEpisodeRemindMultipleBinding(@NonNull RelativeLayout root,
                                                         @NonNull RelativeLayout closePanel,
                                                         @NonNull LinearLayout contentPanel,
                                                         @NonNull TextView remindMessage,
                                                         @NonNull RelativeLayout remindRoot) {
        this.root = root;
        this.closePanel = closePanel;
        this.contentPanel = contentPanel;
        this.remindMessage = remindMessage;
        this.remindRoot = remindRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TikuHomeFragmentEpisodeRemindMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TikuHomeFragmentEpisodeRemindMultipleBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.tiku_home_fragment_episode_remind_multiple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TikuHomeFragmentEpisodeRemindMultipleBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.closePanel;
            RelativeLayout closePanel = rootView.findViewById(id);
            if (closePanel == null) {
                break missingId;
            }

            // This ID is read from another package's R class rather than the one imported by this
            // file, so the layout must carry that class's contentPanel ID for the lookup to
            // succeed.
            id = com.bbb.bpen.R.id.contentPanel;
            LinearLayout contentPanel = rootView.findViewById(id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.remindMessage;
            TextView remindMessage = rootView.findViewById(id);
            if (remindMessage == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a missing child is reported before a root of the
            // wrong type, which throws ClassCastException here.
            RelativeLayout remindRoot = (RelativeLayout) rootView;
            return new TikuHomeFragmentEpisodeRemindMultipleBinding(remindRoot, closePanel,
                    contentPanel, remindMessage, remindRoot);
        }
        // For example, if remindMessage is missing, the two panels were found, id is left at
        // R.id.remindMessage, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
