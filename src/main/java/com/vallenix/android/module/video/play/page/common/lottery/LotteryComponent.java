/*
 * Shows a banner in the page's container while a lottery other than type 1 runs, driven by the
 * engine's activity start and end callbacks. The banner is created on the first such start, then
 * reused: it is shown again on each later start and hidden on end.
 */
package com.vallenix.android.module.video.play.page.common.lottery;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.engine.IPlayerEngine;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.RedPacketEventListener;

/**
 * The room's lotteries other than cash red packets (those are the red packet controller's): a
 * banner over the page while the teacher runs one.
 */
public class LotteryComponent implements CallbackListener, RedPacketEventListener {

    public final int sourceType;
    public final Episode episode;
    public final BaseEngine engine;
    public final ConstraintLayout container;
    public TextView banner;

    public LotteryComponent(int sourceType, Episode episode, BaseEngine engine, ConstraintLayout container) {
        this.sourceType = sourceType;
        this.episode = episode;
        this.engine = engine;
        this.container = container;
        if (engine instanceof IPlayerEngine) {
            ((IPlayerEngine) engine).addCallbackListener(this);
        }
    }

    @Override
    public void onActivityStart(LotteryBrief brief) {
        // A null brief is ignored, and type 1 briefs are left to the red packet flow.
        if (brief == null || brief.type == 1) {
            return;
        }
        // The banner is created and added to the container only once, so later starts do not stack
        // extra views.
        if (banner == null) {
            banner = new TextView(container.getContext());
            container.addView(banner);
        }
        banner.setText("老师发起了抽奖");
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityEnd(LotteryBrief brief) {
        // A null brief still hides the banner, while an end of type 1 leaves a shown banner in
        // place.
        if (banner != null && (brief == null || brief.type != 1)) {
            banner.setVisibility(View.GONE);
        }
    }
}
