package com.vallenix.android.ui.audio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The speaker volume view of the mic lists; the same view as
 * com.vallenix.android.module.video.view.AudioVolumeView.
 */
public class AudioVolumeView extends com.vallenix.android.module.video.view.AudioVolumeView {

    public AudioVolumeView(Context context) {
        super(context);
    }

    public AudioVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
