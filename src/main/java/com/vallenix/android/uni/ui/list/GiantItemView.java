package com.vallenix.android.uni.ui.list;

import android.content.Context;
import android.view.View;

import com.vallenix.android.uni.data.Keypoint;

/**
 * A row of the giant (big question set) keypoint tree: the expand indicator (for a keypoint with
 * children), the name indented by level, and its question count. A tap on the row's text starts
 * the keypoint through the {@link OnKeypointClickListener}.
 */
public class GiantItemView extends KeypointItemView<Keypoint> {

    public interface OnKeypointClickListener {
        void onKeypointClick(Keypoint keypoint);
    }

    public GiantItemView(Context context, final OnKeypointClickListener listener) {
        super(context);
        View.OnClickListener start = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getKeypoint() != null) {
                    listener.onKeypointClick(getKeypoint());
                }
            }
        };
        nameView.setOnClickListener(start);
        countView.setOnClickListener(start);
    }

    /** Shows the keypoint at that level of the tree; the indicator only where it has children. */
    public void bind(Keypoint keypoint, int level, boolean hasChildren, boolean expanded) {
        show(keypoint, keypoint.getName(), keypoint.getCount(), level, hasChildren, expanded);
    }
}
