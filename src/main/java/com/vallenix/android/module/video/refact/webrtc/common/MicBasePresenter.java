package com.vallenix.android.module.video.refact.webrtc.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.MicViewContract;
import unnamed.RxEventBus;

/**
 * Drives the mic area of a live or replay page from the engine's events: the teacher speaker of
 * each room info, whether the room's video mic is open ({@link #getMicState()}), and the speakers'
 * video frames, which it posts on its {@link #eventBus} for the mic views. It stops with the page.
 */
public class MicBasePresenter implements CallbackListener, LifecycleEventObserver {

    /** Whether the room's video mic is open, as the engine last said. */
    public static class MicState {
        public boolean videoMicOpen;

        public boolean isVideoMicOpen() {
            return videoMicOpen;
        }
    }

    /** One video frame of a speaker, posted on {@link #eventBus}. */
    public static class VideoFrameEvent {
        public final int userId;
        public final YUVData.Frame frame;

        public VideoFrameEvent(int userId, YUVData.Frame frame) {
            this.userId = userId;
            this.frame = frame;
        }
    }

    public final FbActivity activity;
    public final BaseEngine engine;
    public final PlayerPresenter.PlayerView playerView;
    public final MicViewContract micView;
    public final Episode episode;
    public final int type;
    public final RxEventBus eventBus = new RxEventBus();
    public final MicState micState = new MicState();
    public boolean destroyed;

    public MicBasePresenter(FbActivity activity, BaseEngine engine, PlayerPresenter.PlayerView playerView,
                            MicViewContract micView, Episode episode, int type) {
        this.activity = activity;
        this.engine = engine;
        this.playerView = playerView;
        this.micView = micView;
        this.episode = episode;
        this.type = type;
        attachLifecycle();
    }

    /** Follows the page's lifecycle, so the presenter stops when the page is destroyed. */
    public void attachLifecycle() {
        activity.getLifecycle().addObserver(this);
    }

    public BaseEngine getEngine() {
        return engine;
    }

    public MicState getMicState() {
        return micState;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        if (destroyed || roomInfo == null) {
            return;
        }
        micState.videoMicOpen = roomInfo.isVideoMicOpened();
        onRoomInfoUpdated(roomInfo);
    }

    @Override
    public void onVideoMicEvent(boolean opened) {
        micState.videoMicOpen = opened;
        RoomInfo roomInfo = engine.getRoomInfo();
        if (!destroyed && roomInfo != null) {
            showTeacherSpeaker(roomInfo);
        }
    }

    /** Called on the engine's thread; the frame reaches the mic views through the event bus. */
    @Override
    public void onVideoYUV(int userId, int type, YUVData.Frame frame) {
        if (!destroyed) {
            eventBus.post(new VideoFrameEvent(userId, frame));
        }
    }

    /** A new room info: the teacher speaker is shown again. */
    public void onRoomInfoUpdated(RoomInfo roomInfo) {
        showTeacherSpeaker(roomInfo);
    }

    public void showTeacherSpeaker(RoomInfo roomInfo) {
        if (micView != null) {
            micView.showSpeaker(roomInfo.getTeacherSpeaker(), micState.isVideoMicOpen(), null);
        }
    }
}
