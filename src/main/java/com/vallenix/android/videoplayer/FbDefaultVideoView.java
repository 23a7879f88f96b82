/*
 * Plays a video in a VideoView and drives a VideoController from it. setVideoPath shows the
 * controller's loading state until the prepared callback. That callback keeps the MediaPlayer,
 * applies the stored speed and shows the first progress. start posts progressTick, which refreshes
 * the progress bar and both times and reposts itself every second on the main thread; pause,
 * completion and release remove it. A speed set through getPlayer() is kept in the speed field and
 * applied whenever a prepared MediaPlayer is held.
 */
package com.vallenix.android.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.exoplayer2.PlaybackParameters;

import java.util.Locale;

import unnamed.HttpDataSourceFactory;
import unnamed.VideoController;

/**
 * A video with the app's controls ({@link VideoController}): the play button plays and pauses,
 * the controls show the times and the progress once a second, and {@link #getPlayer()} sets the
 * playing speed.
 */
public class FbDefaultVideoView extends FrameLayout {

    private static final long PROGRESS_PERIOD_MS = 1000L;

    /** The player of the view: the speed it plays at. */
    public class Player {
        public void setPlaybackParameters(PlaybackParameters parameters) {
            // The speed is stored first, so one set before the video is prepared gets applied in
            // the prepared callback.
            speed = parameters.speed;
            applySpeed();
        }
    }

    private final VideoView videoView;
    private final Player player = new Player();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoController controller;
    /**
     * Null until the video is prepared and again after release; applySpeed does nothing while it
     * is null.
     */
    private MediaPlayer mediaPlayer;
    private float speed = 1.0f;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reposting keeps the tick going once a second until removeCallbacks stops it.
            handler.postDelayed(this, PROGRESS_PERIOD_MS);
        }
    };

    public FbDefaultVideoView(Context context) {
        this(context, null);
    }

    public FbDefaultVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applySpeed();
            if (controller != null) {
                controller.onLoadingChanged(false);
            }
            showProgress();
        });
        videoView.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTick);
            showPlaying(false);
        });
    }

    public Player getPlayer() {
        return player;
    }

    /** The controls of this video; their play button plays and pauses it. */
    public void setMediaController(VideoController controller) {
        this.controller = controller;
        controller.getPlayView().setOnClickListener(v -> {
            // Toggles on the VideoView's actual playing state, not on what the controls last
            // showed.
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
    }

    /** Plays the video at this address, fetched with the factory's headers. */
    public void setVideoPath(String path, HttpDataSourceFactory factory) {
        if (controller != null) {
            controller.onLoadingChanged(true);
        }
        videoView.setVideoURI(Uri.parse(path), factory.getHeaders());
    }

    public void start() {
        videoView.start();
        showPlaying(true);
        // Removing first keeps a single tick chain, even when start is called while the video is
        // already playing.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The ticks stop and the controls show paused even when the video was not playing.
        handler.removeCallbacks(progressTick);
        showPlaying(false);
    }

    /** Stops the video and lets its player go. */
    public void release() {
        handler.removeCallbacks(progressTick);
        videoView.stopPlayback();
        // Once the player is dropped, later speed changes are only stored.
        mediaPlayer = null;
    }

    private void applySpeed() {
        // Skips the call when both the wanted and the current speed are 1.0, since nothing would
        // change. For example, a speed of 1.5 set before preparation is applied here once the
        // prepared callback runs.
        if (mediaPlayer != null && (speed != 1.0f || mediaPlayer.getPlaybackParams().getSpeed() != 1.0f)) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void showPlaying(boolean playing) {
        if (controller != null) {
            controller.updatePlayButton(playing);
            controller.onPlayStateChanged(playing);
        }
    }

    private void showProgress() {
        if (controller == null) {
            return;
        }
        // Negative values, which VideoView reports before its media is ready, are shown as 0.
        int duration = Math.max(videoView.getDuration(), 0);
        int current = Math.max(videoView.getCurrentPosition(), 0);
        controller.getProgressView().setMax(duration);
        controller.getProgressView().setProgress(current);
        controller.getCurrentTimeView().setText(formatTime(current));
        controller.getTotalTimeView().setText(formatTime(duration));
    }

    /** 75000 ms gives "01:15". */
    static String formatTime(int ms) {
        // Minutes do not roll into hours: 3725000 ms is 3725 s and shows as 62:05.
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
