/*
 * Shows the outcome of a PK round between the signed-in user and one rival, and offers a rematch,
 * a review of the answers and a screenshot share. On create, initData copies the round details
 * from the routed PKQuestionBean, registers a socket listener, loads both players' names and
 * avatars and binds the PKResultBean, and bindListeners then wires the buttons. If the user's
 * status says the rival has not finished, a wait view with a countdown is shown. A sheet-result
 * message for the same sheet later rebinds the final result, and a rematch message for the same
 * bizId opens an invitation dialog. A rematch goes through matchmaking for source 101 or through a
 * friend room for 102; each path makes network calls that open the next screen and finish this
 * one. Sharing draws the root view into a bitmap with the controls hidden and a fetched QR code
 * shown.
 */
package com.vallenix.android.zjpk.result;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.callbackhost.VallenixShareActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.ZJPkMatchActivity;
import com.vallenix.android.zjpk.data.ExerciseRspBean;
import com.vallenix.android.zjpk.data.PKQuestionBean;
import com.vallenix.android.zjpk.data.PKResultBean;
import com.vallenix.android.zjpk.data.PKUserResultBean;
import com.vallenix.android.zjpk.data.UserInfoBean;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.vallenix.android.zjpk.home.ZJPkHomeActivity;
import com.vallenix.android.zjpk.result.bean.RoomAgainBean;
import com.vallenix.android.zjpk.room.data.PKRoomCheckBean;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;
import com.vallenix.android.zjpk.socket.data.PkMessageRspBase;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import unnamed.ImageSaver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Consumer;
import unnamed.ImageUtils2;
import unnamed.UserManager;
import unnamed.ZjPkSocketManager;
import unnamed.WindowUtils;
import unnamed.ToastHelper;
import unnamed.RouteRequest;
import unnamed.BaseDialog;
import unnamed.QrCodeApi;
import unnamed.Router;
import unnamed.PkUtils;
import unnamed.UserInfoApi;
import unnamed.Observable;
import com.bumptech.glide.request.RequestOptions;
import unnamed.WebSocketApi;
import unnamed.EventConsumer;
import io.reactivex.ObservableSource;
import com.bumptech.glide.Glide;
import unnamed.PageStatHelper;
import unnamed.ShareCallback;
import io.reactivex.functions.Function;
import unnamed.AppRuntime2;
import unnamed.JsonParser2;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;

@Route({"/{tiCourse}/zjpk/result/{courseId}"})
public class ZJPkResultActivity extends BaseActivity implements View.OnClickListener {

    // Share button: it is shown for every final result, hidden while waiting, and its click runs
    // shareResult.
    @BindView
    public ImageView actionBtn;
    // Holds the wrong-only and all-solutions links; bindResult shows it only once a final result
    // is known.
    @BindView
    public ConstraintLayout solutionBar;
    // bindResult sets its text by source type, and its click either starts matchmaking or starts a
    // friend-room rematch.
    @BindView
    public TextView startPKBtn;
    // Analysis entry shown only in the waiting state; its click opens all solutions, the same as
    // solutionAllView.
    @BindView
    public TextView viewAnalysis;
    @BindView
    public NestedScrollView scrollView;
    // The view that captureViewBitmap draws into the share image, at its measured size.
    @BindView
    public View viewRoot;
    // viewContentResult (final numbers) and viewContentResultWait (countdown) are toggled so that
    // only one is visible at a time.
    @BindView
    public View viewContentResult;
    // Made visible only for the duration of a capture, so it appears in the shared bitmap but not
    // on screen.
    @BindView
    public View viewShareContainer;
    @BindView
    public TitleBar titleBar;
    @BindView
    public View viewContentResultWait;
    @BindView
    public TextView waitResultTipView;
    @BindView
    public TextView predictWaitTimeView;
    // This and viewTimeMinuteWait show the remaining wait, split into minutes and seconds by the
    // countdown tick.
    @BindView
    public TextView viewSecondWait;
    @BindView
    public TextView viewTimeMinuteWait;
    @BindView
    public TextView pkInfoView;
    @BindView
    public ImageView pkResultView;
    // Right-answer count and a time split by 60 into a part with an apostrophe and a remainder,
    // first for the user and then for the rival.
    @BindView
    public TextView viewRightCountMine;
    @BindView
    public TextView viewTimeMine;
    @BindView
    public TextView viewTimeSecondMine;
    @BindView
    public TextView viewRightRival;
    @BindView
    public TextView viewTimeRival;
    @BindView
    public TextView viewTimeSecondRival;
    // Crown markers: bindResult puts one on the winner and shows neither for a draw or while
    // waiting.
    @BindView
    public ImageView viewCrownMine;
    @BindView
    public ImageView viewCrownRival;
    // Filled with the fetched QR drawable just before a capture, so the code appears in the shared
    // image.
    @BindView
    public ImageView viewQrCode;

