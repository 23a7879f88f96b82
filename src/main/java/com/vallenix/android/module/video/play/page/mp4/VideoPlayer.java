/*
 * Wraps one Android MediaPlayer at a time and reports its life to a list of listeners on the main
 * thread. reset makes a fresh MediaPlayer and drops the listeners, so listeners are added after
 * it. setDataSource then prepares asynchronously and, once prepared, applies the chosen speed and
 * starts. While playing, a self-reposting runnable reports duration and position each second;
 * pause, completion, errors and release cancel it. Before preparation, start, seekTo and stop do
 * nothing, and a speed set early is kept and applied once prepared.
 */
package com.vallenix.android.module.video.play.page.mp4;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PlayerListener;

/**
 * Plays one video at a time through Android's {@link MediaPlayer}: {@link #setDataSource} prepares
 * it and starts it once ready; its listeners hear start, stop, buffering, the progress once a
 * second, completion and errors.
 */
public class VideoPlayer {

    /**
     * Delay between progress reports; each report posts the next, so a pause simply stops the
     * chain.
     */
    private static final long PROGRESS_PERIOD_MS = 1000L;

    private final Context context;
    /**
     * Main-looper handler: progress ticks and the posted buffering and error notices reach
     * listeners on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    /**
     * Set by the prepared callback and cleared by release; start, seekTo, stop, isPlaying and the
     * tick check it because MediaPlayer does not allow those calls before it is prepared.
     */
    private boolean prepared;
    /**
     * Requested speed; it may be set before the media is prepared and is then applied in the
     * prepared callback.
     */
    private float speed = 1.0f;
    /** The speed the media player plays at; it starts at normal speed. */
    private float appliedSpeed = 1.0f;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                int duration = mediaPlayer.getDuration();
                int current = mediaPlayer.getCurrentPosition();
                // Iterates over a copy so a listener that calls addListener or reset from its
                // callback does not disturb the loop.
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(duration, current);
                }
                // Reposts only while prepared; after release the check above ends the chain.
                handler.postDelayed(this, PROGRESS_PERIOD_MS);
            }
        }
    };

    public VideoPlayer(Context context) {
        // Keeps the application context, used only to resolve the url in setDataSource.
        this.context = context.getApplicationContext();
    }

    /** Drops the video and the listeners: the player is as new. */
    public void reset() {
        // Releasing first removes the old player and its pending tick before a new MediaPlayer
        // takes its place; a surface set earlier is handed to the new one.
        release();
        // Listeners are dropped here, so callers add theirs after reset, as openVideo does.
        listeners.clear();
        mediaPlayer = new MediaPlayer();
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
    }

    /** Prepares the video at the url (with these request headers, or none) and plays it once ready. */
    public void setDataSource(String url, Map<String, String> headers) {
        // A player released without reset gets a fresh one here, which also drops the listeners.
        if (mediaPlayer == null) {
            reset();
        }
        if (TextUtils.isEmpty(url)) {
            // Posted rather than called directly so listeners added right after this call still
            // hear the error.
            handler.post(() -> notifyError(new IllegalArgumentException("no video to play")));
            return;
        }
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onBuffering(false);
            }
            applySpeed();
            start();
        });
        player.setOnCompletionListener(mp -> {
            // Completion stops the ticks; listeners get onComplete with no final onProgress at the
            // end position.
            handler.removeCallbacks(progressTick);
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onComplete();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            notifyError(new IOException("video error " + what + "/" + extra));
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, Uri.parse(url), headers);
            player.prepareAsync();
            // Posted so listeners added just after setDataSource hear onBuffering(true);
            // onBuffering(false) follows from the prepared callback.
            handler.post(() -> {
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onBuffering(true);
                }
            });
        } catch (IOException | RuntimeException e) {
            handler.post(() -> notifyError(e));
        }
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    /** The surface the video is drawn on. */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        // With no media player yet, the holder is only kept, and reset hands it over.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
        // Removing any pending tick first keeps a single tick chain when start is called while
        // already playing.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTick);
        }
    }

    /** Stops playing for now (the page went away): the listeners hear that it stopped. */
    public void stop() {
        // Before preparation nothing plays, so listeners hear no onStop then.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        pause();
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        // Skips the call when nothing changes: with speed and appliedSpeed both 1.0 no
        // PlaybackParams are set; setting 1.5 before preparation only stores it until the prepared
        // callback applies it.
        if (mediaPlayer != null && prepared && speed != appliedSpeed) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            appliedSpeed = speed;
        }
    }

    /** Frees the media player; {@link #reset()} makes a new one. */
    public void release() {
        handler.removeCallbacks(progressTick);
        prepared = false;
        // A new MediaPlayer plays at normal speed, so the record goes back to 1.0 and the next
        // applySpeed resends any other speed.
        appliedSpeed = 1.0f;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyError(Throwable error) {
        // An error stops the progress ticks; the media player itself is kept until release or
        // reset.
        handler.removeCallbacks(progressTick);
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onError(error);
        }
    }
}
