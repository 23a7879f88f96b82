package com.vallenix.android.module.video.play.page.common.ui;

import android.content.Context;
import android.widget.LinearLayout;

/** The more-settings panel of the player pages. */
public class MoreSettingsView extends LinearLayout {

    /** Told the settings chosen in the panel. */
    public interface Callback {
    }

    public MoreSettingsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
