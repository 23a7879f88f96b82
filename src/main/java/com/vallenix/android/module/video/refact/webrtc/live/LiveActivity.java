/*
 * Runs a live classroom screen for one episode. It first loads the episode and its ticket.
 * onEpisodeLoaded then stores both, creates the live engine and calls reloadPage, which builds the
 * view models, then the views, then starts playback from the ticket; initViews reads those fields
 * and view models, so that order matters. initViews builds each UI component and registers most of
 * them in orientationListeners. LiveBarPresenter is created last and linked back into the top bar,
 * bottom bar and subtitle switch. checkStorage blocks entry while the user has no nickname and
 * sends them to a nickname editor for result code 201.
 */
package com.vallenix.android.module.video.refact.webrtc.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.ketang.presenter.KeTangExercisePresenter;
import com.vallenix.android.module.video.play.page.common.lottery.LotteryComponent;
import com.vallenix.android.module.video.play.page.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.page.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.page.webrtc.noraml.BaseNormalActivity;
import com.vallenix.android.module.video.refact.common.EpisodeViewModel;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.common.QuestionView;
import com.vallenix.android.module.video.refact.webrtc.scramblemic.ScrambleMicHelper;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.Map;

import unnamed.EmptyChecker;
import unnamed.LotteryRedPacketController;
import unnamed.BottomBarPresenter;
import unnamed.ChatComponent;
import unnamed.ViewUtils;
import unnamed.ExternalFuncComponent;
import unnamed.MicStateListener;
import unnamed.EngineFactory;
import unnamed.UserManager;
import unnamed.ConfigSource;
import unnamed.NodeRepository;
import unnamed.ScrollSubtitleSwitch;
import unnamed.LiveChatPresenter;
import unnamed.FileNames;
import unnamed.LoadLogger;
import unnamed.StringUtils;
import unnamed.MoreMenuComponent;
import unnamed.RouteRequest;
import unnamed.ActivityHelper;
import unnamed.LiveTipsPresenter;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ListHelper;
import unnamed.CourseListPresenter;
import unnamed.Router;
import unnamed.ToastHelper;
import unnamed.CrashReporter;
import unnamed.LiveTypeHelper;
import unnamed.KeTangNoteController;
import unnamed.LiveEnterHelper;
import unnamed.ValueConsumer;
import unnamed.EventLogger;
import unnamed.OrientationGuide;
import unnamed.AnalyticsLogger;
import unnamed.MarkSubmitCallback;
import unnamed.GestureController;
import unnamed.EpisodeRepository;

/**
 * Both route patterns open this screen and fill kePrefix and episodeId from the path.
 */
@Route({"/webrtc/live/{kePrefix}/episode/{episodeId}", "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/live"})
public class LiveActivity extends BaseNormalActivity {

    @RequestParam
    public int bizType;

    @RequestParam
    public long bizId;

    // Optional episode passed by the caller; when present, onStorageReady loads with it instead of
    // by id, and onEpisodeLoaded later replaces it with the loaded episode.
    @RequestParam
    public Episode episode;

    @PathVariable
    public long episodeId;

    @PathVariable
    public String kePrefix;

