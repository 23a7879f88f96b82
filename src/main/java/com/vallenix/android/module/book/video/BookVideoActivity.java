/*
 * Plays a book's lesson video after a chain of three network calls: fetch the episode for the
 * routed course, id and type, check the user's membership for that course, then fetch the playable
 * media and start a player with a custom landscape control bar. The episode is kept in a field so
 * a retry after membership changes can skip refetching it. Failures arrive as ApiException status
 * codes that choose the outcome: "still recording" dialog, membership prompt, or toast and close.
 * The membership prompt registers a local broadcast receiver that reruns the chain; onDestroy
 * unregisters it and releases the player.
 */
package com.vallenix.android.module.book.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.Api;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.vip.data.TrailMember;
import com.vallenix.android.question.common.render.MemberVideoRender;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.videoplayer.FbDefaultVideoView;
import com.vallenix.android.videoplayer.FbVideoPlayerView;
import com.google.android.exoplayer2.PlaybackParameters;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.HttpDataSourceFactory;
import unnamed.ListUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Observable;
import unnamed.ObservableSource;
import unnamed.ObjectUtils;
import unnamed.RetrofitClient;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScanUtils;
import unnamed.ToastUtils2;
import unnamed.TrailMemberManager;
import unnamed.VideoController;
import unnamed.ViewUtils;

public class BookVideoActivity extends BaseActivity {

    /**
     * Filled from the route path; used as the course key in every request and in the pay route.
     */
    @PathVariable
    String tiCourse;
    @RequestParam
    long id;
    @RequestParam
    int type;

    @BindView
    FbDefaultVideoView videoView;
    @BindView
    ViewGroup videoController;
    @BindView
    View backView;
    @BindView
    TextView memberTipView;
    @BindView
    TextView memberBuyView;
    @BindView
    View memberContainer;
    @BindView
    View coverView;

