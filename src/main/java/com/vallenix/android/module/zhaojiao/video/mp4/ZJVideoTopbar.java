/*
 * Player top bar with the feedback, download, report, favorite and more buttons hidden.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import android.content.Context;
import android.view.View;

import com.vallenix.android.module.video.play.page.mp4.Mp4TopBar;

public class ZJVideoTopbar  extends Mp4TopBar {

    public ZJVideoTopbar(Context context) {
        super(context);
        binding.feedback.setVisibility(View.GONE);
        binding.download.setVisibility(View.GONE);
        binding.report.setVisibility(View.GONE);
        binding.favorite.setVisibility(View.GONE);
        binding.more.setVisibility(View.GONE);

    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // The five buttons are hidden again after the base class handles each visibility change,
        // so they stay hidden whatever it shows.
        super.onVisibilityChanged(visibility);
        binding.feedback.setVisibility(View.GONE);
        binding.download.setVisibility(View.GONE);
        binding.report.setVisibility(View.GONE);
        binding.favorite.setVisibility(View.GONE);
        binding.more.setVisibility(View.GONE);
    }
}