    @BindView
    public ImageView myAvatarView;
    @BindView
    public TextView myNameView;
    // Scores are set through MagicIntView.setValue with a true flag; in the waiting state the
    // rival's score text is replaced with "--".
    @BindView
    public MagicIntView myScoreView;
    @BindView
    public ImageView myPKWinSignView;
    @BindView
    public TextView rivalRightCountView;
    @BindView
    public MagicIntView rivalScoreView;
    @BindView
    public ImageView rivalAvatarView;
    @BindView
    public TextView rivalNameView;
    @BindView
    public TextView rivalAnswerTimeView;
    @BindView
    public ImageView rivalPKWinSignView;
    // solutionWrongView opens only the wrong answers and solutionAllView opens all of them; both
    // use exerciseId.
    @BindView
    public TextView solutionWrongView;
    @BindView
    public TextView solutionAllView;

    // Forwarded to the friend room as "courseId" on a rematch.
    @PathVariable
    public int courseId;
    // Course prefix used for the user-info request, the solution route and the "coursePrefix"
    // parameter of the friend room.
    @PathVariable
    public String tiCourse;

    @BindView
    public LinearLayout emptyContainer;

    // initData reads this without a null check, so the route must supply it.
    @RequestParam
    public PKQuestionBean pkQuestionBean;
    // Its userResultList must be non-empty, otherwise initData shows a data-error toast and
    // finishes the page.
    @RequestParam
    public PKResultBean pkResultBean;

    // 101 is the matched online PK (the analytics label) and 102 the friend PK; onClick gives no
    // restart action for other values.
    public int sourceType;
    // Copied from pkQuestionBean; pkInfoId filters sheet-result messages, and bizId filters
    // rematch messages and is parsed as a long for playAgain.
    public List<UserSimpleBean> userSimpleBeans;
    public long exerciseId;
    public long pkInfoId;
    public String bizId;

    // Set by bindResult by comparing user ids with the signed-in user; if more than one entry
    // belongs to someone else, the last one becomes rivalResult.
    public PKUserResultBean myResult = null;
    public PKUserResultBean rivalResult = null;

    // Created only by startWaitCountDown in the waiting state; it is cancelled when a final result
    // is bound and in onDestroy.
    public PkCountDownTimer countDownTimer;
    // The listener is kept so that onDestroy can remove exactly this instance from the shared
    // manager.
    public ZjPkSocketManager socketManager;
    public ZjPkSocketManager.Listener socketListener;

    public int roomCreatorId;
    // True when the signed-in user id equals roomCreatorId; in a friend PK only the creator sees
    // the rematch button.
    public boolean isRoomCreator;
    // Set once a rematch invitation has been shown, after which back exits without a confirmation.
    public boolean hasNewRoom;

    @Override
    public int getLayoutId() {
        return R.layout.zjpk_result_activity;
    }

    // Leaves at once for a matched PK, for the room creator, or after an invitation has arrived.
    // Otherwise it logs an event and shows a non-cancelable dialog warning that leaving may miss a
    // friend's rematch invite, and only its positive button finishes the page.
    @Override
    public void onBackPressed() {
        if (sourceType == 101 || isRoomCreator || hasNewRoom) {
            super.onBackPressed();
        } else {
            EventLogger.logEventWithId(60011843L);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.dialogManager(getDialogManager());
            builder.message("此时返回有可能错过好友再次PK邀请哦~");
            builder.positiveButton("坚持离开");
            builder.cancelable(false);
            builder.listener(new AlertDialog.Listener() {
                @Override
                public void onPositiveClick() {
                    EventLogger.logEventWithId(60011844L);
                    finish();
                }
            });
            builder.build().show();
        }
    }

    // Draws the content behind a translucent status bar whose color is 0, the fully transparent
    // ARGB value.
    @Override
    public void initStatusBar() {
        WindowUtils.setTranslucentStatus(this.getWindow());
        WindowUtils.setStatusBarColor(this.getWindow(), 0);
    }

    // The timer exists only if the waiting state was ever bound, so a null check is needed.
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // The socket is set up first so that result or rematch messages arriving during binding are
    // not missed. The fields must be copied before bindResult runs, because bindResult reads
    // sourceType and isRoomCreator.
    public final void initData() {
        initSocket();
        this.sourceType = pkQuestionBean.sourceType;
        this.userSimpleBeans = pkQuestionBean.simpleBeans;
        this.exerciseId = pkQuestionBean.exerciseId;
        this.pkInfoId = pkQuestionBean.pkInfoId;
        this.bizId = pkQuestionBean.bizId;
        this.roomCreatorId = pkQuestionBean.roomCreaterId;
        this.isRoomCreator = UserManager.getInstance().getUserId() == roomCreatorId;

        // Avatar loading may finish asynchronously, after bindResult has run.
        fetchUsersInfo(userSimpleBeans);

        // With no user results there is nothing to show, so the page shows a "data error" toast
        // and closes.
        if (pkResultBean.userResultList != null && pkResultBean.userResultList.size() > 0) {
            bindResult(pkResultBean);
        } else {
            ToastUtils.showShort("数据异常");
            finish();
        }

        // The title bar's right image is the share entry; bindListeners routes its click to
        // showShareDialog.
        titleBar.getRightImgageView().setVisibility(View.VISIBLE);

        // A single analytics event is logged: friend PK carries the user's role (creator or rival)
        // and the mode label, while matched PK carries only the mode label.
        if (sourceType == 102) {
            if (isRoomCreator) {
                EventLogger.logEventWithId(60011760L, "用户身份", "房主", "PK方式", "好友PK");
            } else {
                EventLogger.logEventWithId(60011760L, "用户身份", "对手", "PK方式", "好友PK");
            }
        } else if (sourceType == 101) {
            EventLogger.logEventWithId(60011760L, "PK方式", "在线PK");  //匹配pk进入。
        }

        PageStatHelper.record(1007);
    }

