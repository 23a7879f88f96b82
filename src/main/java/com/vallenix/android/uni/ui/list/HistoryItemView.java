package com.vallenix.android.uni.ui.list;

import android.content.Context;

import com.vallenix.android.uni.data.list.QKeypoint;

/**
 * A row of a history list's keypoint tree: the expand indicator (for a keypoint with children),
 * the keypoint's name indented by its level, and its question count.
 */
public class HistoryItemView extends KeypointItemView<QKeypoint> {

    public HistoryItemView(Context context) {
        super(context);
    }

    /** Shows the keypoint at that level of the tree; the indicator only where it has children. */
    public void bind(QKeypoint keypoint, int level, boolean hasChildren, boolean expanded) {
        show(keypoint, keypoint.getName(), keypoint.getCount(), level, hasChildren, expanded);
        indicatorView.setClickable(hasChildren);
    }
}
