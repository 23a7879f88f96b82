/*
 * Plays back a recorded lesson episode and wires every on-screen component around a replay engine.
 * Loading starts in onStorageReady, which fetches the Episode, EpisodeMeta and Ticket. It then
 * hands them to onEpisodeLoaded, which stores them, creates the engine and runs reinitialize: view
 * models first, then initViews, then joinRoom to start playback with the ticket. initViews builds
 * each presenter and registers most of them in orientationListeners. The presenter fields are
 * shared by the many callbacks created there, so several callbacks null-check fields that are
 * assigned later in setup. On finish, the current position is saved and the engine is paused.
 */
package com.vallenix.android.module.video.refact.webrtc.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.ketang.presenter.KeTangExercisePresenter;
import com.vallenix.android.module.video.play.page.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.page.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.page.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.page.webrtc.noraml.BaseNormalActivity;
import com.vallenix.android.module.video.refact.common.EpisodeViewModel;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.common.QuestionView;
import com.vallenix.android.module.video.refact.webrtc.scramblemic.ScrambleMicHelper;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.ReplayEngine;

import java.util.Map;

import unnamed.SpeedSelector;
import unnamed.Callback2;
import unnamed.PlaybackConfig;
import unnamed.LotteryRedPacketController;
import unnamed.SpeedOptions;
import unnamed.PlaybackProgressStore;
import unnamed.VideoCenterProgressView;
import unnamed.LayoutDirectionUtils;
import unnamed.TipPresenter;
import unnamed.ClassEndPresenter;
import unnamed.EngineManager;
import unnamed.FloatArrays;
import unnamed.NodeRepository;
import unnamed.VideoStreamHelper;
import unnamed.DisplayOptionPresenter;
import unnamed.InteractPresenter;
import unnamed.LoadLogger;
import unnamed.EpisodeLoader;
import unnamed.StringUtils;
import unnamed.RightMenuPresenter;
import unnamed.CaptureHelper;
import androidx.lifecycle.ViewModelProvider;
import unnamed.CollectionUtils;
import unnamed.ChapterPresenter;
import unnamed.PlayerGuide;
import unnamed.MessageInputHandler;
import unnamed.ToastUtils2;
import unnamed.MicViewFactory;
import unnamed.CrashReporter;
import unnamed.LiveTypeHelper;
import unnamed.MarkResultCallback;
import unnamed.KeTangNoteController;
import unnamed.LiveEnterHelper;
import unnamed.SidebarPresenter;
import unnamed.Consumer2;
import unnamed.ControlBarPresenter;
import unnamed.TopBarPresenter;
import unnamed.VideoGestureDetector;
import unnamed.OfflineEpisodeMeta;
import unnamed.EventTracker;
import unnamed.AnalyticsLogger;

/**
 * The first pattern has no {bizId} segment, so only the second route supplies bizId from the path;
 * episodeId and kePrefix come from both.
 */
@Route({"/webrtc/offline/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video"})
public class OfflineActivity extends BaseNormalActivity implements PlayerPresenter.PlayerListener {
    // views.
    public OfflinePlayerView playerView;
    // Takes the first look at every touch in dispatchTouchEvent; it also receives text notes added
    // from the mark list.
    public KeTangNoteController notePresenter;
    public ControlBarPresenter controlPresenter;
    // Despite the name, this is the top bar: title, favorite toggle, download button and an
    // external function container used by ClassEndPresenter and the exercise presenter.
    public TopBarPresenter favoritePresenter;
    public SidebarPresenter sidebarPresenter;
    // Stays null when downloadEnable is false, and that null is still passed to SidebarPresenter.
    public DownloadPresenter downloadPresenter;
    // Shows the seek-progress overlay during horizontal drags; onPlaybackProgress updates it and
    // onExit hides it.
    public VideoCenterProgressView layoutPresenter;
    // Created only when the chapter request returns children, so it can be null for the whole
    // session.
    public ChapterPresenter chapterPresenter;
    // Null until initViews runs, which is why onResume and onActivityResult check it first.
    public TipPresenter tipPresenter;
    public InteractPresenter interactPresenter;
    public MessagePresenter messagePresenter;
    // Assigned before messagePresenter exists, so its refresh callback must null-check
    // messagePresenter.
    public OfflinePlayerPresenter playerPresenter;
    public MicPresenter micPresenter;


