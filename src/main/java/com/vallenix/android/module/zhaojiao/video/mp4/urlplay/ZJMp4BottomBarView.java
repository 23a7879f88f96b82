/*
 * Player bottom bar without the quality and speed controls.
 */
package com.vallenix.android.module.zhaojiao.video.mp4.urlplay;

import android.content.Context;
import android.view.View;

import com.vallenix.android.module.video.play.page.mp4.Mp4BottomBar;

public class ZJMp4BottomBarView extends Mp4BottomBar {

    public ZJMp4BottomBarView(Context context) {
        super(context);
        binding.quality.setVisibility(View.GONE);
        binding.speed.setVisibility(View.GONE);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // Hidden again after the base class runs, so a visibility change never brings them back.
        super.onVisibilityChanged(visibility);
        binding.quality.setVisibility(View.GONE);
        binding.speed.setVisibility(View.GONE);
    }
}
