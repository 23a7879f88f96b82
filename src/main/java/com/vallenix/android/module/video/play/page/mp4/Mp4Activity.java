package com.vallenix.android.module.video.play.page.mp4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoMp4ActivityBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.GestureController;
import unnamed.PlayerOptions;
import unnamed.RedPacketEventListener;
import unnamed.RequestTag;
import io.reactivex.schedulers.Schedulers;
import unnamed.TimeFormatter;
import unnamed.VideoPlayConfig;
import unnamed.ViewUtils;
import androidx.lifecycle.LifecycleOwner;

/**
 * Plays the mp4 replay of an episode of a course ({keCourse}, {episodeId}): loads the episode and
 * its media from the server and plays them with an {@link Mp4PlayerPresenter}, under a top bar and
 * a bottom bar that a tap on the video shows or hides. Dragging across the video seeks, up and
 * down on its left half sets the brightness and on its right half the volume; a double tap plays
 * or pauses. Leaving the page saves the position played ({@link #saveProgress()}) and tells the
 * page that opened it how far the video was watched.
 */
public class Mp4Activity extends BaseActivity implements Mp4PlayerPresenter.Callback, LifecycleOwner {

    @PathVariable
    public String keCourse;
    @PathVariable
    public long episodeId;

    public Episode episode;
    public Mp4PlayerPresenter playerPresenter;
    public PlayerOptions playerOptions = new PlayerOptions();
    public Mp4TopBar topBar;
    public Mp4BottomBar bottomBar;
    public SurfaceView videoSurface;
    public View sideBar;
    public boolean barsVisible = true;
    public VideoMp4ActivityBinding binding;
    /** A bar of extra buttons over the video, beside the top and bottom bars. */
    public View extraBar;
    public Mp4SlideIndicator brightnessIndicator;
    public Mp4SlideIndicator volumeIndicator;
    public GestureController gestureController;
    /** The side bar: shown beside the video in landscape only. */
    public final RedPacketEventListener sidePanel = new RedPacketEventListener() {
        @Override
        public void attachToContainer(int orientation) {
            ViewUtils.setVisible(sideBar, ViewUtils.isLandscape(orientation) && barsVisible);
        }
    };

    /** The page's listener of the player. */
    public final Mp4PlayerPresenter.Player player = new Mp4PlayerPresenter.Player();

    @Override
    public int getLayoutId() {
        return R.layout.video_mp4_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        startPlayer();
    }

    public void initViews() {
        binding = VideoMp4ActivityBinding.bind(findViewById(R.id.container));
        videoSurface = binding.videoSurface;
        sideBar = binding.sideArea;
        extraBar = binding.extraBar;
        brightnessIndicator = new Mp4SlideIndicator(this, binding.slideIndicator, true);
        volumeIndicator = new Mp4SlideIndicator(this, binding.slideIndicator, false);
        topBar = createTopBar(this);
        binding.topBarContainer.addView(topBar);
        bottomBar = createBottomBar(this);
        binding.bottomBarContainer.addView(bottomBar);
        gestureController = createGestureController();
    }

    /** Taps show or hide the bars, a double tap plays or pauses, drags seek or set a level. */
    public GestureController createGestureController() {
        return new GestureController(binding.videoArea, new GestureController.Listener() {
            private int seekOrigin = -1;

            @Override
            public boolean onSingleTap() {
                setBarsVisible(!barsVisible);
                return true;
            }

            @Override
            public boolean onDoubleTap() {
                if (playerPresenter != null) {
                    playerPresenter.togglePlay();
                }
                return true;
            }

            @Override
            public void onSeekDrag(float percent) {
                // A drag across the whole width moves 180 seconds.
                if (seekOrigin < 0) {
                    seekOrigin = bottomBar.getCurrentSeconds();
                }
                int total = bottomBar.getTotalSeconds();
                int seek = Math.max(0, Math.min(total, (int) (seekOrigin + percent * 180f)));
                showSeekPreview(total, seek, seek >= seekOrigin);
                bottomBar.updateProgress(seek, total);
            }

            @Override
            public void onBrightnessDrag(float percent) {
                brightnessIndicator.update(percent);
            }

            @Override
            public void onVolumeDrag(float percent) {
                volumeIndicator.update(percent);
            }

            @Override
            public void onGestureEnd() {
                brightnessIndicator.hide();
                volumeIndicator.hide();
                if (seekOrigin >= 0) {
                    seekOrigin = -1;
                    onSeekTo(bottomBar.getCurrentSeconds());
                }
            }
        });
    }

    /** The bar or a drag chose this position, in seconds: the video plays from there. */
    public void onSeekTo(int progress) {
        hideSeekPreview();
        if (playerPresenter != null) {
            playerPresenter.seekTo(progress);
            playerPresenter.play();
        }
    }

    /** Shows the position a drag would seek to, of the length (seconds), and its direction. */
    public void showSeekPreview(int total, long seconds, boolean forward) {
        binding.seekPreview.setText((forward ? ">> " : "<< ")
                + TimeFormatter.formatTime((int) seconds * 1000) + " / " + TimeFormatter.formatTime(total * 1000));
        binding.seekPreview.setVisibility(View.VISIBLE);
    }

