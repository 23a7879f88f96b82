package com.vallenix.android.module.video.refact.webrtc.common;

/**
 * The player part of a live or replay page.
 */
public class PlayerPresenter {

    /** The view that shows a room's video; the mic presenter keeps the page's one. */
    public interface PlayerView {
    }

    /** The page that hosts a replay player: hears when it loads, starts, fails and ends. */
    public interface PlayerListener {
        void onLoadingStart();

        /** The replay is playing for the first time: the page may show its guide. */
        void showGuideIfNeeded();

        void onEnterRoomFailed();

        void showReplayEndedDialog();
    }

    /** The view that shows whether the replay plays. */
    public interface UiListener {
        void setPlaying(boolean playing);
    }
}