    /**
     * Set inside the load chain before the membership call; the 1012 retry replays it through
     * Observable.just so only membership and media are reloaded.
     */
    Episode episode; // 保存episode, 用于会员重试 (避免重复拉取episode)
    /**
     * Stays null until the first 1012 error, so only one receiver is ever registered; onDestroy
     * unregisters it when set.
     */
    BroadcastReceiver memberStateReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backView.setOnClickListener(this::onBackClicked);
        loadVideo(loadEpisode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_video_activity;
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Closes the screen directly instead of calling the superclass; the control bar's back button
     * ends here too through goBack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (memberStateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(memberStateReceiver);
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    private Observable<Episode> loadEpisode() {
        return RetrofitClient.getInstance()
                .create(Api.getRootUrl("gwy"), Api.class)
                .getEpisode(tiCourse, "" + id, type)
                .map(this::parseEpisode);
    }

    /**
     * Requires code 1, else 1001 (toast and finish). The data is read as a map keyed by the boxed
     * requested id whose value is another map; the episode is taken from key 0 of that inner map.
     * A missing or empty level leaves e null and becomes 1003, which shows the recording dialog
     * rather than an error.
     */
    private Episode parseEpisode(BaseRsp rsp) throws Exception {
        if (rsp.getCode() != 1) {
            throw new ApiException(1001);
        }
        Episode e = null;
        if (!ObjectUtils.isEmpty((Map) rsp.getData())) {
            if (!ObjectUtils.isEmpty((Map) ((Map) rsp.getData()).get(id))) {
                // entry under key 0 of the map for the requested id
                e = (Episode) ((Map) ((Map) rsp.getData()).get(id)).get(0);
            }
        }
        if (e == null) {
            throw new ApiException(1003);
        }
        return e;
    }

    private Observable<UserMemberState> loadMemberState() {
        return RetrofitClient.getInstance()
                .create(com.vallenix.android.business.vip.Api.getRootUrl(), com.vallenix.android.business.vip.Api.class)
                .memberState(tiCourse)
                .map(BookVideoActivity::checkMemberState);
    }

    /**
     * Code other than 1 gives 1011 and ends the screen; a non-member gives 1012 carrying the
     * state, which handleError uses to fill the membership prompt.
     */
    private static UserMemberState checkMemberState(BaseRsp<UserMemberState> rsp) throws Exception {
        if (rsp.getCode() != 1) {
            throw new ApiException(1011);
        }
        UserMemberState userMemberState = rsp.getData();
        if (!userMemberState.isMember()) {
            throw new ApiException(1012, userMemberState);
        }
        return userMemberState;
    }

    private Observable<MediaMeta> loadMedia(Episode episode) {
        return RetrofitClient.getInstance()
                .create(Api.getRootUrl("gwy"), Api.class)
                .episodeMedia(episode.getId(), 0L, episode.getBizType(), episode.getBizId())
                .map(BookVideoActivity::parseMedia);
    }

    /**
     * Picks the entry MemberVideoRender.MEDIA_FILTER matches; no match or an empty URL is reported
     * as 1003, the same "not recorded yet" case as a missing episode.
     */
    private static MediaMeta parseMedia(BaseRsp<List<MediaMeta>> rsp) throws Exception {
        if (rsp.getCode() != 1) {
            throw new ApiException(1021);
        }
        MediaMeta mediaMeta = ListUtils.find(rsp.getData(), MemberVideoRender.MEDIA_FILTER);
        if (mediaMeta == null || ObjectUtils.isEmpty(mediaMeta.getUrl())) {
            throw new ApiException(1003);
        }
        return mediaMeta;
    }

    /**
     * Steps run in order on the io scheduler: the episode is stored, membership is checked, then
     * media is loaded, so a membership error skips the media call. Results return on the main
     * thread; success goes to handleMeta, any error to handleError, and completion dismisses the
     * loading dialog.
     */
    private void loadVideo(Observable<Episode> observable) {
        progressDialog().show(this, "");
        observable.flatMap(this::fetchMemberState)
                .flatMap(this::loadMediaAfterMembership)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMeta, this::handleError, this::dismissLoading);
    }

    private ObservableSource<UserMemberState> fetchMemberState(Episode episode) throws Exception {
        this.episode = episode;
        return loadMemberState();
    }

    /**
     * The membership value is ignored; reaching this step only means checkMemberState did not
     * throw, and the media uses the episode stored earlier.
     */
    private ObservableSource<MediaMeta> loadMediaAfterMembership(UserMemberState userMemberState) throws Exception {
        return loadMedia(episode);
    }

    private void handleMeta(MediaMeta mediaMeta) throws Exception {
        // The response can arrive after the activity has finished, so UI work is skipped then.
        if (isFinishedOrDestroyed()) {
            return;
        }
        progressDialog().dismiss();
        if (mediaMeta == null || ObjectUtils.isEmpty(mediaMeta.getUrl())) {
            showRecordingDialog();
        } else {
            startPlayer(mediaMeta);
        }
    }

    /**
     * Only ApiException statuses choose a reaction; other throwables just dismiss the dialog and
     * print the trace, leaving the screen open.
     */
    private void handleError(Throwable error) throws Exception {
        if (isFinishedOrDestroyed()) {
            return;
        }
        progressDialog().dismiss();
        error.printStackTrace();
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (1003 == apiException.status) {
                showRecordingDialog();
            } else if (1012 == apiException.status) {
                if (memberStateReceiver == null) {
                    memberStateReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Reuses the stored episode, so after a
                            // "broadcast.member.state.change" event only membership and media are
                            // fetched again.
                            loadVideo(Observable.just(episode));
                        }
                    };
                    LocalBroadcastManager.getInstance(this).registerReceiver(memberStateReceiver, new IntentFilter("broadcast.member.state.change"));
                }
                showMemberView((UserMemberState) apiException.data);
            } else {
                showErrorAndFinish();
            }
        }
    }

    public void dismissLoading() {
        progressDialog().dismiss();
    }

    private void showErrorAndFinish() {
        ToastUtils2.show(R.string.error_network);
        finish();
    }

    /**
     * Positive button starts a new scan and leaves this screen open; negative closes it.
     */
    private void showRecordingDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle((String) null)
                .setMessage("本视频正在紧张录制阶段，敬请期待")
                .setNegativeButton("取消")
                .setPositiveButton("重新扫描")
                .setCancelable(true)
                .setDialogTheme(dialogTheme)
                .setListener(new AlertDialog.Listener() {
                    @Override
                    public void onNegative() {
                        finish();
                    }

                    @Override
                    public void onPositive() {
                        ScanUtils.startScan(getContext());
                    }
                })
                .create()
                .show();
    }

    /**
     * Existing controllers are removed first so a second successful load, for example after a
     * membership retry, does not stack another control bar. The cover is hidden because
     * showMemberView may have shown it.
     */
    private void startPlayer(MediaMeta mediaMeta) {
        coverView.setVisibility(View.GONE);
        videoController.removeAllViews();
        LandControlView controller = new LandControlView(getContext());
        controller.setVideoView(videoView);
        controller.setBackListener(this::goBack);
        ViewUtils.addMatchParent(videoController, controller);

        videoView.setMediaController(controller);
        videoView.setVideoPath(mediaMeta.getUrl(),
                new HttpDataSourceFactory.Builder(getContext()).build());
        videoView.start();
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * isCanDraw chooses the trial offer; its text includes the trial period only when
     * TrailMemberManager has a trial for this course. Both branches lead to the same pay route.
     */
    private void showMemberView(UserMemberState userMemberState) {
        coverView.setVisibility(View.VISIBLE);
        memberContainer.setVisibility(View.VISIBLE);
        if (userMemberState.isCanDraw()) {
            TrailMember trailMember = TrailMemberManager.getInstance().getTrailMember(tiCourse);
            memberTipView.setText(trailMember != null
                    ? String.format("会员专享，免费赠送你%s天会员体验", trailMember.getPeriod())
                    : "会员专享，免费体验");
            memberBuyView.setText("免费领取");
            memberBuyView.setOnClickListener(this::onMemberBuyClick);
        } else {
            memberTipView.setText("会员专享，观看解析视频请开通会员");
            memberBuyView.setText("了解会员");
            memberBuyView.setOnClickListener(this::onMemberInfoClick);
        }
    }

    private void onMemberBuyClick(View view) {
        openMemberPay();
    }

    private void onMemberInfoClick(View view) {
        openMemberPay();
    }

    /**
     * The source tag joins course, type and id; course "abc", type 2 and id 15 give
     * "book_video_abc_2_15".
     */
    private void openMemberPay() {
        RouteRequest routeRequest = new RouteRequest.Builder()
                .path("/member/pay")
                .addParam("tiCourse", tiCourse)
                .addParam("fb_source", String.format("book_video_%s_%s_%s", tiCourse, type, id))
                .build();
        Router.getInstance().route(this, routeRequest);
    }

    /**
     * Carries the status code that handleError checks: 1001, 1011 and 1021 are failed responses,
     * 1003 means no episode or URL, and 1012 means not a member, with the UserMemberState in data.
     */
    static class ApiException extends Exception {

        public int status;
        public Object data;

        public ApiException(int status) {
            this.status = status;
        }

        public ApiException(int status, Object data) {
            this.status = status;
            this.data = data;
        }
    }

    /**
     * Control bar inflated from book_video_land_control_bar; the getters hand its views to the
     * video view through the VideoController interface. setVideoView must come before any speed
     * tap, since onSpeedClick talks to the stored view.
     */
    static class LandControlView extends LinearLayout implements VideoController {
        interface BackPressListener {
            void onBackPressed();
        }

        @BindView
        ImageView videoLandBarBack;
        @BindView
        TextView videoLandBarTitle;
        @BindView
        TextView speedView;
        @BindView
        ImageView videoLandBarTopBg;
        @BindView
        TextView videoLandBarTimeCurr;
        @BindView
        SeekBar videoLandBarProgress;
        @BindView
        TextView videoLandBarTimeTotal;
        @BindView
        ImageView videoLandBarPlay;
        @BindView
        ImageView videoLandBarDisFullScreen;

        FbDefaultVideoView videoView;
        /**
         * Index into FbVideoPlayerView.PLAYBACK_SPEEDS; 0 is the speed shown when the view is
         * attached.
         */
        private int speedIndex = 0;
        BackPressListener backListener;

        public LandControlView(Context context) {
            super(context);
            initView(LayoutInflater.from(context));
        }

        public void setVideoView(FbDefaultVideoView videoView) {
            this.videoView = videoView;
            // With a speed of 1.5 the label reads "1.5x".
            speedView.setText(String.format("%.1fx", FbVideoPlayerView.PLAYBACK_SPEEDS[speedIndex]));
        }

        public void setBackListener(BackPressListener backListener) {
            this.backListener = backListener;
        }

        private void initView(LayoutInflater inflater) {
            inflater.inflate(R.layout.book_video_land_control_bar, this);
            ButterKnife.bind(this, this);

            videoLandBarBack.setOnClickListener(this::onBackClick);
            speedView.setOnClickListener(this::onSpeedClick);
            // The exit-full-screen button stays hidden in this layout.
            videoLandBarDisFullScreen.setVisibility(View.GONE);
        }

        private void onBackClick(View view) {
            if (backListener != null) {
                backListener.onBackPressed();
            }
        }

        /**
         * Cycles through the speed table and wraps to the start; with four speeds, index 3 goes to
         * 4, which equals the length and resets to 0. The new speed goes straight to the player's
         * playback parameters, then the label is updated.
         */
        private void onSpeedClick(View v) {
            speedIndex++;
            if (speedIndex >= FbVideoPlayerView.PLAYBACK_SPEEDS.length) {
                speedIndex = 0;
            }
            float speed = FbVideoPlayerView.PLAYBACK_SPEEDS[speedIndex];
            videoView.getPlayer().setPlaybackParameters(new PlaybackParameters(speed));
            speedView.setText(String.format("%.1fx", speed));
        }

        @Override
        public View getPlayView() {
            return videoLandBarPlay;
        }

        @Override
        public View getFullScreenView() {
            return videoLandBarDisFullScreen;
        }

        @Override
        public TextView getTotalTimeView() {
            return videoLandBarTimeTotal;
        }

        @Override
        public TextView getCurrentTimeView() {
            return videoLandBarTimeCurr;
        }

        @Override
        public ProgressBar getProgressView() {
            return videoLandBarProgress;
        }

        /**
         * Shows the pause icon while playing and the play icon otherwise.
         */
        @Override
        public void updatePlayButton(boolean isPlaying) {
            videoLandBarPlay.setImageResource(
                    isPlaying ? R.drawable.btn_pause : R.drawable.btn_play);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            // no op
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {
            // no op
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // no op
        }

        @Override
        public int getExtraHeight() {
            return 0; // no op
        }
    }
}
