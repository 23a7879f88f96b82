package com.vallenix.android.module.video.refact.webrtc.live;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.common.EpisodeViewModel;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

/**
 * Enters the live room with the episode's ticket and follows it: once connected the video plays
 * and the page may show its guide; a failure to enter, an error of the room and the end of the
 * class go to the page. The room time is the time since the class began.
 */
public class LivePlayerPresenter extends PlayerPresenter implements CallbackListener {

    /** The video area, as the player tells it what goes on. */
    public interface View {
        void onPlayStarted();

        void showTip(String tip);

        void showScrollMessage(Message message);
    }

    public final FbActivity activity;
    public final LiveEngine engine;
    public final int sourceType;
    public final EpisodeViewModel viewModel;
    public final Listener listener;
    public final View view;
    public final String kePrefix;
    public final long bizId;
    public final int bizType;
    public final Episode episode;
    public boolean connected;
    public boolean ended;

    public LivePlayerPresenter(FbActivity activity, LiveEngine engine, int sourceType, EpisodeViewModel viewModel,
                               Listener listener, View view, String kePrefix, long bizId, int bizType, Episode episode) {
        this.activity = activity;
        this.engine = engine;
        this.sourceType = sourceType;
        this.viewModel = viewModel;
        this.listener = listener;
        this.view = view;
        this.kePrefix = kePrefix;
        this.bizId = bizId;
        this.bizType = bizType;
        this.episode = episode;
    }

    /** Enters the room of the ticket; without a ticket the room can't be entered. */
    public void start(Ticket ticket) {
        if (ticket == null || engine == null) {
            listener.onEnterRoomFailed();
            return;
        }
        engine.addCallbackListener(this);
        view.showTip("正在进入教室…");
        engine.enterRoom(ticket);
    }

    /** The milliseconds since the class began, by the room's start time; 0 before the room info. */
    public long getRoomTime() {
        RoomInfo roomInfo = engine == null ? null : engine.getRoomInfo();
        if (roomInfo == null || roomInfo.getStartTime() <= 0) {
            return 0;
        }
        return Math.max(0, System.currentTimeMillis() - roomInfo.getStartTime());
    }

    @Override
    public void onConnected() {
        if (connected || activity.isActivityDestroyed()) {
            return;
        }
        connected = true;
        view.onPlayStarted();
        listener.showBottomBarGuide();
    }

    @Override
    public void onError(int errorId) {
        if (!connected && !activity.isActivityDestroyed()) {
            listener.onEnterRoomFailed();
        }
    }

    @Override
    public void onChatMessagedReceived(Message message) {
        view.showScrollMessage(message);
    }

    @Override
    public void onEndClass() {
        if (ended || activity.isActivityDestroyed()) {
            return;
        }
        ended = true;
        listener.showCourseEndedDialog();
    }
}
