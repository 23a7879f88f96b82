package com.vallenix.android.module.video.refact.webrtc.common;

/**
 * The player part of a live or replay page.
 */
public class PlayerPresenter {

    /** The view that shows a room's video; the mic presenter keeps the page's one. */
    public interface PlayerView {
    }
}
