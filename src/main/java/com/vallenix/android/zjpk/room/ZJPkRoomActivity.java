/*
 * Runs the screen for a two-player friend room. It uses a room handed in by the router, or asks
 * the server for one (a check by course or a join by room id), then sets up the room state,
 * avatars, countdown and socket. The room state lives in pkRoomInfoBean, roomStatus and isOwner.
 * Socket messages for bizType 102 and this room's id change that state and call refreshRoomView,
 * which picks labels and visibility from the owner flag and status. The invite button shares,
 * starts a match or nudges the owner depending on those fields. A type 201 message plays the match
 * intro and routes to the question page. Profiles come through fetchUserInfo, which caches them in
 * userMap and emits the requested id, so callers read the map afterward.
 */
package com.vallenix.android.zjpk.room;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.data.PkMatchBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;
import com.vallenix.android.zjpk.data.UserInfoBean;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.vallenix.android.zjpk.room.data.MiniAppShareBean;
import com.vallenix.android.zjpk.room.data.PKRoomCheckBean;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;
import com.vallenix.android.zjpk.room.data.PKRoomMsgBean;
import com.vallenix.android.zjpk.room.data.PKRoomReqBean;
import com.vallenix.android.zjpk.room.data.PKRoomShareBean;
import com.vallenix.android.zjpk.socket.data.PkMessageRspBase;
import com.vallenix.android.zjpk.widget.PkSuccessAniView;
import com.google.gson.JsonElement;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CancelHandle;
import unnamed.Consumer;
import unnamed.Emitter;
import unnamed.EventLogger;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonParser2;
import unnamed.MiniAppShareUtils;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PkUserApi;
import unnamed.PkUtils;
import unnamed.RouteRequest;
import unnamed.AppBarUtils;
import unnamed.AppContextHolder;
import unnamed.Router;
import unnamed.SvgaDrawable;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.WebSocketApi;
import unnamed.WindowUtils;
import unnamed.ZjPkSocketManager;

/**
 * 好友房间界面
 */
