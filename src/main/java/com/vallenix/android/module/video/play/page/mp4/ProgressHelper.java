package com.vallenix.android.module.video.play.page.mp4;

/** Where the video being played is: the position played and its length, in seconds. */
public class ProgressHelper {

    private int position;
    private int duration;

    /** Takes the position and the length of the player, in milliseconds. */
    public void update(int positionMs, int durationMs) {
        position = positionMs / 1000;
        duration = durationMs / 1000;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void reset() {
        position = 0;
        duration = 0;
    }
}
