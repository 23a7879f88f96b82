package com.vallenix.android.module.video.play.page.common.mark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The list of the marks that the user set on a lesson's video, in the player pages. */
public class MarkListView extends LinearLayout {

    public MarkListView(Context context) {
        this(context, null);
    }

    public MarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