    // Splits the result list into myResult and rivalResult, sets the restart text by source, then
    // lays out the page from myResult.userStatus. The three final states (win, lose, draw) share
    // one layout and differ in the icon and the crown, while the waiting state shows the countdown
    // view. A status outside these four leaves the views unchanged, and a null bean or empty list
    // returns early.
    public final void bindResult(PKResultBean pkResultBean) {
        if (pkResultBean == null) return;
        if (pkResultBean.userResultList != null && pkResultBean.userResultList.size() != 0) {
            for (int i = 0; i < pkResultBean.userResultList.size(); i++) {
                PKUserResultBean so = pkResultBean.userResultList.get(i);
                if (so.userId == UserManager.getInstance().getUserId()) {
                    myResult = so;
                } else {
                    rivalResult = so;
                }
            }

            // Matched PK offers a new PK, and a friend PK offers another round with the friend.
            if (sourceType == 101) {
                startPKBtn.setText("开始新的PK");
            } else {
                startPKBtn.setText("和好友再来一局");
            }

            if (myResult != null) {
                switch (myResult.userStatus) {
                    // win
                    case 2002:
                        // Stops the wait countdown in case this call comes from a socket result
                        // that arrives after the waiting state.
                        cancelCountDown();
                        pkResultView.setImageResource(R.drawable.zjpk_icon_pk_win);
                        pkInfoView.setVisibility(View.VISIBLE);
                        pkInfoView.setText(myResult.resultStr);
                        myScoreView.setValue(myResult.score, true);

                        viewContentResult.setVisibility(View.VISIBLE);
                        viewContentResultWait.setVisibility(View.GONE);

                        viewRightCountMine.setText(String.valueOf(myResult.winCount));
                        // Splits the time value by 60; for example 125 gives "2'" and "5", and the
                        // remainder is not zero-padded.
                        String time = String.valueOf(myResult.time / 60);
                        String timeSecond = String.valueOf(myResult.time % 60);
                        viewTimeMine.setText(time + "'");
                        viewTimeSecondMine.setText(timeSecond);
                        viewCrownMine.setVisibility(View.VISIBLE);
                        viewCrownRival.setVisibility(View.GONE);
                        // The rival's numbers are filled only if the list held another player's
                        // entry.
                        if (rivalResult != null) {
                            rivalScoreView.setValue(rivalResult.score, true);
                            viewRightRival.setText(String.valueOf(rivalResult.winCount));
                            String time2 = String.valueOf(rivalResult.time / 60);
                            String timeSecond2 = String.valueOf(rivalResult.time % 60);
                            viewTimeRival.setText(time2 + "'");
                            viewTimeSecondRival.setText(timeSecond2);
                        }
                        viewAnalysis.setVisibility(View.GONE);
                        actionBtn.setVisibility(View.VISIBLE);
                        solutionBar.setVisibility(View.VISIBLE);
                        // For a friend PK only the room creator can start a rematch, so the
                        // rival's button is hidden.
                        if (sourceType == 101) {
                            startPKBtn.setVisibility(View.VISIBLE);
                        } else {
                            if (isRoomCreator) {
                                startPKBtn.setVisibility(View.VISIBLE);
                            } else {
                                startPKBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // lose
                    case 2003:
                        cancelCountDown();
                        pkResultView.setImageResource(R.drawable.zjpk_icon_pk_fail);
                        pkInfoView.setVisibility(View.VISIBLE);
                        pkInfoView.setText(myResult.resultStr);
                        myScoreView.setValue(myResult.score, true);

                        viewContentResult.setVisibility(View.VISIBLE);
                        viewContentResultWait.setVisibility(View.GONE);

                        viewRightCountMine.setText(String.valueOf(myResult.winCount));
                        String time3 = String.valueOf(myResult.time / 60);
                        String timeSecond3 = String.valueOf(myResult.time % 60);
                        viewTimeMine.setText(time3 + "'");
                        viewTimeSecondMine.setText(timeSecond3);
                        viewCrownMine.setVisibility(View.GONE);
                        viewCrownRival.setVisibility(View.VISIBLE);
                        if (rivalResult != null) {
                            rivalScoreView.setValue(rivalResult.score, true);
                            viewRightRival.setText(String.valueOf(rivalResult.winCount));
                            String time4 = String.valueOf(rivalResult.time / 60);
                            String timeSecond4 = String.valueOf(rivalResult.time % 60);
                            viewTimeRival.setText(time4 + "'");
                            viewTimeSecondRival.setText(timeSecond4);
                        }
                        viewAnalysis.setVisibility(View.GONE);
                        actionBtn.setVisibility(View.VISIBLE);
                        solutionBar.setVisibility(View.VISIBLE);
                        if (sourceType == 101) {
                            startPKBtn.setVisibility(View.VISIBLE);
                        } else {
                            if (isRoomCreator) {
                                startPKBtn.setVisibility(View.VISIBLE);
                            } else {
                                startPKBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // waiting for the rival to finish
                    case 2007:
                        // Waiting state: the rival's score is masked, the result content is
                        // swapped for the wait view, and every action except viewing the analysis
                        // is hidden.
                        pkResultView.setImageResource(R.drawable.zjpk_icon_pk_unknow);

                        pkInfoView.setVisibility(View.GONE);
                        myScoreView.setValue(myResult.score, true);

                        if (rivalResult != null) {
                            rivalScoreView.setText("--");
                        }

                        viewContentResult.setVisibility(View.GONE);
                        viewContentResultWait.setVisibility(View.VISIBLE);

                        // surplusTime is used as the countdown length in seconds.
                        this.startWaitCountDown(pkResultBean.surplusTime);

                        viewCrownMine.setVisibility(View.GONE);
                        viewCrownRival.setVisibility(View.GONE);

                        viewAnalysis.setVisibility(View.VISIBLE);
                        actionBtn.setVisibility(View.GONE);
                        solutionBar.setVisibility(View.GONE);
                        startPKBtn.setVisibility(View.GONE);

                        break;
                    // even
                    case 2005:
                        // Draw: the same layout as a win or a loss, with neither crown shown.
                        cancelCountDown();
                        pkResultView.setImageResource(R.drawable.zjpk_icon_pk_even);
                        pkInfoView.setVisibility(View.VISIBLE);
                        pkInfoView.setText(myResult.resultStr);
                        myScoreView.setValue(myResult.score, true);

                        viewContentResult.setVisibility(View.VISIBLE);
                        viewContentResultWait.setVisibility(View.GONE);

                        viewRightCountMine.setText(String.valueOf(myResult.winCount));
                        String time6 = String.valueOf(myResult.time / 60);
                        String timeSecond6 = String.valueOf(myResult.time % 60);
                        viewTimeMine.setText(time6 + "'");
                        viewTimeSecondMine.setText(timeSecond6);
                        viewCrownMine.setVisibility(View.GONE);
                        viewCrownRival.setVisibility(View.GONE);
                        if (rivalResult != null) {
                            rivalScoreView.setValue(rivalResult.score, true);
                            viewRightRival.setText(String.valueOf(rivalResult.winCount));
                            String time5 = String.valueOf(rivalResult.time / 60);
                            String timeSecond5 = String.valueOf(rivalResult.time % 60);
                            viewTimeRival.setText(time5 + "'");
                            viewTimeSecondRival.setText(timeSecond5);
                        }
                        viewAnalysis.setVisibility(View.GONE);
                        actionBtn.setVisibility(View.VISIBLE);
                        solutionBar.setVisibility(View.VISIBLE);
                        if (sourceType == 101) {
                            startPKBtn.setVisibility(View.VISIBLE);
                        } else {
                            if (isRoomCreator) {
                                startPKBtn.setVisibility(View.VISIBLE);
                            } else {
                                startPKBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        }
    }

    // Replaces any listeners on the shared socket manager with this page's own listener and
    // connects. Only onMessage2 does work, and it hops to the UI thread because handling a message
    // updates views. Connection, failure and close callbacks are ignored here.
    public final void initSocket() {
        socketManager = ZjPkSocketManager.getInstance();

        socketListener = new ZjPkSocketManager.Listener() {
            @Override
            public void onMessage2(final PkMessageRspBase message) {
                ZJPkResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleSocketMessage(message.type, message.payLoad, message.sheetId, sourceType, message.bizId);
                    }
                });
            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onFailure2(Throwable t, @Nullable Response response) {
            }

            @Override
            public void onClosing2(int code, String reason) {
            }

            @Override
            public void onClosed2(int code, String reason) {
            }
        };

        // Clearing first leaves this page's listener as the only one receiving messages.
        socketManager.clearListeners();
        socketManager.addListener(socketListener);
        socketManager.connect();
    }

    // Sheet-result messages (204) for this page's pkInfoId are parsed as ExerciseRspBean and their
    // pkResult is rebound, which is how the waiting state turns into a final result. Rematch
    // messages (306) for this bizId are parsed as RoomAgainBean and open the invitation dialog.
    // All other types are ignored.
    public final void handleSocketMessage(int type, JsonElement payLoad, long sheetId, int sourceType, String bizId) {
        // 204: result of the pk sheet, 306: rival asks for another round
        if (type == 204) {
            if (sheetId != pkInfoId || sourceType != this.sourceType) {
                return;
            }
            // bindResult returns early if the parsed bean has no pkResult.
            bindResult(JsonParser2.getGson().fromJson(payLoad, ExerciseRspBean.class).pkResult);
        } else if (type == 306) {
            if (bizId == null || !bizId.equals(this.bizId)) {
                return;
            }
            RoomAgainBean roomAgainBean = JsonParser2.getGson().fromJson(payLoad, RoomAgainBean.class);
            // Joining needs newRoom.id, so an invitation without a room is dropped.
            if (roomAgainBean == null || roomAgainBean.newRoom == null) return;
            showAgainDialog(roomAgainBean);
            // Set after the dialog is shown, so that leaving with back no longer asks for
            // confirmation.
            hasNewRoom = true;
        }
    }

    // Converts maxSec to milliseconds and ticks once per second with no finish callback; for
    // example, 95 seconds remaining shows "1" and "35".
    public final void startWaitCountDown(int maxSec) {
        countDownTimer = new PkCountDownTimer(maxSec * 1000, null, new Consumer<Long>() {
            @Override
            public void accept(Long second) {
                String s = String.valueOf(second / 60);
                String f = String.valueOf(second % 60);
                viewTimeMinuteWait.setText(s);
                viewSecondWait.setText(f);
            }
        });
        countDownTimer.start();
    }

    // Splits the players into those that already carry a name or avatar and those that have
    // neither. Only the second group is fetched, by a comma-joined id list, and the fetched
    // players are appended to the first group before all are bound. If nobody needs fetching, the
    // views are bound at once, and a null or empty list binds nothing.
    public final void fetchUsersInfo(List<UserSimpleBean> userSimpleBeans) {
        if (userSimpleBeans == null || userSimpleBeans.size() == 0) return;
        List<Integer> requestList = new ArrayList<>();
        // Final so that the asynchronous consumer can append the fetched users to the same list.
        final List<UserSimpleBean> users = new ArrayList<>();
        for (UserSimpleBean userSimpleBean : userSimpleBeans) {
            if (TextUtils.isEmpty(userSimpleBean.headUrl)
                    && TextUtils.isEmpty(userSimpleBean.name)) {
                requestList.add(userSimpleBean.userId);
            } else {
                users.add(userSimpleBean);
            }
        }
        if (requestList.size() > 0) {
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // because bindUserViews touches views.
            UserInfoApi.getInstance()
                    .getUserInfos(tiCourse, PkUtils.join(requestList, ","))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EventConsumer<Map<Integer, UserInfoBean>>() {
                        @Override
                        public void accept(Map<Integer, UserInfoBean> integerUserInfoBeanMap) throws Exception {
                            // Each map value becomes a new UserSimpleBean built from nickName,
                            // headUrl and userId; the map key is not read.
                            for (Map.Entry<Integer, UserInfoBean> entry : integerUserInfoBeanMap.entrySet()) {
                                UserSimpleBean userSimpleBean = new UserSimpleBean();
                                userSimpleBean.headUrl = entry.getValue().headUrl;
                                userSimpleBean.name = entry.getValue().nickName;
                                userSimpleBean.userId = entry.getValue().userId;
                                users.add(userSimpleBean);
                            }
                            bindUserViews(users);
                        }
                    });
        } else {
            bindUserViews(users);
        }
    }

    // Non-cancelable invitation showing the server's message. Declining only logs an event.
    // Accepting joins the new room with a progress dialog that onAfterResult dismisses. An
    // ApiRspContentException means the room can no longer be joined and shows the room-expired
    // dialog. Any other error uses the default handling. On success the friend room opens with the
    // returned room and CLEAR_TOP, and this page finishes.
    public final void showAgainDialog(final RoomAgainBean bean) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.dialogManager(getDialogManager());
        dialogBuilder.message(bean.msg);
        dialogBuilder.positiveButton("接受挑战");
        dialogBuilder.negativeButton("我想歇歇");
        dialogBuilder.cancelable(false);
        dialogBuilder.listener(new AlertDialog.Listener() {
                    @Override
                    public void onNegativeClick() {
                        EventLogger.logEventWithId(60011842L);
                    }

                    @Override
                    public void onPositiveClick() {
                        EventLogger.logEventWithId(60011841L);
                        WebSocketApi.getInstance()
                                .joinRoom(bean.newRoom.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> getDialogManager().showProgress(ZJPkResultActivity.this, ""))
                                .subscribe(new ApiObserverCommon<BaseRsp<PKRoomCheckBean>>(ZJPkResultActivity.this) {
                                    @Override
                                    public void dispatchError(Throwable e) {
                                        if (e instanceof ApiRspContentException) {
                                            showRoomMessageDialog("哎呀～该房间已失效，创建一个新房间和好友PK吧！");
                                        } else {
                                            super.dispatchError(e);
                                        }
                                    }

                                    @Override
                                    public void onAfterResult() {
                                        super.onAfterResult();
                                        getDialogManager().dismissProgress();
                                    }

                                    @Override
                                    public void handleData(BaseRsp<PKRoomCheckBean> data) {
                                        RouteRequest routeRequest;
                                        RouteRequest.Builder builder = new RouteRequest.Builder();
                                        builder.uri("/pk/friendRoom");
                                        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        builder.addParam("pkRoomInfoBean", data.getData().room);
                                        builder.addParam("coursePrefix", tiCourse);
                                        builder.addParam("courseId", courseId);
                                        routeRequest = builder.build();
                                        Router.getInstance().open(ZJPkResultActivity.this, routeRequest);
                                        finish();
                                    }
                                });
                    }
                });
        dialogBuilder.build().show();
    }

    // Reads the hit-point value first and asks playAgain for a new room only when it is positive;
    // otherwise it emits a placeholder response instead of calling the server. A bizId that is not
    // a decimal long makes parseLong throw inside the flatMap, and RxJava delivers this as an
    // error to dispatchError. A response with a room opens the friend room and finishes this page,
    // and a response without one shows a "server error" toast.
    public final void startFriendRoomPk() {
        WebSocketApi.getInstance().getHitPoint()
                .flatMap(new Function<BaseRsp<Integer>, ObservableSource<BaseRsp<PKRoomInfoBean>>>() {
                    @Override
                    public ObservableSource<BaseRsp<PKRoomInfoBean>> apply(BaseRsp<Integer> integerBaseRsp) throws Exception {
                        int canStart = integerBaseRsp.getData();
                        if (canStart > 0) {
                            return WebSocketApi.getInstance().playAgain(Long.parseLong(bizId));
                        } else {
                            // The placeholder carries no data and the marker message "NoHitPoint",
                            // which dispatchError below looks for.
                            BaseRsp<PKRoomInfoBean> defaultRsp = new BaseRsp<PKRoomInfoBean>();
                            defaultRsp.setMsg("NoHitPoint");
                            return Observable.just(defaultRsp);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDialogManager().showProgress(ZJPkResultActivity.this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<PKRoomInfoBean>>(this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        if (e instanceof ApiRspContentException) {
                            String msg = ((ApiRspContentException) e).message;
                            // The no-hit-point case shows its own message; other errors get the default handling.
                            if ("NoHitPoint".equals(msg)) {
                                ToastHelper.show("没有体力啦～稍后再来吧");
                                return;
                            }
                        }
                        super.dispatchError(e);
                    }

                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<PKRoomInfoBean> data) {
                        if (data.getData() != null) {
                            RouteRequest routeRequest;
                            RouteRequest.Builder builder = new RouteRequest.Builder();
                            builder.uri("/pk/friendRoom");
                            builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            builder.addParam("pkRoomInfoBean", data.getData());
                            builder.addParam("coursePrefix", tiCourse);
                            builder.addParam("courseId", courseId);
                            routeRequest = builder.build();
                            Router.getInstance().open(ZJPkResultActivity.this, routeRequest);
                            finish();
                        } else {
                            ToastHelper.show("服务器异常");
                        }
                    }
                });
    }

    // Spends a hit point on the server, then opens matchmaking with the same sourceType when this
    // succeeds, or shows an out-of-stamina toast and returns home when it does not. The page
    // finishes in both cases. There is no onAfterResult override, so both handleData and
    // dispatchError dismiss the progress dialog themselves.
    public final void startMatchPk() {
        WebSocketApi.getInstance().decreaseHitPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDialogManager().showProgress(ZJPkResultActivity.this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<Boolean>>(this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<Boolean> data) {
                        getDialogManager().dismissProgress();
                        if (data.getData()) {
                            ZJPkMatchActivity.start(getActivity(), sourceType);
                        } else {
                            ToastUtils.showShort("没有体力啦～稍后再来吧");
                            ZJPkHomeActivity.start(getActivity());
                        }
                        finish();
                    }
                });
    }

    // An empty URL loads the default avatar directly; otherwise the URL loads with the default as
    // placeholder. Both are circle-cropped, and the name is set in either case.
    public final void setUserAvatar(ImageView userAvatar, String url, TextView userName, String name) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(userAvatar)
                    .load(getResources().getDrawable(R.drawable.user_avatar_default))
                    .apply(new RequestOptions().circleCrop())
                    .into(userAvatar);
        } else {
            Glide.with(userAvatar)
                    .load(url)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                    .into(userAvatar);
        }
        userName.setText(name);
    }

    // Each user goes to the "mine" or the "rival" views by user id; if several entries belong to
    // someone else, the last one wins.
    public final void bindUserViews(List<UserSimpleBean> userSimpleBeans) {
        for (UserSimpleBean userSimpleBean : userSimpleBeans) {
            if (UserManager.getInstance().getUserId() == userSimpleBean.userId) {
                setUserAvatar(myAvatarView, userSimpleBean.headUrl, myNameView, userSimpleBean.name);
            } else {
                setUserAvatar(rivalAvatarView, userSimpleBean.headUrl, rivalNameView, userSimpleBean.name);
            }
        }
    }

    // This activity is the single click handler for the solution links, the share and restart
    // buttons and the analysis entry.
    public final void bindListeners() {
        solutionWrongView.setOnClickListener(this);
        solutionAllView.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        startPKBtn.setOnClickListener(this);
        viewAnalysis.setOnClickListener(this);
        titleBar.setCallback(new TitleBar.Callback() {
            @Override
            public void onRightClick() {
                showShareDialog();
            }
        });
    }

    // Fetches a QR code and renders it as a drawable on the io scheduler, then on the main thread
    // puts it into viewQrCode and captures the root view. The QR must be set before capturing
    // because captureViewBitmap draws the views as they currently are. The captured bitmap is
    // handed to the ShareDialog, which builds a ShareCallback for whichever share type the user
    // picks.
    public final void showShareDialog() {
        QrCodeApi.getInstance()
                .getQrCode(6, 0L)
                .map(new Function<BaseRsp<QrCodeBean>, Drawable>() {
                    @Override
                    public Drawable apply(BaseRsp<QrCodeBean> qrCodeBeanBaseRsp) throws Exception {
                        return ImageUtils2.createQrCodeDrawable(ZJPkResultActivity.this,
                                qrCodeBeanBaseRsp.getData().codeUrl,
                                118.0F,
                                150.0F);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        if (drawable != null) {
                            viewQrCode.setImageDrawable(drawable);
                        }
                        Bitmap bitmap = captureViewBitmap(viewRoot, viewRoot.getMeasuredWidth(), viewRoot.getMeasuredHeight());
                        new ShareDialog(ZJPkResultActivity.this, getDialogManager(),
                                shareType -> new ShareCallback(this, bitmap, shareType),
                                new int[]{5, 0, 1, 2, 3, 4}).show(false);
                    }
                });
    }

    // Captures the result screen the same way as showShareDialog, saves the bitmap through
    // ImageSaver and opens the share activity with a ShareInfo that carries the saved image and a
    // "view PK record" jump text. The activity is started from the application context, which
    // Android only allows with FLAG_ACTIVITY_NEW_TASK. An event is logged with the circle share
    // method.
    public final void shareResult() {
        QrCodeApi.getInstance()
                .getQrCode(6, 0L)
                .map(new Function<BaseRsp<QrCodeBean>, Drawable>() {
                    @Override
                    public Drawable apply(BaseRsp<QrCodeBean> qrCodeBeanBaseRsp) throws Exception {
                        return ImageUtils2.createQrCodeDrawable(ZJPkResultActivity.this,
                                qrCodeBeanBaseRsp.getData().codeUrl,
                                118.0F,
                                150.0F);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        if (drawable != null) {
                            viewQrCode.setImageDrawable(drawable);
                        }
                        Bitmap bitmap = captureViewBitmap(viewRoot, viewRoot.getMeasuredWidth(), viewRoot.getMeasuredHeight());
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setJumpText("查看PK战绩");
                        shareInfo.setFrom(402);
                        shareInfo.setImageUrl(ImageSaver.save(bitmap));
                        Application application = AppRuntime2.getInstance().getApplication();
                        Intent intent = new Intent(application, VallenixShareActivity.class);
                        intent.putExtra(ShareInfo.class.getName(), shareInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                        EventLogger.logEventWithId(60011762L, "分享方式", "圈子");
                    }
                });
    }

    // Hides the title bar and the action controls with INVISIBLE, which keeps their space so the
    // layout does not shift, and shows the share container. It then draws v into a w×h ARGB_8888
    // bitmap and restores the saved visibilities. The title bar is set back to VISIBLE and the
    // share container to INVISIBLE rather than to their saved states. Zero width or height makes
    // Bitmap.createBitmap throw, so v must already be measured.
    public final Bitmap captureViewBitmap(View v, int w, int h) {
        titleBar.setVisibility(View.INVISIBLE);
        int actionBtnSt = actionBtn.getVisibility();
        int startBtnSt = startPKBtn.getVisibility();
        int solutionBarSt = solutionBar.getVisibility();
        int viewAnalysisSt = viewAnalysis.getVisibility();
        actionBtn.setVisibility(View.INVISIBLE);
        startPKBtn.setVisibility(View.INVISIBLE);
        solutionBar.setVisibility(View.INVISIBLE);
        viewAnalysis.setVisibility(View.INVISIBLE);
        viewShareContainer.setVisibility(View.VISIBLE);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Draws synchronously with the temporary visibilities in place, so the toggles only need
        // to last for this call.
        v.draw(canvas);
        titleBar.setVisibility(View.VISIBLE);
        actionBtn.setVisibility(actionBtnSt);
        startPKBtn.setVisibility(startBtnSt);
        solutionBar.setVisibility(solutionBarSt);
        viewAnalysis.setVisibility(viewAnalysisSt);
        viewShareContainer.setVisibility(View.INVISIBLE);
        return bmp;
    }

    // Inner countdown that fires every 1000 ms and passes whole seconds remaining to an optional
    // tick consumer, and calls an optional finish consumer with null; either consumer may be null
    // and is then skipped.
    public class PkCountDownTimer extends CountDownTimer {
        public Consumer<Void> onFinishCallback;
        public Consumer<Long> onTickCallback;

        public PkCountDownTimer(long millisInFuture, Consumer<Void> onFinishCallback, Consumer<Long> onTickCallback) {
            super(millisInFuture, 1000L);
            this.onFinishCallback = onFinishCallback;
            this.onTickCallback = onTickCallback;
        }

        @Override
        public void onFinish() {
            if (onFinishCallback != null) onFinishCallback.accept(null);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59,999 ms remaining is reported as 59.
            long second = (millisUntilFinished / 1000L);
            if (onTickCallback != null) onTickCallback.accept(second);
        }
    }

    // Custom non-cancelable dialog, so only its two buttons close it. "Create my room" opens the
    // friend room route without parameters and finishes this page, while the close button only
    // dismisses. The message is shown in bold, with the title hidden.
    public final void showRoomMessageDialog(String message) {
        EventLogger.logEventWithId(60011845L);
        new BaseDialog(this, getDialogManager(), null) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = getLayoutInflater().inflate(R.layout.zjpk_dialog_result_item, null);
                view.findViewById(R.id.viewTitle).setVisibility(View.GONE);
                TextView acceptBtn = (TextView) view.findViewById(R.id.viewRewardAccept);
                acceptBtn.setText("创建我的房间");
                acceptBtn.findViewById(R.id.viewRewardAccept).setOnClickListener(v -> {
                    EventLogger.logEventWithId(60011846L);
                    dismiss();
                    Router.getInstance().open(ZJPkResultActivity.this, "/pk/friendRoom");
                    ZJPkResultActivity.this.finish();
                });
                View close = view.findViewById(R.id.viewClose);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(v -> {
                    dismiss();
                });
                TextView rewardInfo = (TextView) view.findViewById(R.id.viewRewardContent);
                rewardInfo.setText(message);
                rewardInfo.setTypeface(Typeface.DEFAULT_BOLD);
                setContentView(view);
                setCancelable(false);
            }
        }.show();
    }

    // Routes each click by view id. The wrong-only link, and also the all-solutions link and the
    // analysis entry, open solutions. The restart button depends on sourceType, and the share
    // button runs shareResult. The auto-track call at the end runs for every click, whichever
    // branch was taken.
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.solution_wrong) {
            EventLogger.logEventWithId(60011764L);
            openSolution(exerciseId, 0, true, 1, tiCourse);
        } else if ((v.getId() == R.id.solution_all)
                || (v.getId() == R.id.viewAnalysis)) {
            openSolution(exerciseId, 0, false, 1, tiCourse);
            EventLogger.logEventWithId(60011765L);
        } else if (v.getId() == R.id.start_pk_btn) {
            // Only sourceType 101 logs a restart event here; friend PK has no event at this point.
            if (sourceType == 101) {
                startMatchPk();
                EventLogger.logEventWithId(60011763L);
            } else if (sourceType == 102) {
                startFriendRoomPk();
            }
        } else if (v.getId() == R.id.action_btn) {
            shareResult();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Builds "/{tiCourse}/exercise/{exerciseId}/solution"; for example "abc" and 42 give
    // "/abc/exercise/42/solution". The from argument is sent as "index" and tab as "from".
    public void openSolution(long exerciseId, int from, boolean onlyWrong, int tab, String tiCourse) {
        RouteRequest routeRequest;
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/exercise/%s/solution", tiCourse, exerciseId));
        builder.addParam("onlyError", onlyWrong);
        builder.addParam("index", from);
        builder.addParam("from", tab);
        routeRequest = builder.build();
        Router.getInstance().open(this, routeRequest);
    }

    // Data is bound before the listeners are attached, so the restart button's visibility is
    // already decided when it becomes clickable.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindListeners();
    }

    // Removes only this page's listener and leaves the shared socket manager and its connection in
    // place. It also cancels the wait timer so that its ticks no longer write into this page's
    // views.
    @Override
    public void onDestroy() {
        super.onDestroy();
        socketManager.removeListener(socketListener);
        cancelCountDown();
    }
}
