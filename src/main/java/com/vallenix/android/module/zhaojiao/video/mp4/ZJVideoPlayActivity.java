/*
 * Runs an MP4 course-episode player that adds a chat and comment area, a collapsible right panel
 * in landscape, and IM group membership for sessions that are not replays. videoType picks the
 * mode: 1 saves progress, reports status and loads stored messages page by page from the playback
 * position, while other values join the IM group, and 0 also gets a simpler gesture set and leaves
 * the group on destroy. initViews builds the chat views, the presenters and the bottom-bar hooks,
 * lays out for the current orientation, then calls initRoomAndMessages. Bar seeks and drag seeks
 * both clamp to skipProgress, restart playback and reload messages from the bar's new position.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.timchat.logic.IMLogic;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.page.mp4.Mp4BottomBar;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;
import com.vallenix.android.module.video.play.page.mp4.Mp4TopBar;
import com.vallenix.android.module.zhaojiao.video.data.SigData;
import com.vallenix.android.module.zhaojiao.video.data.TimMessage;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppRuntime2;
import unnamed.CancelHandle;
import unnamed.ChatMessageListener;
import unnamed.CommonApiFactory;
import unnamed.EventLogger;
import unnamed.GestureController;
import unnamed.GroupJoinedEvent;
import unnamed.GroupMemberCountEvent;
import unnamed.GroupState;
import io.reactivex.schedulers.Schedulers;
import unnamed.MicStateListener;
import unnamed.PlaybackTimeUtils;
import unnamed.PlayerOptions;
import unnamed.RedPacketEventListener;
import unnamed.RequestTag;
import unnamed.RxEventBus;
import unnamed.ScreenSize;
import unnamed.TimeFormatter;
import unnamed.ViewUtils;

@Route("/zjvideo/{keCourse}/episode/{episodeId}")
public class ZJVideoPlayActivity extends Mp4ActivityZ {
    /**
     * Maps a screen height/width ratio to the fraction of screen width given to the right area;
     * computeVideoWidth picks the key nearest the real ratio. The keys are 0.65, 0.56 and 0.5, and
     * the map is static and mutable, so it is shared by every instance.
     */
    public static Map<Float, Float> aspectWidthRatios = new HashMap<Float, Float>() {{
        put(0.65f, 0.3f);
        put(14f / 25f, 0.26f);
        put(0.5f, 0.3f);
    }};

    /**
     * A value of 1 saves progress, loads stored messages and skips the group join; 0 gets the
     * compact bottom bar, no seek or double-tap gestures, and leaves the group on destroy.
     */
    @PathVariable
    public int videoType;
    // 直播间id
    @RequestParam
    public String groupId;
    /**
     * Only handed on to the player presenter in createPresenter.
     */
    @RequestParam
    public long duration;
    /**
     * Lower bound for every seek and for the first message load, in seconds.
     */
    @RequestParam
    public int skipProgress;
    /**
     * Epoch milliseconds; updateLiveTime shows the current time minus this value.
     */
    @RequestParam
    public long startTime;
    /**
     * Episode id sent with the listMessages and reportStatus calls.
     */
    @RequestParam
    public long zjEpisodeId;

    public ZJVideoMessagePresenter messagePresenter;
    public ZJMicPresenter micPresenter;
    public ZJChatView chatView;
    /**
     * Created lazily by ensureChatViews, so this and rightArea stay null until the first layout or
     * initViews call.
     */
    public ViewGroup commentPortraitArea;
    public ViewGroup landChatArea;
    public ViewGroup rightArea;
    public GroupState groupState;
    /**
     * The current listMessages subscription; it is disposed on a reload and in onDestroy so a late
     * page cannot land in a cleared list.
     */
    public io.reactivex.disposables.Disposable messageDisposable;
    /**
     * seekSecond of the last message in the last accepted page; a new page that ends on the same
     * second is treated as the end.
     */
    public long lastSeekSecond;
    /**
     * Pages accumulate here in arrival order and are cleared only by a non-continuing load.
     */
    public List<TimMessage> timMessages = new ArrayList<>();
    /**
     * Each entry is told the new orientation after the layout changes; initViews adds chatView.
     */
    public List<RedPacketEventListener> orientationAwareViews = new ArrayList<>();
    /**
     * Starts true, becomes false in initViews, and is then toggled by the bottom bar's
     * expandListener.
     */
    public boolean rightAreaHidden = true;
    /**
     * Also serves as a stop flag: it stays true after an empty, repeated or failed page, so
     * continuing loads return at once until a call with continueLoading false resets it.
     */
    public boolean isLoadingMessages = false;
    /**
     * Paging cursor passed to listMessages; a reload does not reset it, so the reload request
     * carries it along with beginSeekSec.
     */
    public long lastMessageId = 0L;

    /**
     * Builds an engine for ZJMicPresenter whose room holds only the episode's teacher as a mock
     * speaker with video off and audio on; it reads episode, so it must run after episode is set,
     * its speech level is always 0 and dispose does nothing.
     */
    public final BaseEngine createEngine() {
        return new BaseEngine() {
            @Override
            public RoomInfo getRoomInfo() {
                RoomInfo roomInfo = new RoomInfo();
                UserInfo userInfo = new UserInfo();
                userInfo.setName(episode.getTeacher().getName());
                userInfo.setId(episode.getTeacher().getUserId());
                userInfo.setType(1);
                roomInfo.setMockTeacherSpeaker(new Speaker(userInfo));
                roomInfo.getTeacherSpeaker().setVideoOpen(false);
                roomInfo.getTeacherSpeaker().setAudioOpen(true);
                return roomInfo;
            }

            @Override
            public int getSpeechOutputLevel(int level) {
                return 0;
            }

            @Override
            public void dispose() {

            }
        };
    }


    /**
     * Asks the IM SDK for one group's info and posts the first result's member count on
     * RxEventBus; an error or an empty result posts nothing.
     */
    public final void fetchGroupMemberCount(final String groupId) {
        List<String> groups = new ArrayList<>();
        groups.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() > 0) {
                    long num = timGroupDetailInfoResults.get(0).getMemberNum();
                    GroupMemberCountEvent event = new GroupMemberCountEvent();
                    event.memberCount = num;
                    RxEventBus.getInstance().post(event);
                }
            }
        });
    }

    /**
     * After the video area is resized and every listener is notified, sideArea is always hidden,
     * whatever the orientation.
     */
    @Override
    public void updateOrientationLayout(int orientation) {
        adjustLayoutForOrientation(orientation, binding.videoArea);
        for (RedPacketEventListener l : orientationAwareViews) {
            l.onOrientationChanged(orientation);
        }
        binding.sideArea.setVisibility(View.GONE);
    }

    // Width of the right area, using the ratio whose key is closest to the screen's aspect ratio
    public final int computeVideoWidth(ScreenSize screenSize) {
        // Example: a 1920x1080 landscape screen gives 1080/1920 = 0.5625; its distances to 0.65,
        // 0.56 and 0.5 are 0.0875, 0.0025 and 0.0625, so 0.26 wins and the width is (int)(0.26 *
        // 1920) = 499.
        float screenAspectRatio = 1f * screenSize.getHeight() / screenSize.getWidth();
        // If no key lies within 1 of the ratio, the defaults stay and the right area gets the full
        // screen width.
        float ratio = 1f;
        float min = 1f;
        for (float k : aspectWidthRatios.keySet()) {
            float sub = screenAspectRatio - k;
            if (Math.abs(sub) < min) {
                ratio = aspectWidthRatios.get(k);
                min = Math.abs(sub);
            }
        }
        return (int) (ratio * screenSize.getWidth());
    }

    /**
     * In landscape the video fills the space left of the right area, which gets a computed width,
     * or 0 when hidden; in portrait the video spans the width at 16:9 with the comment area below
     * it. The view must carry ConstraintLayout.LayoutParams or the casts throw.
     */
    public final void adjustLayoutForOrientation(final int orientation, View view) {
        // Creates the areas this method touches when they are still null, so it also works when
        // called before initViews.
        ensureChatViews();
        ScreenSize screenSize = getScreenSize(getWindowManager());
        screenSize.getWidth();
        screenSize.getHeight();
        if (ViewUtils.isLandscape(orientation)) {
            rightArea.setVisibility(rightAreaHidden ? View.GONE : View.VISIBLE);
            // Visibility is set first so a hidden right area is measured as width 0.
            int rightAreaWidth = ViewUtils.isVisible(rightArea) ? computeVideoWidth(screenSize) : 0;
            commentPortraitArea.setVisibility(View.GONE);
            ViewUtils.setSize(rightArea, rightAreaWidth, ConstraintLayout.LayoutParams.MATCH_PARENT);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // Width 0 means match constraints, so the video stretches up to the left edge of the
            // view with id land_right_area.
            layoutParams.width = 0;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.rightToLeft = R.id.land_right_area;
            // Clears the portrait 16:9 ratio so the height can simply match the parent.
            layoutParams.dimensionRatio = "";
            view.setLayoutParams(layoutParams);
        } else {
            commentPortraitArea.setVisibility(View.VISIBLE);
            rightArea.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            // Height 0 with the 16:9 ratio derives height from width, for example 1080 wide gives
            // about 607 tall.
            layoutParams.height = 0;
            // Removes the landscape link to the right area so the video can span the full width.
            layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.dimensionRatio = "16:9";
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the default display's pixel size, so width and height follow the current orientation.
     */
    public final ScreenSize getScreenSize(WindowManager wm) {
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    // 若 continueLoading 为 false，清空已加载的消息并从 seekSeconds 重新加载
    public void loadMessages(long seekSeconds, boolean continueLoading) {
        // Loads messages only when running inside the com.vallenix.android.zhaojiao package. In any
        // other host this is a no-op.
        if (!"com.vallenix.android.zhaojiao".equals(AppRuntime2.getInstance().getApplication().getPackageName())) {
            return;
        }
        // Stays null when continuing; only a reload sends a start second, together with the
        // cursor.
        Long beginSeekSec = null;
        if (!continueLoading) {
            // Clears the flag before the guard below so a reload is never blocked by an earlier
            // stop or a request still in flight, which is disposed next.
            isLoadingMessages = false;
            lastSeekSecond = 0L;
            beginSeekSec = seekSeconds;
            if (messageDisposable != null && !messageDisposable.isDisposed()) {
                messageDisposable.dispose();
            }
            timMessages.clear();
            if (playerPresenter instanceof ZJVideoPlayerPresenter) {
                ((ZJVideoPlayerPresenter) playerPresenter).resetSeekSecond();
            }
        }
        // Stops overlapping requests, and stops paging once the flag has been left set.
        if (isLoadingMessages) {
            return;
        }
        isLoadingMessages = true;
        messageDisposable = CommonApiFactory.createApi().listMessages(zjEpisodeId, lastMessageId, beginSeekSec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // An empty page leaves the flag set, so paging stops until the next reload.
                    if (rsp.getData() == null || rsp.getData().size() <= 0) {
                        isLoadingMessages = true;
                        return;
                    }
                    // Example: if the previous page ended at second 300 and this one also ends at
                    // 300, the page is dropped and paging stops.
                    long seek = rsp.getData().get(rsp.getData().size() - 1).seekSecond;
                    if (lastSeekSecond == seek) {
                        isLoadingMessages = true;
                        return;
                    }
                    // Appends the page, advances the cursor to its last id and clears the flag so
                    // the next continuing call can fetch again.
                    timMessages.addAll(rsp.getData());
                    lastMessageId = rsp.getData().get(rsp.getData().size() - 1).id;
                    isLoadingMessages = false;
                    lastSeekSecond = seek;
                }, e -> {
                    // Any failure also stops paging until a reload.
                    isLoadingMessages = true;
                });
    }


    /**
     * Sets messagePresenter.userType to 1 for a teacher or assistant and to 2 for anyone else;
     * null data leaves it unchanged and failures are only printed. It uses the same host-package
     * gate as loadMessages and needs messagePresenter to exist already.
     */
    public final void checkUserRole() {
        if (!"com.vallenix.android.zhaojiao".equals(AppRuntime2.getInstance().getApplication().getPackageName())) {
            return;
        }
        CommonApiFactory.createApi().getSigData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<SigData>>(0) {
            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(BaseRsp<SigData> rsp) {
                if (rsp.getData() == null) {
                    return;
                }
                if (!rsp.getData().isAssistant && !rsp.getData().isTeacher) {
                    messagePresenter.userType = 2;
                } else {
                    messagePresenter.userType = 1;
                }
            }
        });
    }

    /**
     * Inflates both areas once, with commentPortraitArea as the guard: the portrait comment area
     * goes in at child index 2, below video_area and down to the parent bottom, and the right area
     * at index 3, pinned to the parent's right. These indexes depend on the children the container
     * already holds.
     */
    public final void ensureChatViews() {
        if (commentPortraitArea == null) {
            commentPortraitArea = (ViewGroup) LayoutInflater.from(this).inflate(com.vallenix.android.module.zhaojiao.video.R.layout.zjvideo_item_comment_portrait, binding.container, false);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = com.vallenix.android.module.zhaojiao.video.R.id.video_area;
            binding.container.addView(commentPortraitArea, 2, params);
            rightArea = (ViewGroup) LayoutInflater.from(this).inflate(com.vallenix.android.module.zhaojiao.video.R.layout.zjvideo_item_rightarea, binding.container, false);
            ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            binding.container.addView(rightArea, 3, params1);
            // Looked up only after both areas are attached, so the search can reach views inside
            // them.
            landChatArea = (ViewGroup) findViewById(com.vallenix.android.module.zhaojiao.video.R.id.land_chat_area);
        }
    }

    @Override
    public void saveProgress() {
        // Only type 1 saves progress; other types skip the parent's save.
        if (videoType == 1) {
            super.saveProgress();
        }
    }

    /**
     * Joins the room and checks the role first; type 1 then loads messages from the later of saved
     * progress and skipProgress, for example saved 40 and skip 90 start at 90.
     */
    public final void initRoomAndMessages() {
        joinRoom();
        checkUserRole();
        if (videoType == 1) {
            int current = PlaybackTimeUtils.getProgressSeconds(episode);
            int startSeek = skipProgress;
            loadMessages(current < startSeek ? startSeek : current, false);
        }
    }

    /**
     * Status 1 is reported for every type before the type-1 return; for other types the group is
     * joined directly when already logged in, otherwise after IMLogic logs in, and a login error
     * drops the join silently.
     */
    public final void joinRoom() {
        messagePresenter.setGroupId(groupId);
        groupState.groupId = groupId;
        reportEpisodeStatus(1);
        if (videoType == 1) {
            return;
        }
        //直播才需要加群
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            joinGroup2(groupId);
            onGroupJoined();
        } else {
            IMLogic.getInstance().login(true, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    joinGroup2(groupId);
                    onGroupJoined();
                }
            });
        }
    }

    /**
     * Empty hook called right after joinGroup2 starts, not when the join callback fires.
     */
    public void onGroupJoined() {
    }

    /**
     * On success it posts GroupJoinedEvent and fetches the member count; error code 10013 is
     * handled the same way, and every other error is ignored.
     */
    public final void joinGroup2(final String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {

            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    RxEventBus.getInstance().post(new GroupJoinedEvent());
                    fetchGroupMemberCount(groupId);
                }

            }

            @Override
            public void onSuccess() {
                RxEventBus.getInstance().post(new GroupJoinedEvent());
                fetchGroupMemberCount(groupId);
            }
        });
    }

    /**
     * Overridable factory; initViews calls it after groupState is built.
     */
    public ZJVideoMessagePresenter createMessagePresenter(GroupState groupState) {
        return new ZJVideoMessagePresenter(this, groupState);
    }

    /**
     * Does nothing for type 1 or for a bottom bar of another class; otherwise it shows the time
     * elapsed since startTime in the play_live_time_play string.
     */
    public void updateLiveTime() {
        if (videoType == 1) {
            return;
        }
        if (bottomBar == null || !(bottomBar instanceof ZJVideoBottomBarView)) {
            return;
        }
        String timing = String.format(getString(R.string.play_live_time_play), TimeFormatter.formatDuration(System.currentTimeMillis() - startTime));
        ((ZJVideoBottomBarView) bottomBar).setTime(timing);
    }

    @Override
    public GestureController createGestureController() {
        // Type 0 gets a listener with no seek drag and a double tap that only consumes the event.
        if (videoType == 0) {
            return new GestureController(binding.videoArea, new GestureController.Listener() {
                @Override
                public void onGestureEnd() {
                    brightnessIndicator.hide();
                    volumeIndicator.hide();
                }

                @Override
                public boolean onSingleTap() {
                    boolean shown = binding.barsContainer.getVisibility() != View.VISIBLE;
                    setBarsVisible(shown);
                    if (shown) {
                        EventLogger.logEventWithId(40011710L, "page", getPageName());
                    }
                    return true;
                }

                @Override
                public void onSeekDrag(float percent) {

                }

                @Override
                public void onVolumeDrag(float percent) {
                    volumeIndicator.update(percent);
                }

                @Override
                public boolean onDoubleTap() {
                    return true;
                }

                @Override
                public void onBrightnessDrag(float percent) {
                    brightnessIndicator.update(percent);
                }
            });
        }
        return new GestureController(binding.videoArea, new GestureController.Listener() {
            // 0 means no drag origin has been captured yet; the origin resets when the gesture
            // ends.
            private long seekOrigin = 0;
            private boolean dragging = false;

            @Override
            public void onGestureEnd() {
                brightnessIndicator.hide();
                volumeIndicator.hide();
                if (dragging) {
                    dragging = false;
                    seekOrigin = 0;
                    hideSeekPreview();
                    // Clamps the seek to skipProgress, for example skip 90 and a drag to 60 seeks
                    // to 90, while messages reload from the bar's position.
                    if (skipProgress > bottomBar.getCurrentSeconds()) {
                        playerPresenter.seekTo(skipProgress);
                    } else {
                        playerPresenter.seekTo(bottomBar.getCurrentSeconds());
                    }
                    playerPresenter.play();
                    loadMessages(bottomBar.getCurrentSeconds(), false);
                    messagePresenter.onSeek();
                }
            }

            @Override
            public boolean onSingleTap() {
                boolean shown = binding.barsContainer.getVisibility() != View.VISIBLE;
                setBarsVisible(shown);
                if (shown) {
                    EventLogger.logEventWithId(40011710L, "page", getPageName());
                }
                return true;
            }

            @Override
            public void onSeekDrag(float percent) {
                if (!dragging) {
                    dragging = true;
                    // Pauses only on the first drag event of a gesture.
                    playerPresenter.pause();
                }

                int total = bottomBar.getTotalSeconds();
                if (seekOrigin == 0) {
                    seekOrigin = bottomBar.getCurrentSeconds();
                }
                // A full-width drag covers 180 seconds: origin 100 with percent 0.5 gives 190,
                // which is then clamped to 0..total.
                int seek = (int) (seekOrigin + percent * 180f);
                if (seek < 0) {
                    seek = 0;
                }
                if (seek > total) {
                    seek = total;
                }
                long seekSeconds = seek;
                boolean forward = seekSeconds - seekOrigin >= 0;
                showSeekPreview(total, seekSeconds, forward);
                // The bar keeps the dragged value, so onGestureEnd reads it back as the seek
                // target.
                bottomBar.updateProgress(seek, total);
            }

            @Override
            public void onVolumeDrag(float percent) {
                volumeIndicator.update(percent);
            }

            @Override
            public boolean onDoubleTap() {
                playerPresenter.togglePlay();
                return true;
            }

            @Override
            public void onBrightnessDrag(float percent) {
                brightnessIndicator.update(percent);
            }
        });
    }

    @Override
    public Mp4BottomBar createBottomBar(Context context) {
        return new ZJVideoBottomBarView(context);
    }

    @Override
    public Mp4TopBar createTopBar(Context context) {
        return new ZJVideoTopbar(context);
    }

    /**
     * Adds the route's duration, skipProgress and videoType to the ZJ presenter.
     */
    @Override
    public Mp4PlayerPresenter createPresenter(FbActivity activity, RequestTag requestTag,
                                    Mp4PlayerPresenter.Callback listener,
                                    Mp4PlayerPresenter.Player hitVidBlockListener,
                                    PlayerOptions progressListener,
                                    Episode episode, List<MediaMeta> mediaMetas) {
        return new ZJVideoPlayerPresenter(activity, requestTag, listener, hitVidBlockListener, progressListener, episode, mediaMetas,
                duration, skipProgress, videoType);
    }

    @Override
    public void setBarsVisible(boolean display) {
        super.setBarsVisible(display);
        // Hides extraBar after the parent has set bar visibility, so it never shows.
        extraBar.setVisibility(View.GONE);
    }

    /**
     * Status 1 is sent from joinRoom and 2 from onDestroy; it is fire-and-forget with no error
     * handler and runs only in the same host package as loadMessages.
     */
    public final void reportEpisodeStatus(int status) {
        if ("com.vallenix.android.zhaojiao".equals(AppRuntime2.getInstance().getApplication().getPackageName())) {
            CommonApiFactory.createApi().reportStatus(zjEpisodeId, status).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Override
    public void initViews() {
        // Order matters: chat views must exist before ZJChatView takes them, groupState before the
        // message presenter, and the presenter before initRoomAndMessages checks the role.
        super.initViews();
        ensureChatViews();
        // In landscape the right area starts out visible.
        rightAreaHidden = false;
        groupState = new GroupState(videoType);
        messagePresenter = createMessagePresenter(groupState);
        micPresenter = new ZJMicPresenter(this, createEngine(), null, null, null, getRoomContext());
        chatView = new ZJChatView(episode, getRoomContext(), messagePresenter, micPresenter, commentPortraitArea, landChatArea,
                new ChatMessageListener(this, messagePresenter, episode, sidePanel), new MicStateListener(this), this, videoType);
        orientationAwareViews.add(chatView);
        if (bottomBar instanceof ZJVideoBottomBarView) {
            ((ZJVideoBottomBarView) bottomBar).compactMode = videoType == 0;
            ((ZJVideoBottomBarView) bottomBar).updateControlsVisibility();
            ((ZJVideoBottomBarView) bottomBar).collapsibleView = rightArea;
            ((ZJVideoBottomBarView) bottomBar).expandListener = show -> {
                // Hiding the area re-runs the layout so the video widens into the freed space.
                rightAreaHidden = !show;
                adjustLayoutForOrientation(getResources().getConfiguration().orientation, binding.videoArea);
            };
        }
        // Gives the side panel and chat view the current orientation before the layout pass
        // notifies the listeners again.
        sidePanel.onOrientationChanged(getResources().getConfiguration().orientation);
        chatView.onOrientationChanged(getResources().getConfiguration().orientation);
        updateOrientationLayout(getResources().getConfiguration().orientation);
        initRoomAndMessages();
    }

    @Override
    public void onSeekTo(int progress) {
        hideSeekPreview();
        if (skipProgress > bottomBar.getCurrentSeconds()) {
            playerPresenter.seekTo(skipProgress);
        } else {
            playerPresenter.seekTo(bottomBar.getCurrentSeconds());
        }
        playerPresenter.play();
        loadMessages(bottomBar.getCurrentSeconds(), false);
        messagePresenter.onSeek();
    }

    @Override
    public void onDestroy() {
        // Reports status 2, and only type 0 leaves the group and deletes its local conversation.
        super.onDestroy();
        reportEpisodeStatus(2);
        if (videoType == 0) {
            V2TIMManager.getInstance().quitGroup(groupId, null);
            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, groupId);
        }
        // Disposes a pending message request so its callback cannot touch the destroyed activity.
        if (messageDisposable != null && !messageDisposable.isDisposed()) {
            messageDisposable.dispose();
        }

    }
}
