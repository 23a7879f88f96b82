package com.vallenix.android.module.video.play.page.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The choice of playing speeds in the player pages. */
public class SpeedSwitchView extends LinearLayout {

    public SpeedSwitchView(Context context) {
        this(context, null);
    }

    public SpeedSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