@Route("/pk/friendRoom")
public class ZJPkRoomActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    public View viewBack;

    @BindView
    public ImageView viewAvatorMine, viewAvatorRival;
    @BindView
    public TextView viewNickMine, viewNickRival;

    @BindView
    public SVGAImageView viewAvatorAni;

    @BindView
    public View viewIconInvite;
    @BindView
    public TextView viewInvite;
    @BindView
    public View viewGiveup;
    @BindView
    public TextView viewRoomLabel;

    @BindView
    public TextView viewMinute;
    @BindView
    public TextView viewSecond;
    @BindView
    public View viewDot;

    @BindView
    public PkSuccessAniView viewSuccessAniView;

    /**
     * When non-null on arrival, onCreate skips the server check and calls init directly.
     */
    @RequestParam
    public PKRoomInfoBean pkRoomInfoBean;
    @RequestParam
    public int courseId;
    @RequestParam
    public String coursePrefix;
    /**
     * Zero means no room id was passed; onCreate then checks for a room by course instead of
     * joining one.
     */
    @RequestParam
    public long roomId;

    /**
     * Only ever set to true, in applyRoomInfo; it keeps the field default false for a guest, and
     * nothing resets it.
     */
    public boolean isOwner;    //是否房主
    public long surplusTime;    //房间剩余有效时间
    public int roomStatus;       //房间状态
    /**
     * Null until connectSocket runs, so a room with status 0 or 4 has no socket; onDestroy checks
     * for null before removing the listener.
     */
    public ZjPkSocketManager roomSocket;
    public ZjPkSocketManager.Listener socketListener;
    /**
     * Handle of the one-second ticker. startCountdown starts a new ticker only when this is null
     * or disposed, so repeated calls never stack tickers.
     */
    public CancelHandle countdownSubscription;

    /**
     * Created lazily by playAvatarAnimation; a non-null parser means the decode was already
     * started and later calls only restart the animation.
     */
    public SVGAParser svgaParser;
    /**
     * Built once by showRoomDialog; the message and close action of the first call stay with it
     * for the life of the screen.
     */
    public AlertDialog alertDialog;

    /**
     * Profile cache keyed by user id. It is written in fetchUserInfo's mapping step, before
     * observeOn switches to the main thread, and read on the main thread.
     */
    public Map<Integer, UserSimpleBean> userMap = new ConcurrentHashMap<>();
    /**
     * Read once when the activity object is constructed; handlers that compare message senders
     * query UserManager again instead.
     */
    public int myUserId = UserManager.getInstance().getUserId();

    /**
     * 邀请分享数据，已获取时直接用于再次分享
     */
    public MiniAppShareBean miniAppShare;

    @Override
    public int getLayoutResId() {
        return R.layout.zjpk_room_activity;
    }

    /**
     * Makes the status bar transparent so the layout draws under it; setupViews pushes viewBack
     * down by the status bar height to make up for this.
     */
    @Override
    public void initStatusBar() {
        WindowUtils.setTranslucentStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowUtils.applyStatusBarMode(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 未传入课程时使用当前课程
        if (coursePrefix == null) {
            coursePrefix = CourseManager.getInstance().getCurrentPrefix();
            courseId = CourseManager.getInstance().getCurrentCourseId();
        }
        // 无房间信息时：无房间ID则按课程检查房间，否则加入指定房间
        if (pkRoomInfoBean == null) {
            Observable<BaseRsp<PKRoomCheckBean>> setupByCourseId;
            // With no room id, the course is re-read from CourseManager even if coursePrefix was
            // passed in, so the room check uses the current course.
            if (roomId == 0) {
                coursePrefix = CourseManager.getInstance().getCurrentPrefix();
                courseId = CourseManager.getInstance().getCurrentCourseId();
                setupByCourseId = Observable.wrap(WebSocketApi.getWebSocketService().checkRoom(courseId));
            } else {
                setupByCourseId = Observable.wrap(WebSocketApi.getWebSocketService().joinRoom(roomId));
            }
            // Either path ends in subscribeRoomCheck, which calls init on success or closes the
            // screen on error.
            subscribeRoomCheck(setupByCourseId);
        } else {
            init();
        }

        EventLogger.logEventWithId(60011810L);
    }

    /**
     * Shows a progress dialog on subscribe, dismisses it in onAfterResult, and calls finish on any
     * error, so the screen never stays open without room data.
     */
    public final void subscribeRoomCheck(Observable<BaseRsp<PKRoomCheckBean>> roomCheckObs) {
        roomCheckObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, "")).subscribe(new ApiObserverCommon<BaseRsp<PKRoomCheckBean>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                roomCheckDialogDismiss();
            }

            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                finish();
            }

            @Override
            public void handleData(BaseRsp<PKRoomCheckBean> rsp) {
                if (rsp.getData() != null) {
                    pkRoomInfoBean = rsp.getData().room;
                    if (pkRoomInfoBean != null) {
                        // Server course fields win only when set. For example, a room with
                        // courseId 0 keeps the current courseId, and a null coursePrefix keeps the
                        // current prefix.
                        courseId = pkRoomInfoBean.courseId == 0 ? courseId : pkRoomInfoBean.courseId;
                        coursePrefix = pkRoomInfoBean.coursePrefix == null ? coursePrefix : pkRoomInfoBean.coursePrefix;
                    }
                }
                // 房间已在对战中，恢复对战
                if (rsp.getData() != null && rsp.getData().room != null && rsp.getData().room.status == 3) {
                    PkRecoverBean recoverBean = rsp.getData().pkInfoRecover;
                    // Hands the recover data, room id and creator to PkUtils with the room biz
                    // type 102. This screen is then closed, so init never runs for status 3.
                    PkUtils.recoverPk(recoverBean,
                            ZJPkRoomActivity.this,
                            102,
                            pkRoomInfoBean.id,
                            pkRoomInfoBean.creator,
                            coursePrefix,
                            courseId);
                    finish();
                } else {
                    // When the response has no room, pkRoomInfoBean is null and applyRoomInfo
                    // treats the user as owner of a room not yet created (status 0).
                    ZJPkRoomActivity.this.init();
                }
            }
        });
    }

    /**
     * The order matters: applyRoomInfo sets roomStatus and isOwner, setupViews reads them through
     * refreshRoomView, and only then are the buttons wired.
     */
    public final void init() {
        applyRoomInfo();
        setupViews();
        bindClickListeners();
    }

    /**
     * Derives roomStatus, ownership and the remaining time from pkRoomInfoBean, starts the
     * countdown for an existing room, then loads both avatars. For example, creator 5 with
     * myUserId 5 makes this user the owner, and the competitor is loaded as the other user.
     */
    public final void applyRoomInfo() {
        if (pkRoomInfoBean == null) {
            roomStatus = 0;
            isOwner = true;
        } else {
            roomStatus = pkRoomInfoBean.status;
            if (pkRoomInfoBean.creator == myUserId) {
                isOwner = true;
            }
            surplusTime = pkRoomInfoBean.surplusTime;
            startCountdown();
        }

        // Status 4 shows a closing dialog instead of connecting. Status 0 (no room yet) skips the
        // socket until shareRoomInvite creates the room and connects.
        if (roomStatus == 4) {
            showRoomDialog("\u623f\u95f4\u5df2\u5931\u6548\uff0c\u5373\u5c06\u81ea\u52a8\u5173\u95ed\u623f\u95f4", 0, 3);
        } else if (roomStatus != 0) {
            connectSocket();
        }
        // fetchUserInfo emits the requested id once the profile is cached, so the profile is read
        // back from userMap here.
        fetchUserInfo(myUserId).subscribe(new ApiObserverCommon<Integer>(this) {
            @Override
            public void handleData(Integer integer) {
                bindUserProfile(userMap.get(integer));
            }
        });
        int otherUserId = 0;
        if (pkRoomInfoBean != null) {
            // The other player is the competitor when this user owns the room, and the creator
            // otherwise. A value of 0 means nobody to load, so the second fetch is skipped.
            otherUserId = isOwner ? pkRoomInfoBean.competitor : pkRoomInfoBean.creator;
        }
        if (otherUserId != 0) {
            fetchUserInfo(otherUserId).subscribe(new ApiObserverCommon<Integer>(this) {
                @Override
                public void handleData(Integer integer) {
                    bindUserProfile(userMap.get(integer));
                }
            });
        }
    }

    /**
     * Uses the shared socket singleton. clearListeners drops every listener already registered on
     * it, not just this screen's, before this one is added and the connection opened.
     */
    public final void connectSocket() {
        // 房间已存在,进行通信连接
        roomSocket = ZjPkSocketManager.getInstance();
        socketListener = new ZjPkSocketManager.Listener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onMessage2(final PkMessageRspBase message) {
                // Handling is posted to the UI thread because the handlers change views and show
                // toasts and dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the constant 102 as bizType, so the bizType check in
                        // handleSocketMessage passes for every message from this listener; only
                        // the bizId filter narrows them.
                        handleSocketMessage(message.type, message.payLoad,
                                102, message.bizId);
                    }
                });
            }

            @Override
            public void onClosing2(int code, String reason) {
            }

            @Override
            public void onClosed2(int code, String reason) {
                // Reconnects as soon as the socket closes; this listener has no retry limit or
                // delay.
                roomSocket.connect();
            }

            @Override
            public void onFailure2(Throwable throwable, @Nullable Response response) {
            }
        };
        roomSocket.clearListeners();
        roomSocket.addListener(socketListener);
        roomSocket.connect();
    }

    /**
     * Drops messages of another biz type, and messages whose bizId is not this room's id. For
     * example, room id 42 accepts only bizId "42". While pkRoomInfoBean is null, messages for any
     * room pass.
     */
    public final void handleSocketMessage(int type, JsonElement payLoad, int bizType, String bizId) {
        if (102 != bizType) {
            return;
        }
        if (pkRoomInfoBean != null) {
            if (!bizId.equals(String.valueOf(pkRoomInfoBean.id))) {
                return;
            }
        }
        // 201 starts the match; 301 and 302 are an opponent joining and leaving; 303 and 307 show
        // a toast; 304 shows a closing dialog; 305 is the expiry notice. Any other type is
        // ignored, and so is a payload that parses to null.
        switch (type) {
            case 201:
                PkMatchBean pkMatchBean = JsonParser2.getGson().fromJson(payLoad, PkMatchBean.class);
                if (pkMatchBean == null || pkMatchBean.pkInfo == null) {
                    break;
                }
                onPkMatched(pkMatchBean.pkInfo, bizId);
                break;
            case 301:
                PKRoomMsgBean enterPKRoomMsgBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (enterPKRoomMsgBean == null) {
                    break;
                }
                onOpponentJoined(enterPKRoomMsgBean);
                break;
            case 302:
                PKRoomMsgBean exitPKRoomMsgBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (exitPKRoomMsgBean == null) {
                    break;
                }
                onOpponentLeft(exitPKRoomMsgBean);
                break;
            case 303:
                PKRoomMsgBean roomMsgBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (roomMsgBean == null) {
                    break;
                }
                onRoomMessage(roomMsgBean);
                break;
            case 304:
                PKRoomMsgBean roomNoticeBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (roomNoticeBean == null) {
                    break;
                }
                onRoomNotice(roomNoticeBean);
                break;
            case 305:
                PKRoomMsgBean roomExpiredNoticeBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (roomExpiredNoticeBean == null) {
                    break;
                }
                onExpiredNotice(roomExpiredNoticeBean);
                break;
            case 307:
                PKRoomMsgBean noticeMessageBean = JsonParser2.getGson().fromJson(payLoad, PKRoomMsgBean.class);
                if (noticeMessageBean == null) {
                    break;
                }
                onNoticeMessage(noticeMessageBean);
                break;
            default:
                break;
        }
    }

    /**
     * 对手加入，显示对手加入信息
     */
    public final void onOpponentJoined(PKRoomMsgBean message) {
        if (message.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        pkRoomInfoBean.status = 2;
        roomStatus = 2;
        refreshRoomView();
        fetchUserInfo(message.userId).subscribe(new ApiObserverCommon<Integer>(this) {
            @Override
            public void handleData(Integer integer) {
                bindUserProfile(userMap.get(integer));
                String name = userMap.get(integer).name;
                ToastHelper.show(message.msg.replace("#{name}", name));
            }
        });
    }

    /**
     * 对手离开，提示对手离开
     * 更新对手信息的状态
     */
    public final void onOpponentLeft(PKRoomMsgBean message) {
        if (message.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        pkRoomInfoBean.status = 1;
        roomStatus = 1;
        refreshRoomView();
        fetchUserInfo(message.userId).subscribe(new ApiObserverCommon<Integer>(this) {
            @Override
            public void handleData(Integer integer) {
                String name = userMap.get(integer).name;
                ToastHelper.show(message.msg.replace("#{name}", name));
            }
        });
    }


    /**
     * Toasts text from the other player and skips this user's own echo.
     */
    public final void onRoomMessage(PKRoomMsgBean msg) {
        if (msg.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        ToastHelper.show(msg.msg);
    }

    /**
     * Shows the shared closing dialog with closeStatus 0, so nothing is logged, and close action
     * 3, so confirming just calls finish.
     */
    public final void onRoomNotice(PKRoomMsgBean msg) {
        if (msg.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        showRoomDialog(msg.msg, 0, 3);
    }

    public final void onNoticeMessage(PKRoomMsgBean msg) {
        if (msg.userId == UserManager.getInstance().getUserId()) {
            return;
        }
        ToastHelper.show(msg.msg);
    }

    /**
     * Unlike the other handlers it does not filter by sender. closeStatus 1 logs the close event,
     * and close action 3 finishes on confirm.
     */
    public final void onExpiredNotice(PKRoomMsgBean msg) {
        showRoomDialog(msg.msg, 1, 3);
    }

    /**
     * Plays the match intro with every cached user, in map order, then opens the question page
     * and closes this one. bizId must parse as a long, or Long.parseLong throws inside the
     * callback. Example: prefix "abc" and course 7 give "/abc/zjpk/question/7".
     */
    public final void onPkMatched(final PkInfoBean pkInfoBean, final String bizId) {
        // startPk's observer dismisses progress only in dispatchError, so this call also clears
        // the spinner left by a successful start request.
        roomCheckDialogDismiss();
        viewSuccessAniView.setVisibility(View.VISIBLE);
        List<UserSimpleBean> users = new ArrayList<>();
        for (Map.Entry<Integer, UserSimpleBean> temp : userMap.entrySet()) {
            users.add(temp.getValue());
        }
        viewSuccessAniView.showUsers(users);
        viewSuccessAniView.playIntro(new Consumer<Void>() {
            @Override
            public void accept(Void v) {
                PkRecoverBean pkRecoverBean = new PkRecoverBean();
                pkRecoverBean.pkInfo = pkInfoBean;
                String path = String.format("/%s/zjpk/question/%d", coursePrefix, courseId);
                // 创建RouteRequest对象
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.url(path);
                // FLAG_ACTIVITY_CLEAR_TOP is added so the router can clear activities above an
                // existing instance of the question page.
                builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.addParam("questionParamsBean",
                        PkUtils.buildQuestionParams(
                                pkRecoverBean,
                                102,
                                Long.parseLong(bizId),
                                pkRoomInfoBean.creator));
                RouteRequest request = builder.build();
                // 把RouteRequest对象交给路由模块，此后的跳转流程由路由模块完成
                Router.getInstance().open(ZJPkRoomActivity.this, request);
                finish();
            }
        });
    }


    /**
     * Picks labels, visibility and layout from isOwner and roomStatus. An owner at status 0 or 4
     * sees the invite state with the timer hidden; at 1 the timer and give-up button with the
     * waiting animation; at 2 the start button. A guest gets one layout whatever the status.
     */
    public final void refreshRoomView() {
        if (isOwner) {
            if (roomStatus == 0
                    || roomStatus == 4) {
                viewIconInvite.setVisibility(View.VISIBLE);
                viewInvite.setText("\u9080\u8bf7\u597d\u53cbPK");
                viewRoomLabel.setText("\u5f85\u9080\u8bf7\u597d\u53cb");
                viewMinute.setVisibility(View.GONE);
                viewSecond.setVisibility(View.GONE);
                viewDot.setVisibility(View.GONE);
                viewGiveup.setVisibility(View.GONE);
                viewAvatorRival.setImageResource(R.drawable.user_avatar_default);
                viewNickRival.setText("\u5f85\u9080\u8bf7");
                // The label's top anchor moves to the invite icon here, and to the minute text in
                // the other branches, so the label sits below whichever view is visible.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewRoomLabel.getLayoutParams();
                params.topToBottom = R.id.viewIconInvite;
                viewRoomLabel.setLayoutParams(params);
                viewAvatorAni.stopAnimation();
            } else if (roomStatus == 1) {
                viewIconInvite.setVisibility(View.GONE);
                viewInvite.setText("\u9080\u8bf7\u597d\u53cbPK");
                viewRoomLabel.setText("\u7b49\u5f85\u597d\u53cb\u8fdb\u5165");
                viewMinute.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                viewDot.setVisibility(View.VISIBLE);
                viewGiveup.setVisibility(View.VISIBLE);
                viewAvatorRival.setImageResource(R.drawable.user_avatar_default);
                viewNickRival.setText("\u5f85\u8fdb\u5165");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewRoomLabel.getLayoutParams();
                params.topToBottom = R.id.viewMinute;
                viewRoomLabel.setLayoutParams(params);
                // Plays the looping avatar animation only while the owner waits in status 1; the
                // other owner branches stop it.
                playAvatarAnimation();
            } else if (roomStatus == 2) {
                viewIconInvite.setVisibility(View.GONE);
                viewInvite.setText("\u5f00\u59cbPK");
                viewRoomLabel.setText("\u597d\u53cb\u5df2\u8fdb\u5165");
                viewMinute.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                viewDot.setVisibility(View.VISIBLE);
                viewGiveup.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewRoomLabel.getLayoutParams();
                params.topToBottom = R.id.viewMinute;
                viewRoomLabel.setLayoutParams(params);
                viewAvatorAni.stopAnimation();
                if (isOwner) {
                    EventLogger.logEventWithId(60011820L, "\u7528\u6237\u8eab\u4efd", "\u623f\u4e3b");
                } else {
                    EventLogger.logEventWithId(60011820L, "\u7528\u6237\u8eab\u4efd", "\u5bf9\u624b");
                }
            }
        } else {
            viewIconInvite.setVisibility(View.GONE);
            viewInvite.setText("\u63d0\u9192\u597d\u53cb\u5f00\u5c40");
            viewRoomLabel.setText("\u7b49\u5f85\u53d1\u8d77\u8005\u5f00\u5c40");
            viewMinute.setVisibility(View.VISIBLE);
            viewSecond.setVisibility(View.VISIBLE);
            viewDot.setVisibility(View.VISIBLE);
            viewGiveup.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewRoomLabel.getLayoutParams();
            params.topToBottom = R.id.viewMinute;
            viewRoomLabel.setLayoutParams(params);
            if (roomStatus == 2) {
                EventLogger.logEventWithId(60011820L, "\u7528\u6237\u8eab\u4efd", "\u5bf9\u624b");
            }
        }
    }

    /**
     * The owner's first share. It needs the owner's name, so fetchUserInfo runs first, then
     * createRoom is called on an io thread. The reply becomes the room, which turns on the socket
     * filter by room id, connects the socket, starts the countdown and opens the mini-app share.
     */
    public final void shareRoomInvite() {
        EventLogger.logEventWithId(60011811L);
        fetchUserInfo(myUserId).observeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<BaseRsp<PKRoomShareBean>>>() {
            @Override
            public ObservableSource<BaseRsp<PKRoomShareBean>> apply(Integer integer) throws Exception {
                String myName = userMap.get(integer).name;
                return WebSocketApi.getWebSocketService().createRoom(courseId, coursePrefix, myName);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<PKRoomShareBean>>(ZJPkRoomActivity.this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<PKRoomShareBean> rsp) {
                        // From here pkRoomInfoBean is non-null, so later taps at status 1 reuse
                        // miniAppShare instead of creating another room.
                        pkRoomInfoBean = rsp.getData().room;
                        miniAppShare = rsp.getData().share;
                        roomStatus = pkRoomInfoBean.status;
                        surplusTime = pkRoomInfoBean.surplusTime;
                        refreshRoomView();
                        connectSocket();
                        startCountdown();
                        try {
                            // The href is URL-decoded before sharing. UTF-8 is a charset every
                            // Java platform must support, so the catch below is not reached for
                            // this call.
                            MiniAppShareUtils.share(miniAppShare.defaultUrl,
                                    miniAppShare.originId,
                                    URLDecoder.decode(miniAppShare.href, "UTF-8"),
                                    miniAppShare.title,
                                    miniAppShare.desc,
                                    R.drawable.zjpk_icon_share_miniapp);
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                });
    }

    /**
     * Used when the owner is at status 1 without cached share data, for example after reopening an
     * existing room. It asks for share data for the current room id instead of creating a room,
     * and caches it for later taps.
     */
    public final void shareRoomFallback() {
        fetchUserInfo(myUserId).observeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<BaseRsp<PKRoomShareBean>>>() {
            @Override
            public ObservableSource<BaseRsp<PKRoomShareBean>> apply(Integer integer) throws Exception {
                String myName = userMap.get(integer).name;
                return WebSocketApi.getWebSocketService().shareRoom(pkRoomInfoBean.id,
                        coursePrefix,
                        myName);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<PKRoomShareBean>>(ZJPkRoomActivity.this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<PKRoomShareBean> rsp) {
                        miniAppShare = rsp.getData().share;
                        try {
                            MiniAppShareUtils.share(miniAppShare.defaultUrl,
                                    miniAppShare.originId,
                                    URLDecoder.decode(miniAppShare.href, "UTF-8"),
                                    miniAppShare.title,
                                    miniAppShare.desc,
                                    R.drawable.zjpk_icon_share_miniapp);
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                });
    }

    /**
     * Without a room there is nothing to leave on the server, so the screen just closes. Otherwise
     * leaveRoom is called, and the screen closes in onAfterResult; the Boolean body is ignored.
     */
    public final void abandonRoom() {
        EventLogger.logEventWithId(60011822L);
        if (pkRoomInfoBean == null) {
            finish();
            return;
        }
        WebSocketApi.getWebSocketService().leaveRoom(pkRoomInfoBean.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<Boolean>>(ZJPkRoomActivity.this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                        finish();
                    }

                    @Override
                    public void handleData(BaseRsp<Boolean> rsp) {
                    }
                });
    }

    /**
     * decreaseHitPoint must answer before startPk is sent; if it fails, flatMap never calls
     * startPk. The match itself arrives later over the socket as a type 201 message, so handleData
     * does nothing.
     */
    public final void startPk() {
        EventLogger.logEventWithId(60011823L);
        WebSocketApi.getWebSocketService().decreaseHitPoint()
                .flatMap(new Function<BaseRsp<Boolean>, ObservableSource<BaseRsp<PkInfoBean>>>() {
                    @Override
                    public ObservableSource<BaseRsp<PkInfoBean>> apply(BaseRsp<Boolean> booleanBaseRsp) throws Exception {
                        return WebSocketApi.getWebSocketService().startPk(courseId, pkRoomInfoBean.id);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<PkInfoBean>>(ZJPkRoomActivity.this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        // An ApiRspContentException skips the base error handler. Other codes of
                        // that type are dropped without a message, and the progress dialog is
                        // dismissed in every case.
                        if (e instanceof ApiRspContentException) {
                            ApiRspContentException contentEx = (ApiRspContentException) e;
                            // 房间已失效时重新检查房间
                            if (contentEx.code == 9008) {
                                // A fresh check reruns init on success. connectSocket clears
                                // listeners before adding one and startCountdown's guard keeps a
                                // single ticker, so the rerun does not double them.
                                subscribeRoomCheck(Observable.wrap(WebSocketApi.getWebSocketService().checkRoom(courseId)));
                            }
                        } else {
                            super.dispatchError(e);
                        }
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<PkInfoBean> rsp) {
                    }
                });
    }

    /**
     * Called by the timeout dialog (close action 4). Without a room it just closes; otherwise it
     * reports roomTimeout and closes in onAfterResult.
     */
    public final void exitRoom() {
        if (pkRoomInfoBean == null) {
            finish();
            return;
        }
        WebSocketApi.getWebSocketService().roomTimeout(pkRoomInfoBean.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<Boolean>>(ZJPkRoomActivity.this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                        finish();
                    }

                    @Override
                    public void handleData(BaseRsp<Boolean> rsp) {
                    }
                });
    }

    /**
     * Emits userId once that profile is in userMap. A cached id is emitted with no request; an
     * uncached id, for example 8, triggers getUserInfo(prefix, "8"), every returned entry is
     * stored, and 8 is emitted. Callers read userMap.get(userId) afterward, so the server reply
     * must contain the requested id.
     */
    public final Observable<Integer> fetchUserInfo(final int userId) {
        return Observable.create(new ObservableOnSubscribe<List<Integer>>() {
            @Override
            public void subscribe(Emitter<List<Integer>> emitter) throws Exception {
                List<Integer> userIds = new ArrayList<Integer>();
                if (userMap.get(userId) == null) {
                    userIds.add(userId);
                }
                emitter.onNext(userIds);
            }
        }).flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(List<Integer> integers) throws Exception {
                // 已缓存时直接返回
                if (integers.size() == 0) {
                    return Observable.just(userId);
                }
                // The request uses CourseManager's current prefix, not coursePrefix, so profiles
                // follow the app's current course even when the room's course differs.
                return PkUserApi.getService().getUserInfo(CourseManager.getInstance().getCurrentPrefix(), PkUtils.join(integers, ","))
                        .map(new Function<Map<String, UserInfoBean>, Integer>() {
                            @Override
                            public Integer apply(Map<String, UserInfoBean> stringUserInfoBeanMap)
                                    throws Exception {
                                for (Map.Entry<String, UserInfoBean> temp : stringUserInfoBeanMap.entrySet()) {
                                    UserSimpleBean userSimpleBean = new UserSimpleBean();
                                    userSimpleBean.headUrl = temp.getValue().headUrl;
                                    userSimpleBean.name = temp.getValue().nickName;
                                    userSimpleBean.userId = temp.getValue().userId;
                                    userMap.put(userSimpleBean.userId, userSimpleBean);
                                }
                                return userId;
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Slots are swapped for a guest. An owner's own profile goes to the Mine views; on a guest's
     * screen the guest goes to the Rival views and the creator to Mine. For example, guest 9 in
     * creator 5's room puts 5 in viewAvatorMine.
     */
    public void bindUserProfile(UserSimpleBean userSimpleBean) {
        if (isOwner) {
            if (userSimpleBean.userId == UserManager.getInstance().getUserId()) {
                bindUserView(viewAvatorMine, userSimpleBean.headUrl, viewNickMine, userSimpleBean.name);
            } else {
                bindUserView(viewAvatorRival, userSimpleBean.headUrl, viewNickRival, userSimpleBean.name);
            }
        } else {
            if (userSimpleBean.userId == UserManager.getInstance().getUserId()) {
                bindUserView(viewAvatorRival, userSimpleBean.headUrl, viewNickRival, userSimpleBean.name);
            } else {
                bindUserView(viewAvatorMine, userSimpleBean.headUrl, viewNickMine, userSimpleBean.name);
            }
        }
    }

    /**
     * An empty or null URL loads the default avatar directly; otherwise the URL loads with the
     * default avatar as placeholder. Both are circle-cropped.
     */
    public final void bindUserView(ImageView imageAvatar, String icon, TextView textName, String name) {
        if (TextUtils.isEmpty(icon)) {
            Glide.with(imageAvatar)
                    .load(getResources().getDrawable(R.drawable.user_avatar_default))
                    .apply(new RequestOptions().circleCrop()).into(imageAvatar);
        } else {
            Glide.with(imageAvatar)
                    .load(icon)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default)).into(imageAvatar);
        }
        textName.setText(name);
    }

    /**
     * Only the invite and give-up views use this activity's onClick; setupViews wires the back
     * button separately.
     */
    public final void bindClickListeners() {
        viewInvite.setOnClickListener(this);
        viewGiveup.setOnClickListener(this);
    }

    /**
     * For the owner, the invite view creates a room and shares it at status 0, starts the match at
     * 2, and shares again at 1; status 4 does nothing. For a guest it sends a PKRoomReqBean over
     * the room socket to nudge the owner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewInvite) {
            if (isOwner) {
                if (roomStatus == 0) {
                    shareRoomInvite();
                } else if (roomStatus == 2) {
                    startPk();
                } else if (roomStatus == 1) {
                    if (miniAppShare == null) {
                        shareRoomFallback();
                    } else {
                        try {
                            MiniAppShareUtils.share(miniAppShare.defaultUrl,
                                    miniAppShare.originId,
                                    URLDecoder.decode(miniAppShare.href, "UTF-8"),
                                    miniAppShare.title,
                                    miniAppShare.desc,
                                    R.drawable.zjpk_icon_share_miniapp);
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }
            } else {
                roomSocket.send(new PKRoomReqBean(courseId, pkRoomInfoBean.id));
                ToastHelper.show("\u5df2\u63d0\u9192\u5bf9\u624b\u5f00\u5c40");
                EventLogger.logEventWithId(60011824L);
            }
        } else if (v.getId() == R.id.viewGiveup) {
            if (isOwner) {
                EventLogger.logEventWithId(60011821L);
            } else {
                EventLogger.logEventWithId(60011825L);
            }
            // Give-up asks for confirmation in a non-cancelable dialog; only the positive button
            // calls abandonRoom.
            AlertDialog.Builder c1 = new AlertDialog.Builder(this);
            c1.setDialogManager(getDialogManager());
            c1.setCancelable(false);
            c1.setMessage("\u786e\u5b9a\u8981\u653e\u5f03\u5bf9\u6218\u79bb\u5f00\u623f\u95f4\u5417\uff1f");
            c1.setListener(new AlertDialog.Listener() {
                @Override
                public void onPositiveClick() {
                    abandonRoom();
                }
            });
            c1.build().show();
        }
    }

    /**
     * 刷新倒计时命令
     */
    public final void startCountdown() {
        // The interval has zero initial delay, so the first tick fires at once and takes one
        // second off. For example, surplusTime 125 shows "02" and "04" right away. At 0 the next
        // tick shows the timeout dialog with close action 4 and stops the ticker. A negative value
        // matches neither branch, so the ticker keeps running without updating; errors are
        // swallowed.
        if (countdownSubscription == null || countdownSubscription.isDisposed()) {
            countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (surplusTime > 0) {
                            surplusTime--;
                            updateCountdownText();
                        } else if (surplusTime == 0) {
                            showRoomDialog("\u623f\u95f4\u5df2\u8d85\u65f6\uff0c\u5373\u5c06\u81ea\u52a8\u5173\u95ed\u623f\u95f4", 1, 4);
                            countdownSubscription.dispose();
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 显示剩余的分钟和秒
     */
    public final void updateCountdownText() {
        // Splits the seconds and zero-pads each part below 10. For example, 65 shows "01" and
        // "05", and 600 shows "10" and "00"; 6000 seconds shows "100" minutes, with no cap.
        long minutes = surplusTime / 60;
        long seconds = surplusTime % 60;
        String minuteShow = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        viewMinute.setText(minuteShow);
        String secondShow = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        viewSecond.setText(secondShow);
    }

    public final void showRoomDialog(String content, int closeStatus, final int closeAction) {
        // Built only on the first call, so a later call with different text or action shows the
        // first dialog again. For example, after an expiry dialog with action 3, the timeout call
        // with action 4 still just finishes on confirm.
        if (alertDialog == null) {
            AlertDialog.Builder c1 = new AlertDialog.Builder(this);
            c1.setDialogManager(getDialogManager());
            c1.setCancelable(false);
            c1.setMessage(content);
            c1.setNegativeText("");
            c1.setPositiveText("\u77e5\u9053\u4e86");
            c1.setListener(new AlertDialog.Listener() {
                @Override
                public void onPositiveClick() {
                    // 超时需先通知服务端再关闭
                    if (closeAction == 4) {
                        exitRoom();
                    } else {
                        finish();
                    }
                }
            });
            alertDialog = c1.build();
        }
        // A showing dialog is left alone, so the close event is logged at most once per display.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            // closeStatus 1 (timeout and expiry) logs the close event with the user's role; 0 logs
            // nothing.
            if (closeStatus == 1) {
                if (isOwner) {
                    EventLogger.logEventWithId(60011830L, "\u7528\u6237\u8eab\u4efd", "\u623f\u4e3b");
                } else {
                    EventLogger.logEventWithId(60011830L, "\u7528\u6237\u8eab\u4efd", "\u5bf9\u624b");
                }
            }
        }
    }

    public final void playAvatarAnimation() {
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(AppContextHolder.getContext());
                String path = "zjpk_room_avator.svga";
                // Decoding runs asynchronously; the animation starts from the callback with 9999
                // loops once the entity is ready. A decode error leaves the view without a
                // drawable.
                svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                        viewAvatorAni.setImageDrawable(drawable);
                        viewAvatorAni.setLoops(9999);
                        viewAvatorAni.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } else {
                // Reuses the drawable set by the first decode and only restarts playback.
                viewAvatorAni.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleans up this screen only. It disposes the ticker, releases the success animation, removes
     * just this listener from the shared socket (the connection stays as it is) and stops the
     * avatar animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        viewSuccessAniView.release();
        if (roomSocket != null) {
            roomSocket.removeListener(socketListener);
        }
        viewAvatorAni.stopAnimation();
    }

    public final void setupViews() {
        refreshRoomView();
        ConstraintLayout.LayoutParams viewViewBackParams = (ConstraintLayout.LayoutParams) viewBack.getLayoutParams();
        // The status bar is translucent, so the back button is moved down by its height to stay
        // clear of it.
        viewViewBackParams.topMargin = AppBarUtils.getStatusBarHeight(this);
        viewBack.setLayoutParams(viewViewBackParams);
        viewBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The match animation view stays hidden until onPkMatched makes it visible.
        viewSuccessAniView.setVisibility(View.GONE);
    }

    /**
     * Shared by subscribeRoomCheck and onPkMatched to close the progress dialog opened by the room
     * check and by the start request.
     */
    public final void roomCheckDialogDismiss() {
        getDialogManager().dismissProgress();
    }
}