    // Stays null until createEngine runs after a successful load, which is why
    // setTeacherAudioEnabled checks it.
    public LiveEngine engine;
    public LiveTopBar topBar;
    // Created near the end of initViews, after every component it coordinates, so earlier
    // callbacks null-check it where they can run first.
    public LiveBarPresenter liveBarPresenter;
    // Null before initViews; onFullScreenChanged and the course list callback check for that.
    public BottomBarPresenter bottomBarPresenter;
    public LivePlayerView playerView;
    public LivePlayerPresenter playerPresenter;
    public LiveChatPresenter chatPresenter;
    // Null until initViews; dispatchTouchEvent checks it before giving it touches.
    public KeTangNoteController noteView;
    public EpisodeViewModel episodeViewModel;
    public MarkViewModel markViewModel;
    public KeTangExercisePresenter exercisePresenter;
    // Forwarded to the comment page after the course ends, only when it is not empty.
    @RequestParam
    public String endClassRedirectUrl;
    @Override
    public void onStorageReady() {
        // Paired with hideControls in both callbacks below, so what it shows during loading is
        // cleared on success and on failure.
        showControls();
        (episode != null
                ? EpisodeRepository.loadWithEpisode(kePrefix, episode)
                : EpisodeRepository.loadById(kePrefix, episodeId, bizId, bizType))
                .subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(@NonNull Map<String, Object> result) {
                hideControls();

                // The result map is keyed by each class's simple name; onEpisodeLoaded requires
                // both values to be non-null.
                Episode episode = (Episode) result.get(Episode.class.getSimpleName());
                Ticket ticket = (Ticket) result.get(Ticket.class.getSimpleName());
                onEpisodeLoaded(episode, ticket);
                LoadLogger.logLoadSuccess(true, episodeId);
            }

            @Override
            public void onFailure(int errorCode, Throwable t) {
                hideControls();
                String msg = t.getMessage();
                LoadLogger.logLoadFailure(true, episodeId, msg);
                // The error dialog appears only when BaseObserver.isHandled returns false for this
                // code and error.
                if (!BaseObserver.isHandled(errorCode, t)) {
                    showErrorDialog("数据加载失败", msg);
                }
            }
        });
    }

    @Override
    public void onFullScreenChanged(boolean fullscreen) {
        // With the video switch enabled, the fullscreen state goes to the switch; otherwise it
        // drives the teacher media directly, so fullscreen true turns the video on and stops
        // filtering the teacher.
        if (bottomBarPresenter != null && bottomBarPresenter.isVideoSwitchEnabled()) {
            bottomBarPresenter.setVideoSwitchState(fullscreen);
        } else {
            setTeacherAudioEnabled(fullscreen);
        }
    }

    @Override
    public void onEnterRoomFailed() {
        hideControls();
        showError("进入教室失败，请稍后重试");
    }

    @Override
    public void showBottomBarGuide() {
        hideControls();
        liveBarPresenter.showBars();
        // The guide is built 50 ms after showBars; if the chat view is still null then, no guide
        // is shown.
        binding.videoArea.postDelayed(() -> {
            if (chatPresenter.getChatView() == null) {
                return;
            }
            new OrientationGuide(this, chatPresenter.getChatView(),
                    bottomBarPresenter.findView(R.id.bottom_bar_video_switch),
                    bottomBarPresenter.findView(R.id.bottom_bar_orientation_switch),
                    bottomBarPresenter.findView(R.id.bottom_bar_full_screen_switch)
            ).show();
        }, 50);
    }

    @Override
    public void initViews() {
        // Needs episode, engine and episodeViewModel already set, which reloadPage ensures by
        // calling initViewModels first after onEpisodeLoaded.
        super.initViews();

        Window window = getWindow();
        InputComponent inputComponent = new InputComponent(this, window, binding.inputContainer);
        orientationListeners.add(inputComponent);

        topBar = new LiveTopBar(this);
        topBar.setFavoriteVisible(episode.isCanFavorite());
        // Favorite state is observed and loaded only for episodes that allow favoriting; otherwise
        // the button stays hidden.
        if (episode.isCanFavorite()) {
            episodeViewModel.favorite.observe(this, topBar::setFavorite);
            episodeViewModel.loadFavorite();
        }

        ViewUtils.setContent(binding.topBarContainer, topBar);
        orientationListeners.add(topBar);

        // The fullscreen callback keeps three things in step: fullscreen true sets controlsHidden,
        // lays out again for the current orientation and hides the player controls.
        bottomBarPresenter = new BottomBarPresenter(episode, getSourceType(),
                binding.landBottomBarContainer, binding.landRightArea,
                fullscreen -> {
                    controlsHidden = fullscreen;
                    updateLayout(orientation);
                    playerView.setControlsVisible(!fullscreen);
                });
        // With scramble mic on, the switch starts on in portrait and reports changes to
        // setTeacherAudioEnabled; otherwise it starts off with no callback.
        if (LiveTypeHelper.isScrambleMicEnabled(episode)) {
            bottomBarPresenter.initVideoSwitch(ViewUtils.isPortrait(orientation), this::setTeacherAudioEnabled);
        } else {
            bottomBarPresenter.initVideoSwitch(false, null);
        }
        orientationListeners.add(bottomBarPresenter);

        // Asynchronous; its callback can run before liveBarPresenter is created further down, so
        // it null-checks that field.
        loadCourseList();

        playerView = new LivePlayerView(requireCourseActivity(), binding.videoArea, binding.networkWeakTip);
        // Sets the inherited previewView field from the player view so the rest of the screen can
        // use the same preview.
        previewView = playerView.getPreviewView();
        // Goes through the overridable factory method rather than calling the constructor
        // directly.
        playerPresenter = createPlayerPresenter(this, engine, episodeViewModel, this,
                playerView, kePrefix, bizId, bizType, episode);

        // One MicPresenter instance is shared by the player view and the chat presenter.
        MicPresenter micPresenter = new MicPresenter(this, engine, this, playerView, episode, getSourceType());
        if (LiveTypeHelper.isScrambleMicEnabled(episode)) {
            micPresenter.setScrambleMicHelper(new ScrambleMicHelper(this, engine, micPresenter));
        }
        playerView.setMicPresenter(micPresenter);

        orientationListeners.add(playerView);

        // The message presenter is shared by the chat presenter and the chat component it wraps.
        LiveMessagePresenter messagePresenter = new LiveMessagePresenter(this, engine);
        chatPresenter = new LiveChatPresenter(
                episode, getSourceType(),
                messagePresenter, micPresenter,
                binding.portBottomArea, binding.landChatArea,
                new ChatComponent(this, messagePresenter, episodeViewModel.getEpisode(), getSourceType(), inputComponent),
                new MicStateListener(this)
        );
        orientationListeners.add(chatPresenter);

        QuestionView questionView = new QuestionView(this, binding.questionContainer);
        questionView.setPresenter(new QuestionPresenter(this, engine, questionView));
        orientationListeners.add(questionView);

        noteView = new KeTangNoteController(requireCourseActivity(), binding.ketangNoteView);
        orientationListeners.add(noteView);

        // Notes written from the mark list go through noteView, so noteView must exist before this
        // line.
        MarkListComponent markListComponent = new MarkListComponent(requireCourseActivity(), getSourceType(),
                kePrefix, episode, binding.markList, playerView, inputComponent, null,
                content -> noteView.addNote(kePrefix, episode, content));

        // Each mark records both the player time and the room time; note marks use type 3, key
        // points 1 and questions 2.
        MoreMenuComponent.Callback moreMenuCallback = new MoreMenuComponent.Callback() {
            @Override
            public void onMenuClicked() {
                liveBarPresenter.hideBars();
            }

            @Override
            public void onAddNoteMark() {
                int type = 3;
                int time = playerView.getPlayTime();
                long roomTime = playerPresenter.getRoomTime();
                // Only note marks check canMark first; when it refuses, a toast appears and no
                // input opens.
                if (markViewModel.canMark(roomTime)) {
                    inputComponent.showInput(250, (content) -> markViewModel.addMarkWithContent(type, time, roomTime, content, new MarkSubmitCallback(this)));
                } else {
                    ToastHelper.show("不要频繁标记");
                }
            }

            @Override
            public void onMarkKeyPoint() {
                int type = 1;
                int time = playerView.getPlayTime();
                long roomTime = playerPresenter.getRoomTime();
                markViewModel.addMark(type, time, roomTime);
            }

            @Override
            public void onMarkQuestion() {
                int type = 2;
                int time = playerView.getPlayTime();
                long roomTime = playerPresenter.getRoomTime();
                markViewModel.addMark(type, time, roomTime);

            }

            @Override
            public void onFeedbackClicked() {
                ActivityHelper.openFeedback(requireCourseActivity());
            }

            @Override
            public void onScreenLockChanged(boolean lock) {
                liveBarPresenter.hideBars();
                // The lock cover is shown while locked and removed on unlock, and the bars are
                // hidden in both cases.
                binding.lockScreenCover.setVisibility(lock ? View.VISIBLE : View.GONE);
                ToastHelper.show(lock ? "屏幕已锁定" : "屏幕已解锁");
            }
        };

        MoreMenuComponent moreMenuComponent = new MoreMenuComponent(this.episode, getSourceType(), binding.landCenterBarContainer, moreMenuCallback);
        orientationListeners.add(moreMenuComponent);

        ScrollSubtitleSwitch.Callback scrollSubtitleCallback = new ScrollSubtitleSwitch.Callback() {

            @Override
            public void onSwitchChanged(String switchKey, boolean changedValue) {
                if (changedValue) {
                    ToastHelper.show("滚动字幕已开启");
                    playerView.showScrollMessages();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    playerView.hideScrollMessages(false);
                }

                // The last argument is 12 in portrait and 11 otherwise, the same rule used for the
                // course list click.
                AnalyticsLogger.logEvent(episode, "fb_course_live_click", "subtitle.switch", getSourceType(),
                        ViewUtils.isPortrait(orientation) ? 12 : 11);
            }

            @Override
            public String getSwitchKey() {
                // The key is specific to the episode; episodeId 42 gives
                // "scroll.message.switch.42".
                return String.format("%s%s", "scroll.message.switch.", episodeId);
            }
        };
        ScrollSubtitleSwitch scrollSubtitleSwitch = new ScrollSubtitleSwitch(binding.moreMenuContainer, scrollSubtitleCallback);
        // The saved switch state is loaded before the switch joins the orientation listeners.
        scrollSubtitleSwitch.load();
        orientationListeners.add(scrollSubtitleSwitch);

        // Built after the top bar, bottom bar, more menu, subtitle switch and mark list, since it
        // takes all of them; the setters then link the bars back to it.
        liveBarPresenter = new LiveBarPresenter(this, episodeViewModel, engine, this,
                getSourceType(), topBar, bottomBarPresenter, moreMenuComponent, scrollSubtitleSwitch, markListComponent);
        topBar.setLiveBarPresenter(liveBarPresenter);
        bottomBarPresenter.setLiveBarPresenter(liveBarPresenter);
        scrollSubtitleSwitch.bindPresenters(liveBarPresenter, brightnessPresenter, volumePresenter);
        liveBarPresenter.init();
        // The bars start hidden once init has run.
        liveBarPresenter.hideBars();

        // Runs after topBar exists because the exercise presenter takes it.
        initKeTangExercise(episode);

        LotteryRedPacketController lotteryComponent = new LotteryRedPacketController(getSourceType(),
                episode, engine, binding.containerLayout);
        orientationListeners.add(lotteryComponent);

        LotteryComponent lotteryComponent2 = new LotteryComponent(getSourceType(),
                episode, engine, binding.containerLayout);
        orientationListeners.add(lotteryComponent2);

        ExternalFuncComponent externalFuncComponent = new ExternalFuncComponent(this, episode, topBar.getExternalFuncContainer(), binding.containerLayout, () -> {
            liveBarPresenter.showBars();
            return true;
        });
        orientationListeners.add(externalFuncComponent);

        // Called only after every component above has been added to orientationListeners.
        setOrientation(orientation);

        // A single tap toggles the bars and logs only when they end up showing; right slides drive
        // slideHelper, left slides drive brightness, and touch end hides both; horizontal slides
        // are ignored and zoom is refused.
        new GestureController(binding.videoArea, new GestureController.Listener() {
            @Override
            public boolean onSingleTap() {
                liveBarPresenter.toggleBars();
                if (liveBarPresenter.isBarsShowing()) {
                    EventLogger.log(40011710, "page", getPageId());
                }
                return true;
            }

            @Override
            public void onHorizontalSlide(float step) {
            }

            @Override
            public void onRightSlide(float step) {
                slideHelper.update(step);
            }

            @Override
            public boolean onZoom() {
                return false;
            }

            @Override
            public void onLeftSlide(float step) {
                brightnessController.update(step);
            }

            @Override
            public void onTouchEnd() {
                brightnessController.hide();
                slideHelper.hide();
            }
        }).attach();

        // Records the entry with this screen's ids and the launching intent.
        LiveEnterHelper.onEnter(episode, kePrefix, bizType, bizId, true, getIntent());

        // Constructed for its side effects only; no reference is kept.
        new LiveTipsPresenter(this, getDialogManager(), engine, bottomBarPresenter);
    }

    @Override
    public boolean isFullScreen() {
        // Valid only after initViews, since bottomBarPresenter is null before it.
        return bottomBarPresenter.isFullScreen();
    }


    // Order matters: view models first because initViews reads them, views second because
    // startPlaying needs playerPresenter; each call builds a new set of components.
    public void reloadPage() {
        initViewModels();
        initViews();
        startPlaying();
    }

    public final void startPlaying() {
        // Uses the ticket stored by onEpisodeLoaded.
        playerPresenter.start(ticket);
    }

    public BaseEngine getEngine() {
        return engine;
    }

    public void createEngine() {
        // Replaces any previous engine reference with a new live engine built from the app's
        // product id, version name and log path.
        engine = EngineFactory.getInstance().createLiveEngine(this,
                FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0,
                FileNames.getLogPath(ConfigSource.get()));
    }

    public void initViewModels() {
        // The episode view model is scoped to this activity, while the mark view model is scoped
        // to requireCourseActivity(); ViewModelProvider returns an existing instance for the same
        // owner and ignores the new factory.
        EpisodeViewModel.Factory args = new EpisodeViewModel.Factory(kePrefix, bizId, bizType, episode);
        episodeViewModel = new ViewModelProvider(this, args).get(EpisodeViewModel.class);

        MarkViewModel.Factory args2 = new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType);
        markViewModel = new ViewModelProvider(requireCourseActivity(), args2).get(MarkViewModel.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The note view gets each touch first; if it consumes the event, nothing else in the
        // window sees it.
        if (noteView != null && noteView.handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull Ticket ticket) {
        // Both fields are set before createEngine and reloadPage because those read them.
        this.episode = episode;
        this.ticket = ticket;
        AnalyticsLogger.logEvent(episode, "fb_course_livepage_show", null, getSourceType(), -1);
        createEngine();
        reloadPage();
    }


    public LivePlayerPresenter createPlayerPresenter(FbActivity activity, LiveEngine engine, EpisodeViewModel vm,
            PlayerPresenter.Listener listener, LivePlayerPresenter.View view, String kePrefix, long bizId, int bizType,
            Episode episode) {
        // Adds this screen's source type to the arguments it is given.
        return new LivePlayerPresenter(activity, engine, getSourceType(), vm, listener, view, kePrefix, bizId, bizType, episode);
    }

    public void setTeacherAudioEnabled(boolean enabled) {
        // The player view is always updated, even when the engine or room info is not ready yet.
        playerView.setVideoEnabled(enabled);
        if (engine == null || engine.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = engine.getRoomInfo();
        // When the large-window uid is the teacher's id, the teacher speaker is used; otherwise
        // the speaker with that uid, which may be null and is then skipped.
        Speaker speaker = roomInfo.getLargeUid() == roomInfo.getTeacherId() ?
                roomInfo.getTeacherSpeaker() : roomInfo.getSpeakerByUid(roomInfo.getLargeUid());
        if (speaker != null) {
            // The third argument is the inverse of enabled, so disabling passes true.
            engine.filterMedia(speaker.getId(), false, !enabled);
        }
    }

    public void loadCourseList() {
        NodeRepository.getInstance().getEpisodeNodes(kePrefix, episodeId, bizId, bizType)
                .subscribe(new BaseRspObserver<NodeWrapper<EpisodeNode>>() {

                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        // Adds nothing to the base handling.
                        super.onFailure(errorCode, t);
                    }

                    @Override
                    public void onSuccessData(@NonNull NodeWrapper<EpisodeNode> data) {
                        // With no data or no children, no course list is built and the bottom bar
                        // gets no listener.
                        if (data == null || ListHelper.isEmpty(data.getChildren())) {
                            return;
                        }
                        CourseListPresenter courseList = new CourseListPresenter(
                                requireCourseActivity(), binding.episodeNodeContainer, getSourceType(),
                                kePrefix, episode, data);
                        if (bottomBarPresenter != null) {
                            // Opening the course list logs the click, shows the list and hides the
                            // bars if they exist yet.
                            bottomBarPresenter.setCourseListListener(new ValueConsumer<Void>() {

                                @Override
                                public void accept(Void t) {
                                    AnalyticsLogger.logEvent(episode, "fb_course_live_click", "select.course", getSourceType(),
                                            ViewUtils.isPortrait(orientation) ? 12 : 11);
                                    courseList.show();
                                    if (liveBarPresenter != null) {
                                        liveBarPresenter.hideBars();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public void initKeTangExercise(@NonNull Episode episode) {
        // When there is no exercise, exercisePresenter stays null, which onActivityResult checks
        // for request 526.
        if (LiveTypeHelper.hasExercise(episode)) {
            // The portrait flag is read once here; later changes arrive through
            // orientationListeners.
            exercisePresenter = new KeTangExercisePresenter(requireCourseActivity(), topBar, ViewUtils.isPortrait(orientation),
                    binding.groupRankContainer, episodeId, bizId, bizType, true, engine);
            orientationListeners.add(exercisePresenter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 201:
                // Request 201 comes back from the nickname editor opened by checkStorage; the load
                // is retried only when a nickname now exists.
                if (StringUtils.isEmpty(UserManager.getInstance().getNickName())) {
                    showErrorDialog("没有设置昵称", null);
                } else {
                    onStorageReady();
                }
                break;
            case 526:
                // The exercise refreshes only on RESULT_OK and only when an exercise presenter was
                // created.
                if (resultCode == RESULT_OK && exercisePresenter != null) {
                    exercisePresenter.refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 直播中返回
        if (ViewUtils.isPortrait(orientation)) {
            AlertDialog.Helper.create(this, getDialogManager(), "", "当前教室正在直播，确定离开吗？",
                    "确认", "返回", true,
                    new AlertDialog.Listener() {
                        @Override public void onPositiveClick() {
                            LiveActivity.this.finish();
                        }
                    }).show();
        } else {
            requestLandscape();
        }
    }

    @Override
    public String getPageId() {
        return "lecture.live";
    }

    public int getSourceType() {
        // Constant passed to nearly every component and analytics call on this screen.
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the page view and tags crash reports with the course prefix and episode id.
        EventLogger.log(40011712, "page", getPageId());
        CrashReporter.setCustomKey("course", kePrefix);
        CrashReporter.setCustomKey("episode_id", episodeId);
    }

    @Override
    public void onRetry() {
        // Retries the whole load through onStorageReady.
        showControls();
        onStorageReady();
    }

    @Override
    public void showCourseEndedDialog() {
        // The dialog cannot be cancelled and has an empty negative label, so leaving goes through
        // dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setDialogManager(getDialogManager());
        builder.setMessage("课程已结束");
        builder.setPositiveButton(R.string.ok);
        builder.setNegativeButton("");
        builder.setCancelable(false);

        builder.setListener(new AlertDialog.Listener() {
            @Override
            public void onDismiss() {
                // With kePrefix "abc" and episodeId 42 the path is "/abc/episode/comment/edit/42";
                // the loaded episode and its biz ids travel as parameters.
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.path(String.format("/%s/episode/comment/edit/%s", kePrefix, episodeId));
                builder.addParam("baseEpisode", episode);
                builder.addParam("bizType", episode.getBizType());
                builder.addParam("bizId", episode.getBizId());
                builder.addParam("from", "live");
                if (EmptyChecker.isNotEmptyText(endClassRedirectUrl)) {
                    builder.addParam("redirectUrl", endClassRedirectUrl);
                }
                Router.getInstance().open(requireCourseActivity(), builder.build());
                // The screen finishes 300 ms after the comment page is opened.
                binding.containerLayout.postDelayed(() -> finish(), 300);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean checkStorage() {
        // Without a nickname, the editor opens for request 201 and false is returned; otherwise
        // the base check decides.
        if (StringUtils.isEmpty(UserManager.getInstance().getNickName())) {
            Router.getInstance().openPathForResult(requireCourseActivity(), "/account/nick/edit?title=设置昵称", 201);
            return false;
        }
        return super.checkStorage();
    }
}
