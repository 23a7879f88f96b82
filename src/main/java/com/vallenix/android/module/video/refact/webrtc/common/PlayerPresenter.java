package com.vallenix.android.module.video.refact.webrtc.common;

/**
 * The player part of a live or replay page.
 */
public class PlayerPresenter {

    /** The view that shows a room's video; the mic presenter keeps the page's one. */
    public interface PlayerView {
    }

    /** The page, as the player tells it how entering and staying in the room goes. */
    public interface Listener {
        /** The room could not be entered. */
        void onEnterRoomFailed();

        /** The room is entered and the video shows: the page may show its guide to the bars. */
        void showBottomBarGuide();

        /** The teacher ended the class. */
        void showCourseEndedDialog();
    }

    /**
     * The page that hosts a replay player: hears when it loads, starts, fails and ends. The
     * replay's first play is where a live page would show its bar guide, and its end is the end
     * of the class.
     */
    public interface PlayerListener extends Listener {
        void onLoadingStart();

        /** The replay is playing for the first time: the page may show its guide. */
        void showGuideIfNeeded();

        void showReplayEndedDialog();

        @Override
        default void showBottomBarGuide() {
            showGuideIfNeeded();
        }

        @Override
        default void showCourseEndedDialog() {
            showReplayEndedDialog();
        }
    }

    /** The view that shows whether the replay plays. */
    public interface UiListener {
        void setPlaying(boolean playing);
    }
}