    // view models.
    public EpisodeViewModel episodeViewModel;
    // Scoped to the course activity rather than this activity, unlike episodeViewModel.
    public MarkViewModel markViewModel;

    @Override
    public String getPageName() {
        return "lecture.play";
    }

    public int getCourseType() {
        // Passed to nearly every presenter and to each analytics call, so they all report the same
        // course type.
        return 2;
    }

    @PathVariable
    public String kePrefix;
    @PathVariable
    public long episodeId;
    @PathVariable
    public long bizId;
    @RequestParam
    public int bizType;
    @RequestParam
    public Episode episode;
    @RequestParam
    public boolean downloadEnable = true;
    public ReplayEngine engine;
    // Filled in onEpisodeLoaded and read by createEngine when it builds the OfflineEpisodeMeta.
    public EpisodeMeta episodeMeta;

    @Override
    public void onStorageReady() {
        // Shown for the duration of the request; both callbacks call hideControls first, so it is
        // cleared on success and on failure alike.
        showControls();
        (episode != null
                ? EpisodeLoader.loadByEpisode(kePrefix, episode)
                : EpisodeLoader.loadById(kePrefix, episodeId, bizId, bizType))
                .subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onFailed(int errCode, Throwable error) {
                hideControls();
                String errMessage = error.getMessage();
                LoadLogger.logLoadFailure(false, episodeId, errMessage);
                // Errors the observer reports as already handled end here, without the error
                // dialog.
                if (BaseObserver.isHandled(errCode, error)) {
                    return;
                }
                showErrorDialog("数据加载失败", errMessage);
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                hideControls();
                // The result map is keyed by simple class names, so each value is looked up as
                // "Episode", "EpisodeMeta" and "Ticket".
                Episode episode = (Episode)data.get(Episode.class.getSimpleName());
                EpisodeMeta episodeMeta = (EpisodeMeta)data.get(EpisodeMeta.class.getSimpleName());
                Ticket ticket = (Ticket)data.get(Ticket.class.getSimpleName());
                // The loaded episode replaces the one passed through the route, and everything
                // built afterwards uses it.
                onEpisodeLoaded(episode, episodeMeta, ticket);
                LoadLogger.logLoadSuccess(false, episodeId);
            }
        });
    }

    public void onPlaybackProgress(long current, long duration, boolean fromTrigger) {
        // layoutPresenter is created near the end of initViews, so this must not be reached before
        // the views exist.
        layoutPresenter.updateSeekProgress(current, duration, fromTrigger);
    }

    public void onExit() {
        layoutPresenter.hide();
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // Without a control bar or its video switch, the full-screen flag goes straight to
        // applyTrafficSaving; otherwise the switch is set and left to handle it.
        if (controlPresenter == null || !controlPresenter.hasVideoSwitch()) {
            applyTrafficSaving(isFullScreen);
        } else {
            controlPresenter.setVideoSwitch(isFullScreen);
        }
    }

    @Override
    public void onEnterRoomFailed() {
        hideControls();
        showError("进入教室失败，请稍后重试");
    }

    @Override
    public void showGuideIfNeeded() {
        // Controls and sidebar are hidden first, so neither the guide nor the resume prompt
        // appears over them.
        hideControls();
        sidebarPresenter.hide();
        if (PlayerGuide.shouldShow()) {
            // The guide is posted with a 50 ms delay on the video area; the input view is then
            // checked, and if it is missing the guide is skipped in favor of the resume prompt.
            binding.videoArea.postDelayed(() -> {
                if (interactPresenter.getInputView() == null) {
                    showContinueDialog();
                    return;
                }
                // showContinueDialog is the guide's completion callback, so the resume prompt
                // always follows the guide rather than appearing under it.
                PlayerGuide guide = new PlayerGuide(this, interactPresenter.getInputView(),
                        controlPresenter.findView(R.id.bottom_bar_video_switch),
                        controlPresenter.findView(R.id.bottom_bar_orientation_switch),
                        controlPresenter.findView(R.id.bottom_bar_full_screen_switch),
                        this::showContinueDialog
                );
                guide.show();
            }, 50L);
        } else {
            showContinueDialog();
        }
    }

    @Override
    public void initViews() {
        // Needs episode, engine and both view models to be set already, which reinitialize and
        // onEpisodeLoaded guarantee.
        super.initViews();

        Window window = getWindow();
        LinearLayout inputContainer = binding.inputContainer;
        InputComponent inputComponent = new InputComponent(this, window, inputContainer);
        // Every component added to orientationListeners here is registered before the
        // setOrientation call further down, so each one receives the starting orientation.
        orientationListeners.add(inputComponent);

        LinearLayout topBarContainer = binding.topBarContainer;
        // 顶部 bar
        favoritePresenter = new TopBarPresenter(topBarContainer);
        favoritePresenter.setTitle(episode.getTitle());
        favoritePresenter.setFavoriteVisible(episode.isCanFavorite());
        if (episode.isCanFavorite()) {
            // The observer is bound to this activity's lifecycle and registered before
            // loadFavoriteState, so the first loaded value reaches the top bar.
            episodeViewModel.favoriteState.observe(this, favoritePresenter::setFavorite);
            episodeViewModel.loadFavoriteState();
        }

        // 下载
        if (downloadEnable) {
            favoritePresenter.setDownloadVisible(true);
            downloadPresenter = new DownloadPresenter(this, favoritePresenter, kePrefix, episode);
            // The initial download state is read for this episode id so the button matches what is
            // already stored.
            favoritePresenter.setDownloadState(downloadPresenter.getDownloadState(kePrefix, episode.getId()));
        } else {
            favoritePresenter.setDownloadVisible(false);
        }

        orientationListeners.add(favoritePresenter);

        // 底部bar
        controlPresenter = new ControlBarPresenter(
                episode,
                getCourseType(),
                binding.landBottomBarContainer,
                binding.landRightArea,
                this,
                (Consumer2<Void>) view -> {
                    EventTracker.track(40011723L);
                    // In landscape the speed choice opens as a side list; in portrait each press
                    // steps to SpeedSelector.next of the current speed.
                    if (LayoutDirectionUtils.isLandscape(orientation)) {
                        float[] speeds = FloatArrays.copy(SpeedOptions.SPEEDS);
                        // The list is reversed before display, so options appear in the opposite
                        // order to SpeedOptions.SPEEDS.
                        FloatArrays.reverse(speeds);
                        binding.speedSwitch.setup(
                                speeds,
                                playerPresenter.getSpeed(),
                                speed -> {
                                    playerPresenter.setSpeed(speed);
                                    // The side list is hidden as soon as a speed is applied.
                                    binding.speedSwitch.setVisibility(View.GONE);
                                    String speedName;
                                    // Exact float comparison works here because 1.0, 1.25, 1.5,
                                    // 1.75, 2 and 3 are exactly representable; any other speed,
                                    // such as 0.75, maps to an empty name.
                                    if (speed == 1.0f) {
                                        speedName = "speed1.0";
                                    } else if (speed == 1.25f) {
                                        speedName = "speed1.25";
                                    } else if (speed == 1.5f) {
                                        speedName = "speed1.5";
                                    } else if (speed == 1.75f) {
                                        speedName = "speed1.75";
                                    } else if (speed == 2f) {
                                        speedName = "speed2.0";
                                    } else if (speed == 3f) {
                                        speedName = "speed3.0";
                                    } else {
                                        speedName = "";
                                    }
                                        // An empty name skips the click event, so only the six
                                        // listed speeds are reported; the last argument is 12 in
                                        // landscape and 11 in portrait, as in every such call
                                        // here.
                                        if (!StringUtils.isEmpty(speedName)) {
                                            AnalyticsLogger.logEvent(episode, "fb_course_live_click",
                                                    speedName, getCourseType(), LayoutDirectionUtils.isLandscape(orientation) ? 12 : 11);
                                        }
                                }
                        );
                        AnalyticsLogger.logEvent(episode, "fb_course_live_show",
                                "倍速侧边栏", getCourseType(), LayoutDirectionUtils.isLandscape(orientation) ? 12 : 11);
                        binding.speedSwitch.setVisibility(View.VISIBLE);
                    } else {
                        playerPresenter.setSpeed(SpeedSelector.next(playerPresenter.getSpeed()));
                    }
                },
                (Consumer2<Boolean>) showControls -> {
                    // controlsHidden is the inverse of the visibility flag, and it must be set
                    // before updateLayout reads it.
                    controlsHidden = !showControls;
                    updateLayout(orientation);
                    playerView.setControlsHidden(!showControls);
                }
        );
        // With scramble mic enabled, the video switch starts from the landscape state and toggling
        // it runs applyTrafficSaving; otherwise it is initialised off with no callback.
        if (LiveTypeHelper.isScrambleMicEnabled(episode)) {
            controlPresenter.initVideoSwitch(LayoutDirectionUtils.isLandscape(orientation),
                    this::applyTrafficSaving
            );
        } else {
            controlPresenter.initVideoSwitch(false, null);
        }
        orientationListeners.add(controlPresenter);

        // The chapter request is asynchronous; its callback may run before sidebarPresenter
        // exists, which is why that callback checks for null.
        loadChapterList();

        ConstraintLayout videoArea = binding.videoArea;
        playerView = new OfflinePlayerView(requireCourseActivity(), videoArea);
        // previewView is taken from the player view so the rest of the activity can reach the
        // preview surface.
        previewView = playerView.getPreviewView();

        // 播放器
        playerPresenter = createPlayerPresenter(
                this,
                engine,
                this,
                playerView,
                controlPresenter,
                kePrefix,
                bizId,
                bizType,
                episode,
                trigger -> {
                    // messagePresenter is created a few steps later, so an early callback finds it
                    // null and skips the refresh.
                    if (messagePresenter != null) {
                        messagePresenter.refresh();
                    }
                }
        );

        // 连麦
        micPresenter = new MicPresenter(this, engine, this, playerView, episode, getCourseType());

        // 抢麦
        if (LiveTypeHelper.isScrambleMicEnabled(episode)) {
            // The scramble helper is attached only when the episode enables scramble mic, and it
            // shares the same engine and mic presenter.
            micPresenter.setScrambleMicHelper(new ScrambleMicHelper(this, engine, micPresenter));
        }
        playerView.setMicPresenter(micPresenter);

        orientationListeners.add(playerView);

        // 聊天
        messagePresenter = new MessagePresenter(this, engine);
        interactPresenter = new InteractPresenter(
                episode,
                getCourseType(),
                messagePresenter,
                micPresenter,
                binding.portBottomArea,
                binding.landChatArea,
                new MessageInputHandler(this, messagePresenter, episode),
                new MicViewFactory(this)
        );
        orientationListeners.add(interactPresenter);

        QuestionView questionView = new QuestionView(this, binding.questionContainer);
        // The view and its presenter reference each other: the presenter is built with the view,
        // then set on it.
        questionView.setPresenter(new QuestionPresenter(this, engine, questionView));
        orientationListeners.add(questionView);

        notePresenter = new KeTangNoteController(requireCourseActivity(),
                binding.ketangNoteView);
        orientationListeners.add(notePresenter);

        // 笔记
        MarkListComponent markListComponent = new MarkListComponent(
                requireCourseActivity(),
                getCourseType(),
                kePrefix,
                episode,
                binding.markList,
                playerView,
                inputComponent,
                trigger -> {
                    // 点击标记
                    if (playerPresenter != null) {
                        // The trigger value is divided by 1000 and truncated to int before
                        // seeking, so 83500 becomes 83.
                        playerPresenter.seekTo((int)(trigger / 1000));
                    }
                },
                (content) -> {
                    // 加文本笔记
                    notePresenter.addNote(kePrefix, episode, content);
                }
        );

        // 右侧bar
        RightMenuPresenter.Listener rightMenuListener = new RightMenuPresenter.Listener() {
            @Override
            public void onMarkQuestion() {
                // Both the HLS index and the position are read at tap time, so the mark records
                // where playback was when the button was pressed.
                final int hlsIdx = playerView.getHlsIndex();
                long progress = playerPresenter.getPosition();
                markViewModel.addMark(2, hlsIdx, progress);
            }

            @Override
            public void onMenuClick() {
                sidebarPresenter.show();
            }

            @Override
            public void onLike() {
                final int hlsIdx = playerView.getHlsIndex();
                long progress = playerPresenter.getPosition();
                markViewModel.addMark(1, hlsIdx, progress);
            }

            @Override
            public void onLockChanged(boolean isLock) {
                // 锁屏切换
                sidebarPresenter.show();
                // The lock state only toggles the cover view and a toast; the sidebar is shown
                // either way.
                binding.lockScreenCover.setVisibility(isLock ? View.VISIBLE : View.GONE);
                ToastUtils2.show(isLock ? "屏幕已锁定" : "屏幕已解锁");
            }

            @Override
            public void onCapture() {
                CaptureHelper.capture(OfflineActivity.this.requireCourseActivity());
            }

            @Override
            public void onMarkWithNote() {
                final int hlsIdx = playerView.getHlsIndex();
                long progress = playerPresenter.getPosition();
                // Throttled marks stop here, before the input opens, so no note prompt appears.
                if (!markViewModel.canMark(progress)) {
                    ToastUtils2.show("不要频繁标记");
                    return;
                }
                // hlsIdx and progress are captured before the input opens, so the saved mark uses
                // the position at tap time, not the position after the note is typed.
                inputComponent.showInput(250,
                        screenShotUrl -> markViewModel.addMarkWithContent(3, hlsIdx, progress, screenShotUrl,
                                new MarkResultCallback(this))
                );
            }
        };
        RightMenuPresenter rightMenu = new RightMenuPresenter(
                episode,
                getCourseType(),
                binding.landCenterBarContainer,
                rightMenuListener
        );
        orientationListeners.add(rightMenu);

        // Top right bar
        DisplayOptionPresenter.Listener displayOptionListener = new DisplayOptionPresenter.Listener() {
            @Override
            public String getSwitchKey() {
                // Each episode gets its own key, e.g. episode 123 uses
                // "scroll.message.switch.123", so the subtitle choice is kept per episode.
                return String.format("%s%s", "scroll.message.switch.", Long.valueOf(episodeId));
            }

            @Override
            public void onSwitchChanged(String key, boolean has) {
                if (has) {
                    ToastUtils2.show("滚动字幕已开启");
                    playerView.showScrollSubtitle();
                } else {
                    ToastUtils2.show("滚动字幕已关闭");
                    playerView.closeScrollSubtitle(false);
                }
                AnalyticsLogger.logEvent(episode, "fb_course_live_click",
                        "subtitle.switch", getCourseType(), LayoutDirectionUtils.isLandscape(orientation) ? 12 : 11);
            }
        };
        DisplayOptionPresenter displayOptionPresenter = new DisplayOptionPresenter(
                binding.moreMenuContainer,
                displayOptionListener
        );
        // init runs here, but bind waits until the sidebar, brightness and volume presenters exist
        // below.
        displayOptionPresenter.init();
        orientationListeners.add(displayOptionPresenter);

        // 侧边栏
        sidebarPresenter = new SidebarPresenter(
                this,
                episodeViewModel,
                downloadPresenter,
                this,
                getCourseType(),
                favoritePresenter,
                controlPresenter,
                rightMenu,
                displayOptionPresenter,
                markListComponent);
        // These binds need sidebarPresenter and playerPresenter, so they can only run once both
        // have been created.
        displayOptionPresenter.bind(sidebarPresenter, brightnessPresenter, volumePresenter);
        favoritePresenter.bind(playerPresenter, sidebarPresenter);
        controlPresenter.bind(playerPresenter, sidebarPresenter);
        sidebarPresenter.show();

        // Passes the top bar so the exercise presenter can place its entry there.
        initExercise(episode, favoritePresenter);

        // 红包
        LotteryRedPacketController redPacketController = new LotteryRedPacketController(
                getCourseType(),
                episode,
                engine,
                binding.containerLayout);
        orientationListeners.add(redPacketController);

        ClassEndPresenter classEndPresenter = new ClassEndPresenter(
                this,
                episode,
                favoritePresenter.getExternalFuncContainer(),
                binding.containerLayout,
                () -> {
                    // Returning true after hiding the sidebar reports the request as handled to
                    // ClassEndPresenter.
                    sidebarPresenter.hide();
                    return true;
                }
        );
        orientationListeners.add(classEndPresenter);

        layoutPresenter = new VideoCenterProgressView(binding.videoArea, binding.containerLayout);
        orientationListeners.add(layoutPresenter);

        // Runs after every orientation listener has been added, so all of them are laid out for
        // the current orientation at once.
        setOrientation(orientation);

        // Touch
        VideoGestureDetector touch = new VideoGestureDetector(binding.videoArea, new VideoGestureDetector.Listener() {
            // currentPosition anchors a drag to where playback stood when it began; 0 means no
            // anchor has been taken yet.
            private long currentPosition = 0;
            private boolean changeProgress = false;

            @Override
            public void onTouchUp() {
                volumePresenter.hide();
                brightnessPresenter.hide();

                // Only a touch-up that ends a horizontal drag seeks. It resets the drag state,
                // hides the overlay and seeks to the position the control bar shows.
                if (changeProgress) {
                    changeProgress = false;
                    currentPosition = 0;
                    onExit();
                    playerPresenter.seekTo(controlPresenter.getProgress());
                }
            }

            @Override
            public boolean onSingleTap() {
                sidebarPresenter.toggle();
                if (sidebarPresenter.isShowing()) {
                    EventTracker.track(40011710L, "page", getPageName());
                }
                return true;
            }

            @Override
            public void onHorizontalScroll(float percent) {
                // Playback is paused once, on the first horizontal scroll event of a drag.
                if (!changeProgress) {
                    changeProgress = true;
                    playerPresenter.pauseForSeek();
                }
                final int duration = controlPresenter.getDuration();
                if (currentPosition == 0) {
                    currentPosition = controlPresenter.getProgress();
                }
                // The drag offset is percent times 180 added to the anchor, then clamped to zero
                // and the duration. For example, anchor 600 with percent 0.5 gives 690, and with
                // percent -4 gives -120, which becomes 0.
                int position = (int)(currentPosition + percent * 180);
                if (position < 0) {
                    position = 0;
                }
                if (position > duration) {
                    position = duration;
                }
                // The third argument is true when the new position is at or ahead of the anchor,
                // i.e. a forward seek.
                onPlaybackProgress(duration, position, position - currentPosition >= 0);
                controlPresenter.updateProgress(position, duration);
            }

            @Override
            public void onLeftScroll(float percent) {
                brightnessPresenter.update(percent);
            }

            @Override
            public boolean onDoubleTap() {
                // Consuming the double tap keeps it from also counting as other gestures.
                playerPresenter.togglePlay();
                return true;
            }

            @Override
            public void onRightScroll(float percent) {
                volumePresenter.update(percent);
            }
        });
        touch.attach();

        LiveEnterHelper.onEnter(episode, kePrefix, bizType, bizId, false, getIntent());

        // The tip's action reloads the player if one exists.
        tipPresenter = new TipPresenter(
                this,
                binding.videoArea,
                () -> {
                    if (playerPresenter != null) {
                        playerPresenter.reload();
                    }
                }
        );
        tipPresenter.refresh();
    }

    @Override
    public boolean isFullScreen() {
        // Needs controlPresenter, so it only answers correctly after initViews.
        return controlPresenter.isFullScreen();
    }

    // View models must exist before initViews reads them, and joinRoom needs the playerPresenter
    // that initViews creates.
    public void reinitialize() {
        initViewModels();
        initViews();
        joinRoom();
    }


    public void initViewModels() {
        // The two view models receive different owners: this, and requireCourseActivity().
        episodeViewModel = new ViewModelProvider(
                this,
                new EpisodeViewModel.Factory(kePrefix, bizId, bizType, episode)
        ).get(EpisodeViewModel.class);

        markViewModel = new ViewModelProvider(
                requireCourseActivity(),
                new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType)
        ).get(MarkViewModel.class);

    }

    public final void showContinueDialog() {
        // A dialog appears only when the player accepts the stored position; "继续" seeks there and
        // "取消" leaves playback where it is.
        final int continueMs = PlaybackProgressStore.getLastPosition(episode);
        if (!playerPresenter.canResumeAt(PlaybackProgressStore.getLastPosition(episode))) {
            return;
        }

        AlertDialog.Helper.create(this, getDialogManager(), "", "是否继续上一次的观看",
                "继续", "取消", true, new AlertDialog.Listener() {
            @Override
            public void onPositive() {
                playerPresenter.seekTo(continueMs);
            }
        }).show();
    }

    public void joinRoom() {
        if (playerPresenter != null) {
            // ticket is set in onEpisodeLoaded before this runs; with no player presenter, nothing
            // starts.
            playerPresenter.start(ticket);
        }
    }


    public BaseEngine getEngine() {
        return engine;
    }

    public void createEngine() {
        // Reads episode and this.episodeMeta, so it must run after onEpisodeLoaded has stored
        // them; the local variable shadows the field.
        OfflineEpisodeMeta episodeMeta = new OfflineEpisodeMeta(
                kePrefix,
                bizId,
                episodeId,
                episode.getReplayDataVersion(),
                bizType,
                bizId,
                this.episodeMeta
        );
        // App type and version come from FbAppConfig, so the engine is created for the running app
        // build.
        engine = EngineManager.getInstance().createReplayEngine(this,
                FbAppConfig.get().getAppType(),
                FbAppConfig.get().getVersionName(),
                0,
                episodeMeta
        );
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The note controller sees each event before the window, and an event it consumes goes no
        // further.
        if (notePresenter != null && notePresenter.handleTouch(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void initExercise(@NonNull Episode episode, TopBarPresenter favoritePresenter) {
        // The exercise presenter exists only for episodes that have exercises; it is kept alive
        // only through orientationListeners.
        if (LiveTypeHelper.hasExercise(episode)) {
            KeTangExercisePresenter ketangExercisePresenter = new KeTangExercisePresenter(
                    requireCourseActivity(),
                    favoritePresenter,
                    LayoutDirectionUtils.isLandscape(orientation),
                    binding.groupRankContainer,
                    episodeId,
                    bizId,
                    bizType,
                    false,
                    engine
            );
            orientationListeners.add(ketangExercisePresenter);
        }
    }

    @Override
    public void finish() {
        // Progress is saved first, while the engine is still running.
        if (playerPresenter != null) {
            playerPresenter.saveProgress(this);
        }

        // A released engine is not paused again, and a missing engine (load never finished) is
        // skipped.
        if (engine != null && !engine.isRelease()) {
            engine.pause();
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The tip presenter handles results first; any result it claims never reaches the
        // superclass.
        if (tipPresenter != null && tipPresenter.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back finishes only in landscape; in portrait it requests landscape instead of leaving.
        if (LayoutDirectionUtils.isLandscape(orientation)) {
            finish();
        } else {
            requestLandscape();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track(40011712L, "page", getPageName());

        // Course prefix and episode id are attached to crash reports for this session.
        CrashReporter.setCustomKey("course", kePrefix);
        CrashReporter.setCustomKey("episode_id", episodeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the tips on each resume once they exist; before loading finishes, tipPresenter
        // is null and nothing happens.
        if (tipPresenter != null) {
            tipPresenter.refresh();
        }
    }

    // 获取episode完成.
    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull EpisodeMeta episodeMeta,
                                   @NonNull Ticket ticket) {
        // All three fields are stored before createEngine and reinitialize, which read them.
        this.episode = episode;
        this.episodeMeta = episodeMeta;
        this.ticket = ticket;

        // The page-show event uses -1 in place of the 12/11 orientation code used by click events.
        AnalyticsLogger.logEvent(episode, "fb_course_livepage_show", null, getCourseType(), -1);

        createEngine();
        reinitialize();
    }

    public OfflinePlayerPresenter createPlayerPresenter(
            FbActivity activity,
            ReplayEngine engine,
            PlayerPresenter.PlayerListener callback,
            PlayerPresenter.UiListener callback2,
            PlaybackConfig.Options sidebarPresenter,
            String kePrefix,
            long bizId,
            int bizType,
            Episode episode,
            Callback2<Integer> questionCallback
    ) {
        // getCourseType is added here, so callers pass everything except the course type.
        return new OfflinePlayerPresenter(
                activity,
                engine,
                getCourseType(),
                callback,
                callback2,
                sidebarPresenter,
                kePrefix,
                bizId,
                bizType,
                episode,
                questionCallback
        );
    }

    public void applyTrafficSaving(boolean isSaving) {
        // The flag goes unchanged to the player view, the large stream and the mic presenter,
        // while the engine receives its negation.
        playerView.setVideoEnabled(isSaving);
        if (engine != null) {
            engine.enterVideoTrafficSavingMode(!isSaving);
        }

        if (engine != null && engine.getRoomInfo() != null) {
            RoomInfo roomInfo = engine.getRoomInfo();
            // When the large-view uid is the teacher's, a teacher speaker must exist; otherwise a
            // speaker for that uid must exist. With no such speaker, only the player view and
            // engine are changed.
            boolean isNeedChange = roomInfo.getLargeUid() == roomInfo.getTeacherId() ?
                    roomInfo.getTeacherSpeaker() != null : roomInfo.getSpeakerByUid(roomInfo.getLargeUid()) != null;
            if (isNeedChange) {
                VideoStreamHelper.setLargeVideoEnabled(engine, isSaving);
                // Only a room whose video style equals 4 also toggles video on the mic presenter.
                boolean isVideoConnection = roomInfo.getVideoStyle() == 4 ? true : false;
                if (isVideoConnection) {
                    if (micPresenter != null) {
                        micPresenter.setVideoEnabled(isSaving);
                    }
                }
            }
        }
    }


    @Override
    public void onLoadingStart() {
        // The same indicator shown while loading the episode is shown again whenever the player
        // starts loading.
        showControls();
    }

    public void loadChapterList() {
        BaseRspObserver<NodeWrapper<EpisodeNode>>  ketangEpisodeNodeListObserver = new BaseRspObserver<NodeWrapper<EpisodeNode>>() {
            @Override
            public void onData(@NonNull NodeWrapper<EpisodeNode> result) {
                // With no children, no chapter presenter is made, so the episode list button gets
                // no listener and the end-of-replay check falls through to the dialog.
                if (result == null || CollectionUtils.isEmpty(result.getChildren())) {
                    return;
                }

                chapterPresenter = new ChapterPresenter(
                        requireCourseActivity(),
                        binding.episodeNodeContainer,
                        getCourseType(),
                        kePrefix,
                        episode,
                        result
                );

                if (controlPresenter != null) {
                    // The listener is attached only if the control bar already exists when the
                    // chapters arrive.
                    controlPresenter.setOnEpisodeListClickListener(alignEnd -> {
                        AnalyticsLogger.logEvent(episode, "fb_course_live_click",
                                "select.course", getCourseType(), LayoutDirectionUtils.isLandscape(orientation) ? 12 : 11);
                        // Opening the chapter list also shows the sidebar, when it exists.
                        chapterPresenter.show();
                        if (sidebarPresenter != null) {
                            sidebarPresenter.show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, Throwable error) {
                // Failures get only the base observer's handling; chapters simply stay
                // unavailable.
                super.onFailure(code, error);

            }
        };
        NodeRepository.getInstance().getEpisodeNodes(kePrefix, episodeId, bizId, bizType)
                .subscribe(ketangEpisodeNodeListObserver);
    }

    @Override
    public void showReplayEndedDialog() {
        // If the chapter list moves on to the next episode, the end dialog is skipped.
        if (chapterPresenter != null && chapterPresenter.playNext(episodeId)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setDialogManager(getDialogManager());
        builder.setMessage("课程回放已结束");
        builder.setPositiveButton("返回列表");
        // The negative button gets empty text.
        builder.setNegativeButton("");
        // The dialog cannot be cancelled, and dismissing it always finishes the activity.
        builder.setCancelable(false);
        builder.setListener(new AlertDialog.Listener() {
            @Override
            public void onDismiss() {
                OfflineActivity.this.finish();
            }
        });
        builder.build().show();
    }
}
