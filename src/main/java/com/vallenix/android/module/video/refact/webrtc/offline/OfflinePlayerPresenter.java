package com.vallenix.android.module.video.refact.webrtc.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.ReplayEngine;

import unnamed.Callback2;
import unnamed.OfflineReplayHelper;
import unnamed.PlaybackProgressStore;
import unnamed.PlaybackConfig;

/**
 * Plays a replay through its engine: opens the episode's media with the room ticket, plays once
 * connected, and while playing reports the position (in seconds) to the control bar twice a
 * second. The page hears when loading starts, when entering fails and when the replay ends.
 */
public class OfflinePlayerPresenter extends PlayerPresenter implements CallbackListener {

    private static final long TICK_MS = 500;

    public final FbActivity activity;
    public final ReplayEngine engine;
    public final int courseType;
    public final PlayerListener host;
    public final UiListener display;
    public final PlaybackConfig.Options controlBar;
    public final String kePrefix;
    public final long bizId;
    public final int bizType;
    public final Episode episode;
    /** Hears the position each time the user moves the replay to another place. */
    public final Callback2<Integer> seekCallback;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Where the video is drawn; kept lit while playing. Null when the page gives none. */
    public ViewGroup videoContainer;
    public Ticket ticket;
    public float speed = 1f;
    public boolean playing;
    public boolean started;
    public boolean ended;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!playing || engine == null || engine.isRelease()) {
                return;
            }
            int duration = getDuration();
            int position = (int) (getPosition() / 1000);
            controlBar.updateProgress(duration > 0 ? Math.min(position, duration) : position, duration);
            if (duration > 0 && position >= duration) {
                onEnded();
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public OfflinePlayerPresenter(FbActivity activity, ReplayEngine engine, int courseType, PlayerListener host,
                                  UiListener display, PlaybackConfig.Options controlBar, String kePrefix, long bizId,
                                  int bizType, Episode episode, Callback2<Integer> seekCallback) {
        this.activity = activity;
        this.engine = engine;
        this.courseType = courseType;
        this.host = host;
        this.display = display;
        this.controlBar = controlBar;
        this.kePrefix = kePrefix;
        this.bizId = bizId;
        this.bizType = bizType;
        this.episode = episode;
        this.seekCallback = seekCallback;
        if (engine != null) {
            engine.addCallbackListener(this);
            engine.addEndListener(this::onEnded);
        }
    }

    /**
     * The player of the explore replay page: the player view shows the play state when it can
     * (a {@link UiListener}), and the video container stays lit while the replay plays.
     */
    public OfflinePlayerPresenter(FbActivity activity, ReplayEngine engine, ViewGroup videoContainer,
                                  PlayerView playerView, PlayerListener host, OfflineReplayHelper.Listener controlBar,
                                  String kePrefix, long episodeId, int type, Episode episode,
                                  Callback2<Integer> seekCallback) {
        this(activity, engine, type, host,
                playerView instanceof UiListener ? (UiListener) playerView : playing -> { },
                controlBar, kePrefix, episodeId, type, episode, seekCallback);
        this.videoContainer = videoContainer;
    }

    /** Opens the replay with the room's ticket; without an engine or ticket the page is told it failed. */
    public void start(Ticket ticket) {
        this.ticket = ticket;
        if (engine == null || engine.isRelease() || ticket == null) {
            host.onEnterRoomFailed();
            return;
        }
        ended = false;
        host.onLoadingStart();
        if (engine.openMedia(ticket) != 0) {
            host.onEnterRoomFailed();
        }
    }

    /** Opens the same replay again, e.g. after the network came back. */
    public void reload() {
        if (ticket != null) {
            start(ticket);
        }
    }

    @Override
    public void onConnected() {
        engine.setSpeed(speed);
        resume();
        if (!started) {
            started = true;
            host.showGuideIfNeeded();
        }
    }

    @Override
    public void onError(int errorId) {
        pause();
        host.onEnterRoomFailed();
    }

    private void resume() {
        engine.play();
        playing = true;
        onPlayStarted();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void pause() {
        engine.pause();
        playing = false;
        handler.removeCallbacks(ticker);
        onPlayPaused();
    }

    private void onEnded() {
        if (ended) {
            return;
        }
        ended = true;
        pause();
        host.showCourseEndedDialog();
    }

    /** Play and pause change the bar's and the view's play state. */
    public void onPlayStarted() {
        showPlaying(true);
    }

    public void onPlayPaused() {
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        controlBar.setPlaying(playing);
        display.setPlaying(playing);
        if (videoContainer != null) {
            videoContainer.setKeepScreenOn(playing);
        }
    }

    public void togglePlay() {
        if (engine == null || engine.isRelease()) {
            return;
        }
        if (playing) {
            pause();
        } else {
            ended = false;
            resume();
        }
    }

    /** Holds the picture while the user drags to another place; seekTo plays on. */
    public void pauseForSeek() {
        if (engine != null && !engine.isRelease()) {
            engine.pause();
            playing = false;
            handler.removeCallbacks(ticker);
        }
    }

    /** Moves the replay to the given second and plays from there. */
    public void seekTo(int seconds) {
        if (engine == null || engine.isRelease()) {
            return;
        }
        engine.seek(Math.max(0, seconds));
        ended = false;
        resume();
        if (seekCallback != null) {
            seekCallback.accept(seconds);
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        controlBar.setSpeed(speed);
        if (engine != null) {
            engine.setSpeed(speed);
        }
    }

    /** The play position in milliseconds. */
    public long getPosition() {
        return engine == null ? 0 : engine.getPlayProgress() * 1000L;
    }

    /** The replay's length in seconds, 0 while unknown. */
    public int getDuration() {
        return engine == null ? 0 : (int) (engine.getDurationMs() / 1000);
    }

    /** A stored position is worth going back to when it is past the start and before the end. */
    public boolean canResumeAt(int seconds) {
        int duration = getDuration();
        return seconds > 0 && (duration <= 0 || seconds < duration);
    }

    /** Remembers where the episode was left; an ended replay starts from the beginning next time. */
    public void saveProgress(Context context) {
        PlaybackProgressStore.save(context, episode, ended ? 0 : (int) (getPosition() / 1000));
    }
}
