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
}
