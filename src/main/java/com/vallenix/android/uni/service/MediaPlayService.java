/*
 * Bound service that plays one remote audio URL through a single reused MediaPlayer and reports
 * progress to one PlayerCallback. It keeps its own state alongside a targetState holding the
 * caller's last request. start, pause and seekTo called before the player is prepared are
 * therefore remembered and applied later in onPrepared and onSeekComplete. Only one seek runs at a
 * time: seekPosition marks the seek in flight and pendingSeek queues the next one.
 * getCurrentPosition filters raw positions so that a looping wrap does not make progress jump. One
 * device model, detected from brand and model, is handled separately for stream URL, pending seeks
 * and stop detection.
 */
package com.vallenix.android.uni.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.IOException;

import unnamed.AppInitializer;
import unnamed.AudioPlayController;

/**
 *
 * Represents a stream mp3 remote source.
 *
 */
public class MediaPlayService extends Service implements AudioPlayController,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Built once as "brand|model" and compared exactly in isSamsungN7100.
     */
    private static final String deviceKey = Build.BRAND + "|" + Build.MODEL;

    /**
     * Plain int constants rather than an enum; state and targetState both hold these values.
     */
    static final class PlayState {
        public static final int
            ERROR = 1,
            IDLE = 2,
            PREPARING = 3,
            PREPARED = 4,
            PLAYING = 5,
            PAUSED = 6,
            COMPLETED = 7;

        private static final int[] allStates = new int[]{
            ERROR, IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED
        };

        protected PlayState() {
        }
    }

    /**
     * Returned from onBind so that clients binding in the same process get the service instance
     * directly.
     */
    public final class LocalBinder extends Binder {
        public MediaPlayService getService() {
            return MediaPlayService.this;
        }
    }

    public interface PlayerCallback {
        public void onPlayStateChanged(boolean isPlayable);
        public void onPrepared2(int target);
        public void onPlaybackReset();
        public void onSeekStart();
        public void onSeekComplete2();
        public void onError2();
        public void onPause();
        public void onBufferUpdate(int bufferPercent);
    }

    private MediaPlayer player = null;
    private int state = PlayState.IDLE;
    private int targetState = PlayState.IDLE;
    private int bufferPercent = 0;
    /**
     * -1 until getDuration reads a positive value from a playable player; prepare resets it.
     */
    private int duration = -1;
    private int seekPosition = -1; // apply async method seekTo, report via onSeekComplete
    /**
     * A seek target waiting until the player is playable or the current seek finishes. -1 means
     * none, and a newer request replaces an older one.
     */
    private int pendingSeek = -1;
    /**
     * Last accepted position in milliseconds. It only advances by forward steps under 10000 plus
     * the time since the previous reading.
     */
    private int lastPosition = 0;
    /**
     * Uptime of the previous getCurrentPosition reading, used to widen the allowed forward step.
     */
    private long lastPollTime = 0;
    private final LocalBinder binder = new LocalBinder();
    public PlayerCallback listener;
    private String dataSource;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public final boolean hasSource(String url) {
        // Also true while the source is still preparing, unlike isReady, which needs a playable
        // state. This lets prepare skip a second request for the same URL.
        return url.equals(dataSource) && (player != null &&
                    state != PlayState.ERROR && state != PlayState.IDLE);
    }

    @Override
    public final boolean isReady(String url) {
        return url.equals(dataSource) && isPlayable();
    }

    @Override
    public void onDestroy() {
        AppInitializer.trace();

        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        String message = "on prepared, toSeek=" + pendingSeek + ", duration=" + getDuration();
        AppInitializer.trace();
        state = PlayState.PREPARED;
        // On that device any queued seek is dropped, so playback starts from 0.
        if (isSamsungN7100()) {
            pendingSeek = -1;
        }
        if (listener != null) {
            listener.onPrepared2(pendingSeek > 0 ? pendingSeek : 0);
        }
        // When a seek is pending, start is deferred: onSeekComplete starts playback once the seek
        // finishes if targetState is still PLAYING.
        if (pendingSeek > 0) {
            seekTo(pendingSeek);
        } else if (targetState == PlayState.PLAYING) {
            start();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // A negative seekPosition means the player sought without a request from seekTo, which
        // with looping enabled happens at the end of the track. Within 10000 ms of the end it
        // counts as completion: for example, duration 60000 and lastPosition 55000 leaves 5000, so
        // playback pauses at COMPLETED with position 0. From lastPosition 30000 the event is only
        // traced.
        if (seekPosition < 0) {
            // 如果不是程序主动seek,
            // 则可能已经播放结束, 模拟移动到开头
            if (player.getDuration() - lastPosition > 10000) {
                AppInitializer.trace();
            } else {
                AppInitializer.trace();

                if (listener != null) {
                    listener.onPlaybackReset();
                }
                player.pause();
                state = PlayState.COMPLETED;
                targetState = PlayState.COMPLETED;
                lastPosition = 0;
            }
        } else {
            seekPosition = -1;
            // A seek requested while this one was in flight is started now, and the listener is
            // only told of completion once no seek remains queued.
            if (pendingSeek >= 0) {
                seekTo(pendingSeek);
            } else {
                AppInitializer.trace();
                if (listener != null) {
                    listener.onSeekComplete2();
                }
                if (targetState == PlayState.PLAYING && state != targetState) {
                    start();
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String message = "on error " + what + ", extra = " + extra;
        AppInitializer.trace();

        state = PlayState.ERROR;
        targetState = PlayState.ERROR;
        if (listener != null) {
            listener.onError2();
        }
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        // Buffer updates are stored but not forwarded after completion.
        if (listener != null && state != PlayState.COMPLETED) {
            listener.onBufferUpdate(bufferPercent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            String message = "buffering start, extra = " + extra;
            AppInitializer.trace();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            String message = "buffering end, extra = " + extra;
            AppInitializer.trace();
        } else {
            String message = "on info " + what + ", extra = " + extra;
            AppInitializer.trace();
        }
        return false;
    }

    @Override
    public final void setCallback(PlayerCallback _listener) {
        this.listener = _listener;
    }

    @Override
    public final void prepare(String url) {
        // The same URL with a live player is left as is, so repeated calls do not restart the
        // stream.
        if (hasSource(url)) {
            String message = "already prepare " + url;
            AppInitializer.trace();
        } else {
            dataSource = url;

            if (player == null) {
                AppInitializer.trace();
                player = new MediaPlayer();
                player.setOnPreparedListener(this);
                player.setOnBufferingUpdateListener(this);
                player.setOnInfoListener(this);
                player.setOnErrorListener(this);
                player.setOnSeekCompleteListener(this);
            } else if (state != PlayState.IDLE || isSamsungN7100()) {
                AppInitializer.trace();
                player.reset();
            }

            // Clears all per-source tracking so values from the previous URL cannot leak into the
            // new one.
            duration = -1;
            bufferPercent = 0;
            seekPosition = -1;
            lastPosition = 0;
            pendingSeek = -1;
            state = PlayState.IDLE;
            targetState = PlayState.IDLE;
            player.setLooping(true);

            state = PlayState.PREPARING;

            try {
                String message = "setDataSource & prepareAsync " + url;
                AppInitializer.trace();
                // this device gets the m3u8 stream instead of the mp3
                if (isSamsungN7100()) {
                    url = url.replace(".mp3", ".m3u8");
                }
                player.setDataSource(url);
                player.prepareAsync();
            } catch (IOException e) {
                AppInitializer.trace();
                state = PlayState.ERROR;
                targetState = PlayState.ERROR;
                if (listener != null) {
                    listener.onError2();
                }
            }
        }
    }

    @Override
    public void start() {
        String message = "start " + isPlayable();
        AppInitializer.trace();
        // Before preparation this only records PLAYING in targetState; onPrepared then calls start
        // again.
        if (isPlayable()) {
            player.start();
            state = PlayState.PLAYING;
        }
        targetState = PlayState.PLAYING;
        if (listener != null) {
            listener.onPlayStateChanged(isPlayable());
        }
    }

    @Override
    public void pause() {
        AppInitializer.trace();
        if (player != null && player.isPlaying()) {
            player.pause();
            state = PlayState.PAUSED;
        }
        targetState = PlayState.PAUSED;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public int getDuration() {
        // Caches the first positive duration; before the player is playable it returns the stored
        // value, -1 after prepare.
        if (isPlayable() && duration <= 0) {
            duration = player.getDuration();
        }

        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // While a seek is in flight the raw position is not read, and lastPosition, already set to
        // the seek target, is returned.
        if (seekPosition < 0 && isPlayable()) {
            int position = player.getCurrentPosition();
            long now = SystemClock.uptimeMillis();
            long sincePoll = now - lastPollTime;
            lastPollTime = now;
            // Backward jumps and forward jumps of 10000 ms or more beyond the time since the
            // previous reading are ignored, so a loop wrap does not move the reported position.
            // For example, lastPosition 5000 with position 20000 one second later is ignored.
            if (position > lastPosition && position - lastPosition < 10000 + sincePoll) {
                lastPosition = position;
            }

            // On that device, a player that stopped while state says PLAYING is treated as a reset
            // to the beginning.
            if (isSamsungN7100() && state == PlayState.PLAYING && !player.isPlaying()) {
                AppInitializer.trace();

                state = PlayState.IDLE;
                targetState = PlayState.IDLE;
                lastPosition = 0;
                if (listener != null) {
                    listener.onPlaybackReset();
                }
            }
        }
        // The reported position is clamped to the known duration: for example, lastPosition 61000
        // with duration 60000 returns 60000.
        return duration > 0 && lastPosition > duration ? duration : lastPosition;
    }

    @Override
    public void seekTo(int target) {
        // Negative targets are only traced, so -1 never triggers a seek.
        if (target >= 0) {
            if (listener != null) {
                listener.onSeekStart();
            }

            // If the player is not yet playable, or a seek is already running, the target is
            // queued in pendingSeek and applied by onPrepared or onSeekComplete.
            if (isPlayable() && seekPosition < 0) {
                String message = "seek to " + target;
                AppInitializer.trace();

                seekPosition = target;
                // Setting lastPosition immediately makes getCurrentPosition report the target
                // while the seek is in flight, and lets the forward-step filter accept positions
                // near it.
                lastPosition = target;
                pendingSeek = -1;
                player.seekTo(target);
            } else {
                String message = "seek later to " + target;
                AppInitializer.trace();
                pendingSeek = target;
            }
        } else {
            String message = "seek to " + target + ", ignore";
            AppInitializer.trace();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlayable() && player.isPlaying();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    private boolean isPlayable() {
        // PREPARED, PLAYING, PAUSED and COMPLETED count as playable; ERROR, IDLE and PREPARING do
        // not.
        return player != null && state != PlayState.ERROR
                && state != PlayState.IDLE
                && state != PlayState.PREPARING;
    }

    private static boolean isSamsungN7100() {
        return deviceKey.equals("samsung|GT-N7100");
    }
}
