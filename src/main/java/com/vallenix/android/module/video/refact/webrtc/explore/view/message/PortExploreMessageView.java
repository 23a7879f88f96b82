package com.vallenix.android.module.video.refact.webrtc.explore.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The chat messages of an explore lesson, under the video in portrait. */
public class PortExploreMessageView extends LinearLayout {

    public PortExploreMessageView(Context context) {
        this(context, null);
    }

    public PortExploreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
