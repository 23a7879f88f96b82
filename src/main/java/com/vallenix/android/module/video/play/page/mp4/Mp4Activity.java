package com.vallenix.android.module.video.play.page.mp4;

import android.app.AlertDialog;
import android.content.Context;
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
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.List;

import unnamed.AndroidSchedulers;
import unnamed.PlayerOptions;
import unnamed.RequestTag;
import unnamed.Schedulers;
import unnamed.VideoPlayConfig;
import unnamed.xw;

/**
 * Plays the mp4 replay of an episode of a course ({keCourse}, {episodeId}): loads the episode and
 * its media from the server and plays them with an {@link Mp4PlayerPresenter}, under a top bar and
 * a bottom bar that a tap on the video shows or hides. Leaving the page tells the page that
 * opened it how far the video was watched.
 */
public class Mp4Activity extends BaseActivity implements Mp4PlayerPresenter.Callback, xw {

    @PathVariable
    public String keCourse;
    @PathVariable
    public long episodeId;

    public Episode episode;
    public Mp4PlayerPresenter presenter;
    public PlayerOptions playerOptions = new PlayerOptions();
    public Mp4TopBar topBar;
    public Mp4BottomBar bottomBar;
    public SurfaceView videoSurface;
    public View sideBar;
    public boolean barsVisible = true;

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
        initViews();
        startPlayer();
    }

    public void initViews() {
        videoSurface = findViewById(R.id.video_surface);
        sideBar = findViewById(R.id.video_side_bar);
        topBar = createTopBar(this);
        ((ViewGroup) findViewById(R.id.video_top_bar_container)).addView(topBar);
        bottomBar = createBottomBar(this);
        ((ViewGroup) findViewById(R.id.video_bottom_bar_container)).addView(bottomBar);
        videoSurface.setOnClickListener(v -> setBarsVisible(!barsVisible));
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
                .C0(Schedulers.b())
                .j0(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Mp4EpisodeApi.Mp4Episode>>(this) {
                    @Override
                    public void handleData(BaseRsp<Mp4EpisodeApi.Mp4Episode> rsp) {
                        if (rsp.getData() != null && rsp.getData().getEpisode() != null) {
                            playEpisode(rsp.getData().getEpisode(), rsp.getData().getMediaMetas());
                        }
                    }
                });
    }

    /** Plays the first of the episode's media (none plays nothing). */
    public void playEpisode(Episode episode, List<MediaMeta> mediaMetas) {
        this.episode = episode;
        if (episode.getTitle() != null) {
            topBar.setTitle(episode.getTitle());
        }
        presenter = createPresenter(this, this, this, player, playerOptions, episode, mediaMetas);
        String path = mediaMetas == null || mediaMetas.isEmpty() ? null : mediaMetas.get(0).getUrl();
        long length = episode.getEndTime() > episode.getStartTime() ? (episode.getEndTime() - episode.getStartTime()) / 1000 : 0;
        presenter.openVideo(path, length, (int) episode.getId());
    }

    public Mp4PlayerPresenter createPresenter(FbActivity activity, RequestTag requestTag,
                                              Mp4PlayerPresenter.Callback callback,
                                              Mp4PlayerPresenter.Player playerListener,
                                              PlayerOptions playerOptions, Episode episode,
                                              List<MediaMeta> mediaMetaList) {
        return createMp4PlayerPresenter(activity, this, callback, playerListener, playerOptions, episode, mediaMetaList);
    }

    public Mp4PlayerPresenter createMp4PlayerPresenter(FbActivity activity, xw lifecycleOwner,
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
        topBar.onVisibilityChanged(visibility);
        bottomBar.onVisibilityChanged(visibility);
        onControlsShown(display);
    }

    /** The side bar goes with the bars. */
    public void onControlsShown(boolean shown) {
        sideBar.setVisibility(shown ? View.VISIBLE : View.GONE);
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
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void finish() {
        if (presenter != null) {
            presenter.setWatchedResult(this);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
