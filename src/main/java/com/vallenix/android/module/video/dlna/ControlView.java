package com.vallenix.android.module.video.dlna;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoDlnaControlViewBinding;

/**
 * The remote control of a video cast to a TV (DLNA): the direction pad, play, seek backward and
 * forward, and volume down and up, laid out by video_dlna_control_view.
 */
public class ControlView extends FrameLayout {
    public final VideoDlnaControlViewBinding binding;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_dlna_control_view, this, true);
        binding = VideoDlnaControlViewBinding.bind(this);
    }
}
