package com.vallenix.android.module.video.play.page.common.red.packet;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.engine.IPlayerEngine;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

/**
 * The lottery (or red packet) the teacher runs in the room: the one started last, until the
 * teacher ends it. The page hears each start and the end.
 */
public class RedPacketPresenter implements CallbackListener {

    /** The page's lottery parts. */
    public interface Callback {
        /** A lottery started (or changed); its type is given. */
        void onLotteryStateChanged(int lotteryType);

        void onLotteryClosed();

        void showRedPacketDialog(LotteryBrief brief);
    }

    public final int labId;
    public final Episode episode;
    public final BaseEngine engine;
    public final Callback callback;
    public LotteryBrief currentLottery;
    public boolean finished;

    public RedPacketPresenter(int labId, Episode episode, BaseEngine engine, Callback callback) {
        this.labId = labId;
        this.episode = episode;
        this.engine = engine;
        this.callback = callback;
        if (engine instanceof IPlayerEngine) {
            ((IPlayerEngine) engine).addCallbackListener(this);
        }
    }

    public LotteryBrief getCurrentLottery() {
        return currentLottery;
    }

    public boolean isFinished() {
        return finished;
    }

    /** A new red packet opens at once; other lotteries only change the state. */
    @Override
    public void onActivityStart(LotteryBrief brief) {
        if (brief == null) {
            return;
        }
        currentLottery = brief;
        finished = false;
        callback.onLotteryStateChanged(brief.type);
        if (brief.type == 1) {
            callback.showRedPacketDialog(brief);
        }
    }

    @Override
    public void onActivityEnd(LotteryBrief brief) {
        finished = true;
        callback.onLotteryClosed();
    }
}