    public void hideSeekPreview() {
        binding.seekPreview.setVisibility(View.GONE);
    }

    /**
     * The kind of room the page plays, as the chat and mic parts take it: 2, a recorded lesson,
     * as on the replay page.
     */
    public int getRoomContext() {
        return 2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The views are set up once the episode has loaded.
        if (binding != null) {
            updateOrientationLayout(newConfig.orientation);
        }
    }

    /** The page turned: the bars and the side bar follow. */
    public void updateOrientationLayout(int orientation) {
        bottomBar.onOrientationChanged(orientation);
        sidePanel.onOrientationChanged(orientation);
    }

    /** Keeps the position played of the episode (see {@link #getSavedProgress}). */
    public void saveProgress() {
        if (episode == null || playerPresenter == null) {
            return;
        }
        progressStore(this).edit()
                .putInt(String.valueOf(episode.getId()), playerPresenter.progressHelper.getPosition())
                .apply();
    }

    /** The position (seconds) saved for the episode, 0 if none. */
    public static int getSavedProgress(Context context, Episode episode) {
        return episode == null ? 0 : progressStore(context).getInt(String.valueOf(episode.getId()), 0);
    }

    private static SharedPreferences progressStore(Context context) {
        return context.getApplicationContext().getSharedPreferences("mp4_progress", Context.MODE_PRIVATE);
    }

    public Mp4TopBar createTopBar(Context context) {
        return new Mp4TopBar(context);
    }

    public Mp4BottomBar createBottomBar(Context context) {
        return new Mp4BottomBar(context);
    }

    /** Loads the episode of the path and plays it. */
    public void startPlayer() {
        Mp4EpisodeApi.getInstance().getMp4Episode(keCourse, episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Mp4EpisodeApi.Mp4Episode>>(this) {
                    @Override
                    public void handleData(BaseRsp<Mp4EpisodeApi.Mp4Episode> rsp) {
                        if (rsp.getData() != null && rsp.getData().getEpisode() != null) {
                            playEpisode(rsp.getData().getEpisode(), rsp.getData().getMediaMetas());
                        }
                    }
                });
    }

    /**
     * Sets up the views for the episode, then plays the first of its media (none plays nothing).
     */
    public void playEpisode(Episode episode, List<MediaMeta> mediaMetas) {
        this.episode = episode;
        initViews();
        topBar.setTitle(episode.getTitle());
        playerPresenter = createPresenter(this, this, this, player, playerOptions, episode, mediaMetas);
        String path = mediaMetas == null || mediaMetas.isEmpty() ? null : mediaMetas.get(0).getUrl();
        long length = episode.getEndTime() > episode.getStartTime() ? (episode.getEndTime() - episode.getStartTime()) / 1000 : 0;
        playerPresenter.openVideo(path, length, (int) episode.getId());
    }

    public Mp4PlayerPresenter createPresenter(FbActivity activity, RequestTag requestTag,
                                              Mp4PlayerPresenter.Callback callback,
                                              Mp4PlayerPresenter.Player playerListener,
                                              PlayerOptions playerOptions, Episode episode,
                                              List<MediaMeta> mediaMetaList) {
        return createMp4PlayerPresenter(activity, this, callback, playerListener, playerOptions, episode, mediaMetaList);
    }

    public Mp4PlayerPresenter createMp4PlayerPresenter(FbActivity activity, RequestTag lifecycleOwner,
                                                       Mp4PlayerPresenter.PlayerView playerView,
                                                       Mp4PlayerPresenter.PlayerListener playerListener,
                                                       VideoPlayConfig playConfig, Episode episode,
                                                       List<MediaMeta> mediaMetas) {
        return new Mp4PlayerPresenter(activity, lifecycleOwner, playerView, playerListener, playConfig, episode, mediaMetas);
    }

    /** Shows or hides the bars. */
    public void setBarsVisible(boolean display) {
        barsVisible = display;
        int visibility = display ? View.VISIBLE : View.GONE;
        binding.barsContainer.setVisibility(visibility);
        topBar.onVisibilityChanged(visibility);
        bottomBar.onVisibilityChanged(visibility);
        onControlsShown(display);
    }

    /** The side bar goes with the bars. */
    public void onControlsShown(boolean shown) {
        ViewUtils.setVisible(sideBar, shown && ViewUtils.isLandscape(getResources().getConfiguration().orientation));
    }

    /** Tells the user that the lesson has been played to its end. */
    public void showCourseEndedDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.video_course_ended)
                .setPositiveButton(R.string.btn_know, null)
                .show();
    }

    @Override
    public Mp4BottomBar getControlBar() {
        return bottomBar;
    }

    @Override
    public SurfaceView getVideoSurface() {
        return videoSurface;
    }

    /** The screen stays on while the video plays. */
    @Override
    public void onPlayStarted() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStopped() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPaused() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayEnded() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showCourseEndedDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerPresenter != null) {
            saveProgress();
            playerPresenter.stop();
        }
    }

    @Override
    public void finish() {
        if (playerPresenter != null) {
            playerPresenter.setWatchedResult(this);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerPresenter != null) {
            playerPresenter.onDestroy();
        }
    }
}
