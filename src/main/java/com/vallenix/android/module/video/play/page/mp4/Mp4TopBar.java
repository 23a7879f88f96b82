package com.vallenix.android.module.video.play.page.mp4;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.android.module.video.databinding.VideoMp4TopBarBinding;

import unnamed.ContextUtils;

/**
 * The top bar of the mp4 player: back leaves the page, the title names the video. The other
 * buttons are there for the pages that use them; a page hides those it has no use for.
 */
public class Mp4TopBar extends FrameLayout {

    public final VideoMp4TopBarBinding binding;

    public Mp4TopBar(Context context) {
        super(context);
        binding = VideoMp4TopBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.back.setOnClickListener(v -> {
            Activity activity = ContextUtils.getActivity(v);
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /** The player's controls were shown or hidden: the bar follows them. */
    public void onVisibilityChanged(int visibility) {
        setVisibility(visibility);
    }
}
