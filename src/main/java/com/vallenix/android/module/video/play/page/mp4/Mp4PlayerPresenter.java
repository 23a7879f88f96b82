package com.vallenix.android.module.video.play.page.mp4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

import unnamed.RequestTag;
import unnamed.VideoPlayConfig;
import unnamed.ViewUtils;

/**
 * Plays an episode's video for the mp4 page: opens it in the {@link VideoPlayer}, keeps its
 * progress ({@link ProgressHelper}) and the bottom bar in step with it, and tells the page
 * ({@link PlayerView}) when it starts, stops, pauses and ends. The page's {@link PlayerListener}
 * hears the player itself.
 */
public class Mp4PlayerPresenter {

    /** The page that shows the video. */
    public interface PlayerView {
        Mp4BottomBar getControlBar();

        SurfaceView getVideoSurface();

        void onPlayStarted();

        void onPlayStopped();

        void onPlayPaused();

        /** The video has been played to its end. */
        void onPlayEnded();

        /** The user chose this position (seconds) on the bar. */
        void onSeekTo(int seconds);
    }

    /** {@link PlayerView} under another name. */
    public interface Callback extends PlayerView {
    }

    /** The page's listener of the player; it can also pause the player it hears. */
    public static class PlayerListener extends unnamed.PlayerListener {
        public VideoPlayer player;

        public void pause() {
            if (player != null) {
                player.pause();
            }
        }
    }

    /** {@link PlayerListener} under another name. */
    public static class Player extends PlayerListener {
    }

    public final FbActivity activity;
    public final RequestTag lifecycleOwner;
    public final PlayerView callback;
    public final PlayerListener playerListener;
    public final VideoPlayConfig playConfig;
    public final Episode episode;
    public List<MediaMeta> mediaMetas;
    public final VideoPlayer player;
    public final Mp4BottomBar controlBar;
    public final ProgressHelper progressHelper = new ProgressHelper();
    public String videoPath;
    /** The video's length in seconds, as the episode gives it. */
    public long videoLength;
    /** True while the user drags the bar's seek bar: the player's progress does not move it. */
    public boolean seeking;

    public Mp4PlayerPresenter(FbActivity activity, RequestTag lifecycleOwner, PlayerView playerView,
                              PlayerListener playerListener, VideoPlayConfig playConfig, Episode episode,
                              List<MediaMeta> mediaMetas) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = playerView;
        this.playerListener = playerListener;
        this.playConfig = playConfig;
        this.episode = episode;
        this.mediaMetas = mediaMetas;
        this.player = new VideoPlayer(activity);
        this.controlBar = playerView.getControlBar();
        if (playerListener != null) {
            playerListener.player = player;
        }
        controlBar.setListener(new Mp4BottomBar.Listener() {
            @Override
            public void onPlayClick() {
                togglePlay();
            }

            @Override
            public void onSeekStart() {
                seeking = true;
            }

            @Override
            public void onSeekTo(int positionMs) {
                seeking = false;
                callback.onSeekTo(positionMs / 1000);
            }

            @Override
            public void onFullscreenClick() {
                activity.setRequestedOrientation(ViewUtils.isLandscape(activity.getResources().getConfiguration().orientation)
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });
        SurfaceView surface = playerView.getVideoSurface();
        if (surface != null) {
            surface.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    player.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    player.setDisplay(null);
                }
            });
        }
    }

    /** Opens the video at the path; the length is in seconds, the id names it in reports. */
    public void openVideo(String videoPath, long videoLengthSeconds, int videoId) {
        this.videoPath = videoPath;
        this.videoLength = videoLengthSeconds;
        player.reset();
        player.setDataSource(videoPath, null);
        player.setSpeed(playConfig.speed);
        controlBar.setSpeed(playConfig.speed);
        player.addListener(new unnamed.PlayerListener() {
            @Override
            public void onStart() {
                onPlayStarted();
            }

            @Override
            public void onStop() {
                onPlayStopped();
            }

            @Override
            public void onProgress(int duration, int current) {
                Mp4PlayerPresenter.this.onProgress(duration, current);
            }

            @Override
            public void onComplete() {
                progressHelper.update(progressHelper.getDuration() * 1000, progressHelper.getDuration() * 1000);
                onPlayEnded();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("播放错误:" + throwable.getMessage());
            }
        });
        if (playerListener != null) {
            player.addListener(playerListener);
        }
    }

    public void onPlayStarted() {
        controlBar.setPlaying(true);
        callback.onPlayStarted();
    }

    public void onPlayStopped() {
        controlBar.setPlaying(false);
        callback.onPlayStopped();
    }

    /** The video was played to its end: the page hears it. */
    public void onPlayEnded() {
        controlBar.setPlaying(false);
        callback.onPlayEnded();
    }

    /** The player's length and position, in milliseconds. */
    public void onProgress(int duration, int current) {
        progressHelper.update(current, duration);
        if (!seeking) {
            controlBar.setProgress(duration, current);
        }
    }

    /** Plays from this position, in seconds. */
    public void seekTo(int seconds) {
        player.seekTo(seconds * 1000);
    }

    public void play() {
        player.start();
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            controlBar.setPlaying(false);
            callback.onPlayPaused();
        }
    }

    /** Pauses a playing video, plays a paused one. */
    public void togglePlay() {
        if (player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** The page went away: the video stops. */
    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    /** The page is gone: the player is released. */
    public void onDestroy() {
        release();
    }

    /** Tells the page that opened this one how far the video was watched: seconds and share. */
    public void setWatchedResult(Activity activity) {
        int duration = progressHelper.getDuration();
        int pos = progressHelper.getPosition();
        Intent intent = new Intent();
        intent.putExtra("watched.seconds", pos);
        intent.putExtra("watched.percent", duration > 0 ? (double) (pos * 1f / duration) : 0d);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
