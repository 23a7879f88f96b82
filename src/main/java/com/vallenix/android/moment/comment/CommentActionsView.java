package com.vallenix.android.moment.comment;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The comment / like bar at the bottom of an article page.
 */
public class CommentActionsView extends FrameLayout {

    public CommentActionsView(Context context) {
        super(context);
    }

    public CommentActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
