/*
 * Runs the PK home screen. onCreate binds the star, reward and statistics views, then fetches home
 * data over the web-socket service, starts a one-second timer that counts down hit-point recovery,
 * and loads the avatar off the main thread. showHomeData copies server values into the shared
 * fields hitPoint, recoverCountdown and hitTimeInterval; the timer, startPk and the share-egg
 * refresh in onRestart then change those fields locally until the next reload. Clicks start a
 * match (startPk calls decreaseHitPoint first, and the match opens when the sub-hit animation
 * finishes), check or create a friend room, share, open rank or record, or switch the weekly
 * statistics. With no hit points left, a share popup sets flags that onRestart reads to grant a
 * point once the user comes back.
 */
package com.vallenix.android.zjpk.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.ZJPkMatchActivity;
import com.vallenix.android.zjpk.data.PKShareInfoBean;
import com.vallenix.android.zjpk.home.data.HomeData;
import com.vallenix.android.zjpk.home.data.ShareEggData;
import com.vallenix.android.zjpk.home.data.StatisData;
import com.vallenix.android.zjpk.rank.ZJPkRankActivity;
import com.vallenix.android.zjpk.record.ZJPkRecordActivity;
import com.vallenix.android.zjpk.room.data.MiniAppShareBean;
import com.vallenix.android.zjpk.room.data.PKRoomCheckBean;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;
import com.vallenix.android.zjpk.room.data.PKRoomShareBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseDialog;
import unnamed.CancelHandle;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.Emitter;
import unnamed.EventConsumer;
import unnamed.EventLogger;
import io.reactivex.functions.Function;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import unnamed.MiniAppShareUtils;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import unnamed.PkUtils;
import unnamed.PkSharePanel;
import unnamed.QrCodeApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StarHitEffect;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.ToastHelper;
import unnamed.WebSocketApi;
import unnamed.WindowUtils;
import unnamed.ZjPkSocketManager;

/**
 * Routed with tiCourse and courseId path segments, but the room methods below take the course id
 * and prefix from CourseManager at call time, not from these segments.
 */
@Route("/pk/home/{tiCourse}/{courseId}")
public class ZJPkHomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewBack)
    View viewBack;
    @BindView(R.id.viewNick)
    TextView viewNick;
    @BindView(R.id.viewAvator)
    ImageView viewAvator;
    @BindView(R.id.viewWinCount)
    TextView viewWinCount;
    @BindView(R.id.viewFailCount)
    TextView viewFailCount;
    @BindView(R.id.viewDatePre)
    ImageView viewDatePre;
    @BindView(R.id.viewDateNext)
    ImageView viewDateNext;
    @BindView(R.id.viewDateLabel)
    TextView viewDateLabel;
    @BindView(R.id.viewStar1)
    ImageView viewStar1;
    @BindView(R.id.viewStar2)
    ImageView viewStar2;
    @BindView(R.id.viewStar3)
    ImageView viewStar3;
    @BindView(R.id.viewStar4)
    ImageView viewStar4;
    @BindView(R.id.viewStar5)
    ImageView viewStar5;

    @BindView(R.id.viewRewardStatus1)
    ZJRewardStatusView viewRewardStatus1;
    @BindView(R.id.viewRewardStatus2)
    ZJRewardStatusView viewRewardStatus2;
    @BindView(R.id.viewRewardStatus3)
    ZJRewardStatusView viewRewardStatus3;
    @BindView(R.id.viewRewardStatus4)
    ZJRewardStatusView viewRewardStatus4;
    @BindView(R.id.viewRewardStatus5)
    ZJRewardStatusView viewRewardStatus5;

    @BindView(R.id.viewRewardInfo1)
    TextView viewRewardInfo1;
    @BindView(R.id.viewRewardInfo2)
    TextView viewRewardInfo2;
    @BindView(R.id.viewRewardInfo3)
    TextView viewRewardInfo3;
    @BindView(R.id.viewRewardInfo4)
    TextView viewRewardInfo4;
    @BindView(R.id.viewRewardInfo5)
    TextView viewRewardInfo5;

    @BindView(R.id.viewStrengthInfo)
    TextView viewStrengthInfo;

    @BindView(R.id.viewPkStart)
    View viewPkStart;
    @BindView(R.id.viewPkFriendStart)
    View viewPkFriendStart;
    @BindView(R.id.viewRankCup)
    View viewRankCup;
    @BindView(R.id.viewRecord)
    View viewRecord;

    @BindView(R.id.viewShare)
    View viewShare;
    @BindView(R.id.viewMarkIcon)
    View viewMarkIcon;
    @BindView(R.id.viewSubHitStartAni)
    ImageView viewSubHitStartAni;
    @BindView(R.id.viewAddHitEndAni)
    SVGAImageView viewAddHitEndAni;
    @BindView(R.id.viewSubHitEndAni)
    SVGAImageView viewSubHitEndAni;

    @BindView(R.id.viewLineProgress)
    View viewLineProgress;

    @BindView(R.id.viewLabelPop)
    TextView viewLabelPop;

    /**
     * The five arrays below are filled in initViews in on-screen order, so index i of each array
     * belongs to reward goal i or star i.
     */
    private ImageView[] starViews;
    private int[] starIds;
    private int[] rewardStatusIds;
    private ZJRewardStatusView[] rewardStatusViews;
    private TextView[] rewardInfoViews;

    /**
     * Selects the weekly statistics: 0 shows the current week and 1 shows last week. onClick only
     * ever assigns these two values, and updateDateNav ignores any other.
     */
    private int dateIndex;
    /**
     * Stays null until the first getHome response arrives; updateDateNav and the mark-icon click
     * both check it for that reason.
     */
    private HomeData homeData;
    private RequestOptions imageLoader;
    /**
     * Local copy of the server's hit points. The timer and the egg refresh only raise it while it
     * is below 5, and startPk only lowers it while it is above 0.
     */
    private int hitPoint;
    /**
     * -1 means no countdown is known yet. The timer and updateStrengthInfo do nothing for -1;
     * otherwise the value is the seconds left until the next point, first taken from
     * hitPointRecoverDuration.
     */
    private int recoverCountdown = -1;
    /**
     * Seconds the countdown restarts from after it reaches zero; a value of 0 leaves the countdown
     * stuck at zero.
     */
    private int hitTimeInterval;
    /**
     * Holds the subscription of the one-second timer, so onDestroy can stop the ticks before the
     * views go away.
     */
    private CancelHandle timerDisposable;
    private StarHitEffect strengthHelper;
    private String nickname;
    /**
     * Set when the user taps share in the egg popup. onRestart reads it once and clears it, so
     * each share triggers at most one decreasePopCount request.
     */
    private boolean needsEggRefresh;
    /**
     * Written in share()'s flatMap step and read afterwards, when the share image is built.
     */
    private String codeUrl;
    private boolean shareEggShown;

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an existing home instance in the task and clears the
     * activities above it, instead of stacking a second home screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ZJPkHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjpk_home_activity;
    }

    /**
     * Must run before loadData and before any response arrives, since the timer and showHomeData
     * index these arrays and call strengthHelper.
     */
    private void initViews() {
        imageLoader = RequestOptions.bitmapTransform(new CircleCrop());
        starViews = new ImageView[5];
        starViews[0] = viewStar1;
        starViews[1] = viewStar2;
        starViews[2] = viewStar3;
        starViews[3] = viewStar4;
        starViews[4] = viewStar5;
        rewardStatusViews = new ZJRewardStatusView[5];
        rewardStatusViews[0] = viewRewardStatus1;
        rewardStatusViews[1] = viewRewardStatus2;
        rewardStatusViews[2] = viewRewardStatus3;
        rewardStatusViews[3] = viewRewardStatus4;
        rewardStatusViews[4] = viewRewardStatus5;
        rewardStatusIds = new int[5];
        rewardStatusIds[0] = R.id.viewRewardStatus1;
        rewardStatusIds[1] = R.id.viewRewardStatus2;
        rewardStatusIds[2] = R.id.viewRewardStatus3;
        rewardStatusIds[3] = R.id.viewRewardStatus4;
        rewardStatusIds[4] = R.id.viewRewardStatus5;
        rewardInfoViews = new TextView[5];
        rewardInfoViews[0] = viewRewardInfo1;
        rewardInfoViews[1] = viewRewardInfo2;
        rewardInfoViews[2] = viewRewardInfo3;
        rewardInfoViews[3] = viewRewardInfo4;
        rewardInfoViews[4] = viewRewardInfo5;
        starIds = new int[5];
        starIds[0] = R.id.viewStar1;
        starIds[1] = R.id.viewStar2;
        starIds[2] = R.id.viewStar3;
        starIds[3] = R.id.viewStar4;
        starIds[4] = R.id.viewStar5;
        // Hidden until a countdown value is known; updateStrengthInfo shows it again later.
        viewStrengthInfo.setVisibility(View.GONE);

        strengthHelper = new StarHitEffect();
        // StarHitEffect receives the star ids and the star views in the same order, plus the three
        // animation views it plays hits on.
        strengthHelper.init(this, viewAddHitEndAni, viewSubHitEndAni, viewSubHitStartAni, starIds, starViews);
    }

    private void loadData() {
        // true shows the progress dialog; the silent reload in onRestart passes false.
        loadHomeData(true);
        // recoverCountdown is still -1 here, so this call only makes sure the strength text stays
        // hidden.
        updateStrengthInfo();
        // Ticks every second to count down the hit point recovery
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Example with hitPoint 3, countdown 2 and interval 300: the first tick sets the
                // countdown to 1, the second sets it to 0, then the same tick resets it to 300 and
                // raises hitPoint to 4. At 5 points the countdown stops decrementing, and a zero
                // countdown is reset to the interval without adding a point.
                if (recoverCountdown != -1) {
                    if (hitPoint < 5 && recoverCountdown > 0) {
                        recoverCountdown--;
                        updateStrengthInfo();
                    }
                    // This check runs after the decrement, so the recovery happens on the same
                    // tick that reaches zero and does not wait one more second.
                    if (recoverCountdown == 0 && hitTimeInterval != 0) {
                        recoverCountdown = hitTimeInterval;
                        if (hitPoint < 5) {
                            hitPoint++;
                            strengthHelper.updateStars(hitPoint);
                            strengthHelper.playScaleAnimation(hitPoint);
                        }

                        if (hitPoint <= 5) {
                            updateStrengthInfo();
                        }
                    }
                }
            }
        });

        // Reads the avatar URL on an io thread. A null local URL becomes an empty string before it
        // is emitted; a failed load then shows user_avatar_default, clipped to a circle by
        // imageLoader.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(Emitter<String> emitter) throws Exception {
                PicUrls picUrls = AccountManager.getInstance().getPicUrls(true);
                emitter.onNext(picUrls.getLocalAvatarUrl() == null ? "" : picUrls.getLocalAvatarUrl());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<String>(this) {
            @Override
            public void handleData(String avatarUrl) {
                Glide.with(viewAvator).load(avatarUrl).apply(imageLoader).error(R.drawable.user_avatar_default).into(viewAvator);
            }
        });
    }

    /**
     * Hides the text when points are full (exactly 5) or no countdown exists. Otherwise it shows
     * the countdown in mm:ss followed by the "+1 point" suffix, for example 125 seconds gives
     * "02:05".
     */
    private void updateStrengthInfo() {
        if (hitPoint == 5 || recoverCountdown == -1) {
            viewStrengthInfo.setVisibility(View.GONE);
        } else {
            viewStrengthInfo.setText(formatTime(recoverCountdown) + "后体力值+1");
            viewStrengthInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress is shown on subscribe only when requested, yet it is dismissed on both error and
     * success. Every successful response replaces homeData and redraws the whole screen through
     * showHomeData.
     */
    private void loadHomeData(final boolean needShowLoading) {
        WebSocketApi.getWebSocketService().getHome().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new EventConsumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (needShowLoading) {
                    getDialogManager().showProgress(ZJPkHomeActivity.this, "");
                }
            }
        }).subscribe(new ApiObserverCommon<BaseRsp<HomeData>>(this) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<HomeData> data) {
                getDialogManager().dismissProgress();
                homeData = data.getData();
                showHomeData(homeData);
            }
        });
    }

    /**
     * Overwrites hitPoint, hitTimeInterval and recoverCountdown with server values, so local timer
     * progress and local point changes are replaced on each reload.
     */
    private void showHomeData(HomeData data) {
        nickname = data.nickname;
        viewNick.setText(nickname);

        hitPoint = data.hitPoint;
        strengthHelper.updateStars(hitPoint);

        hitTimeInterval = data.hitTimeInterval;

        recoverCountdown = data.hitPointRecoverDuration;
        updateStrengthInfo();

        // The reward row and the progress line are only updated when today's statistics exist;
        // otherwise they keep their previous state.
        StatisData statisData = data.todayStatistics;

        if (statisData != null) {
            // Example with goals [1,3,5,7,10] and 4 wins: rewardIndex is 1. Views 0 and 1 become
            // "given" with status 1, view 2 reads "win 1 more" (5-4) with status 2, and views 3
            // and 4 show their cumulative goal with status 3.
            int rewardIndex = getRewardIndex();

            // Reads rewardGoals.get(i) for every one of the five views, so rewardGoals needs at
            // least five entries whenever some goal is still unmet.
            for (int i = 0; i < rewardInfoViews.length; i++) {
                if (i <= rewardIndex) {
                    rewardInfoViews[i].setText("已赠送");
                    rewardInfoViews[i].setTextColor(getResources().getColor(R.color.zjpk_ff6600));
                    rewardInfoViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                    rewardStatusViews[i].setStatus(1);
                } else if (i == rewardIndex + 1) {
                    rewardInfoViews[i].setText("再胜" + (data.rewardGoals.get(i) - data.todayStatistics.winCount) + "场");
                    rewardInfoViews[i].setTextColor(getResources().getColor(R.color.zjpk_3c7cfc));
                    rewardInfoViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                    rewardStatusViews[i].setStatus(2);
                } else {
                    rewardInfoViews[i].setText("累积胜" + String.valueOf(data.rewardGoals.get(i)) + "场");
                    rewardInfoViews[i].setTextColor(getResources().getColor(R.color.zjpk_8A8E93));
                    rewardInfoViews[i].setTypeface(Typeface.DEFAULT);
                    rewardStatusViews[i].setStatus(3);
                }
            }

            // The progress line's right end and the pop label are re-anchored to constraint ids,
            // so their width and position follow the reached goal without any pixel math.
            ConstraintLayout.LayoutParams progressLayoutParam = (ConstraintLayout.LayoutParams) viewLineProgress
                    .getLayoutParams();
            ConstraintLayout.LayoutParams tipParams = (ConstraintLayout.LayoutParams) viewLabelPop.getLayoutParams();

            // Every goal reached: the line runs to the fifth reward container with no margin, and
            // no next-goal label is shown.
            if (rewardIndex >= rewardInfoViews.length - 1) {
                progressLayoutParam.rightToRight = R.id.viewRewardContainer5;
                progressLayoutParam.rightMargin = 0;
                viewLabelPop.setVisibility(View.GONE);
            } else if (rewardIndex == -1) {
                progressLayoutParam.rightToRight = R.id.viewLineProgress;
                viewLabelPop.setVisibility(View.VISIBLE);
                tipParams.leftToLeft = rewardStatusIds[0];
                tipParams.rightToRight = rewardStatusIds[0];
                List<String> rewardGoalContents = data.rewardGoalContents;
                if (rewardGoalContents != null && rewardGoalContents.size() > 0) {
                    viewLabelPop.setText(data.rewardGoalContents.get(0));
                }
            } else {
                progressLayoutParam.rightToRight = rewardStatusIds[rewardIndex];
                viewLabelPop.setVisibility(View.VISIBLE);
                tipParams.leftToLeft = rewardStatusIds[rewardIndex + 1];
                tipParams.rightToRight = rewardStatusIds[rewardIndex + 1];
                List<String> rewardGoalContents = data.rewardGoalContents;
                if (rewardGoalContents != null && rewardIndex + 1 < rewardGoalContents.size()) {
                    viewLabelPop.setText(data.rewardGoalContents.get(rewardIndex + 1));
                }
            }
            // The modified params are assigned back so the constraint changes are applied to the
            // views.
            viewLineProgress.setLayoutParams(progressLayoutParam);
            viewLabelPop.setLayoutParams(tipParams);
        }
        // Runs even without today's statistics, so the weekly numbers refresh on every load.
        updateDateNav();
    }

    // Index of the last reward goal reached today, -1 if none
    private int getRewardIndex() {
        int rewardIndex = -1;
        for (int i = 0; i < homeData.rewardGoals.size(); i++) {
            if (homeData.todayStatistics.winCount >= homeData.rewardGoals.get(i)) {
                rewardIndex = i;
            } else {
                break;
            }
        }
        return rewardIndex;
    }

    /**
     * Each week state disables the arrow that points further that way, shows the arrow pointing
     * back with the _blue drawable, and sets the label. It also logs the button event on every
     * call, which includes each reload from showHomeData.
     */
    private void updateDateNav() {
        if (homeData == null) {
            return;
        }
        if (dateIndex == 0) {
            showStatistics(homeData.currentWeekStatistics);
            viewDateNext.setClickable(false);
            viewDateNext.setImageResource(R.drawable.zjpk_icon_arrow_right);
            viewDatePre.setClickable(true);
            viewDatePre.setImageResource(R.drawable.zjpk_icon_arrow_left_blue);
            viewDateLabel.setText("本周战绩");
            EventLogger.log(60011730L, "按钮分类", "本周战绩");
        } else if (dateIndex == 1) {
            showStatistics(homeData.lastWeekStatistics);
            viewDatePre.setClickable(false);
            viewDatePre.setImageResource(R.drawable.zjpk_icon_arrow_left);
            viewDateNext.setClickable(true);
            viewDateNext.setImageResource(R.drawable.zjpk_icon_arrow_right_blue);
            viewDateLabel.setText("上周战绩");
            EventLogger.log(60011730L, "按钮分类", "上周战绩");
        }
    }

    /**
     * Missing statistics show 0 wins and 0 losses instead of keeping the old numbers.
     */
    private void showStatistics(StatisData statisData) {
        if (statisData == null) {
            viewWinCount.setText("0");
            viewFailCount.setText("0");
            return;
        }
        viewWinCount.setText(String.valueOf(statisData.winCount));
        viewFailCount.setText(String.valueOf(statisData.loseCount));
    }

    /**
     * Both parts are zero-padded to two digits. 65 gives "01:05"; minutes are never wrapped into
     * hours, so 6000 gives "100:00".
     */
    private String formatTime(int second) {
        int minutes = second / 60;
        int remain = second % 60;
        String minStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondStr = remain < 10 ? "0" + remain : String.valueOf(remain);
        return minStr + ":" + secondStr;
    }

    /**
     * Chains the QR-code request into the share-info request with flatMap; the progress dialog
     * opens on subscribe and is closed in onAfterResult. On success, the share image is built on
     * an io thread and ShareDialog opens on the main thread.
     */
    private void share() {
        QrCodeApi.getService().getQrCode(6, 0L).flatMap(new Function<BaseRsp<QrCodeBean>, ObservableSource<BaseRsp<PKShareInfoBean>>>() {
            @Override
            public ObservableSource<BaseRsp<PKShareInfoBean>> apply(BaseRsp<QrCodeBean> qrCodeBean) throws Exception {
                // flatMap makes getShareInfo start only after the QR response has arrived, so
                // codeUrl is already set when handleData builds the image from it.
                codeUrl = qrCodeBean.getData().codeUrl;
                return WebSocketApi.getWebSocketService().getShareInfo();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).H(new EventConsumer<CancelHandle>() {
            @Override
            public void accept(CancelHandle disposable) throws Exception {
                getDialogManager().showProgress(ZJPkHomeActivity.this, "");
            }
        }).subscribe(new ApiObserverCommon<BaseRsp<PKShareInfoBean>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(final BaseRsp<PKShareInfoBean> infoBeanData) {
                // Without share data no dialog opens and the method simply ends.
                if (infoBeanData.getData() == null) {
                    return;
                }
                Observable.create(new ObservableOnSubscribe<ShareInfo>() {
                    @Override
                    public void subscribe(Emitter<ShareInfo> emitter) throws Exception {
                        ShareInfo shareInfo = new ShareInfo();
                        // The image is created inside the io-scheduled create block so this work
                        // stays off the main thread; the result is set as the share image URL.
                        String ct = PKHomeShareView.createShareImageData(ZJPkHomeActivity.this,
                                infoBeanData.getData(), codeUrl);
                        shareInfo.setImageUrl(ct);
                        emitter.onNext(shareInfo);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer<ShareInfo>() {
                    @Override
                    public void accept(final ShareInfo shareInfo) throws Exception {
                        // The factory builds one PkSharePanel per position, each with the same
                        // ShareInfo; the int array is passed to ShareDialog as it stands.
                        ShareDialog shareDialog = new ShareDialog(ZJPkHomeActivity.this, getDialogManager(),
                                position -> new PkSharePanel(ZJPkHomeActivity.this, position, shareInfo),
                                new int[]{5, 0, 1, 2, 3, 4});
                        shareDialog.show(false);
                    }
                });
            }
        });
    }

    /**
     * Asks the server for an existing room before creating one. An existing room in status 3 is
     * resumed through PkUtils.recoverPk with request code 102. Any other room opens the
     * friend-room route with CLEAR_TOP. Missing data or a missing room falls through to
     * shareFriendRoom.
     */
    private void checkFriendRoom() {
        // The course values are captured as finals here so the anonymous observer below can use
        // them.
        final int courseId = CourseManager.getInstance().getCurrentCourseId();
        final String tiCourse = CourseManager.getInstance().getCurrentPrefix();
        WebSocketApi.getWebSocketService().checkRoom(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new EventConsumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getDialogManager().showProgress(ZJPkHomeActivity.this, "");
            }
        }).subscribe(new ApiObserverCommon<BaseRsp<PKRoomCheckBean>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<PKRoomCheckBean> checkBeanData) {
                if (checkBeanData.getData() != null) {
                    PKRoomInfoBean room = checkBeanData.getData().room;
                    if (room != null) {
                        if (room.status == 3) {
                            PkUtils.recoverPk(checkBeanData.getData().pkInfoRecover, ZJPkHomeActivity.this,
                                    102, room.id,
                                    room.creator, tiCourse,
                                    courseId);
                        } else {
                            RouteRequest.Builder builder = new RouteRequest.Builder();
                            builder.uri("/pk/friendRoom");
                            builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            builder.addParam("pkRoomInfoBean", checkBeanData.getData().room);
                            RouteRequest request = builder.build();
                            Router.getInstance().route(ZJPkHomeActivity.this, request);
                        }
                        // Returning here keeps a second room from being created while one already
                        // exists.
                        return;
                    }
                }
                shareFriendRoom();
            }
        });
    }

    /**
     * Creates a room under the current course using the nickname from the last home response,
     * which is still null if home data has not loaded yet. On success it first routes to the
     * friend room and then starts the mini-app share.
     */
    private void shareFriendRoom() {
        EventLogger.log(60011811L);
        final int courseId = CourseManager.getInstance().getCurrentCourseId();
        final String tiCourse = CourseManager.getInstance().getCurrentPrefix();
        WebSocketApi.getWebSocketService().createRoom(courseId, tiCourse, nickname)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new EventConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getDialogManager().showProgress(ZJPkHomeActivity.this, "");
                    }
                }).subscribe(new ApiObserverCommon<BaseRsp<PKRoomShareBean>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<PKRoomShareBean> roomShareBean) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.uri("/pk/friendRoom");
                builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.addParam("pkRoomInfoBean", roomShareBean.getData().room);
                RouteRequest request = builder.build();
                Router.getInstance().route(ZJPkHomeActivity.this, request);

                // The share block is read without a null check, so the response must include it.
                final MiniAppShareBean share = roomShareBean.getData().share;

                String title = share.title;
                String desc = share.desc;
                try {
                    // href arrives URL-encoded and is decoded before being used as the page path,
                    // for example "a%2Fb" becomes "a/b".
                    String pagePath = URLDecoder.decode(share.href, "UTF-8");
                    MiniAppShareUtils.share(share.defaultUrl, share.originId, pagePath, title, desc,
                            R.drawable.zjpk_icon_share_miniapp);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported
                }
            }
        });
    }

    /**
     * The server decides whether a hit point may be spent. On true, the local count drops (never
     * below 0), the star flight plays, and the match itself opens later from viewSubHitEndAni's
     * onFinished. On false, the progress dialog stays open until showShareEggPopup's onAfterResult
     * dismisses it.
     */
    private void startPk() {
        WebSocketApi.getWebSocketService().decreaseHitPoint().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new EventConsumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getDialogManager().showProgress(ZJPkHomeActivity.this, "");
            }
        }).subscribe(new ApiObserverCommon<BaseRsp<Boolean>>(this) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<Boolean> booleanBaseRsp) {
                if (booleanBaseRsp.getData()) {
                    getDialogManager().dismissProgress();
                    if (hitPoint > 0) {
                        hitPoint--;
                    }
                    strengthHelper.animateStarFlight(hitPoint, viewPkStart, viewPkStart, true);
                    // updateStars runs after the flight starts, so the star display matches the
                    // lowered count.
                    strengthHelper.updateStars(hitPoint);
                } else {
                    EventLogger.log(60011741L);
                    showShareEggPopup();
                }
            }
        });
    }

    /**
     * All clickable views share the activity's onClick, which dispatches by view id.
     */
    private void bindListeners() {
        viewDateNext.setOnClickListener(this);
        viewDatePre.setOnClickListener(this);
        viewBack.setOnClickListener(this);
        viewPkStart.setOnClickListener(this);
        viewRankCup.setOnClickListener(this);
        viewRecord.setOnClickListener(this);
        viewShare.setOnClickListener(this);
        viewMarkIcon.setOnClickListener(this);
        viewPkFriendStart.setOnClickListener(this);

        // Only onFinished acts: it sets viewPkStart enabled again, opens the match screen with
        // request code 101 and logs the event. The other callbacks are left empty on purpose.
        viewSubHitEndAni.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                viewPkStart.setEnabled(true);
                ZJPkMatchActivity.start(ZJPkHomeActivity.this, 101);
                EventLogger.log(60011742L);
            }
        });
    }

    /**
     * viewDatePre goes back to last week (index 1) and viewDateNext returns to this week (index
     * 0). The Sensors tracking call at the end runs for every click, whichever branch was taken.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.viewDateNext) {
            dateIndex = 0;
            updateDateNav();
        } else if (v.getId() == R.id.viewDatePre) {
            dateIndex = 1;
            updateDateNav();
        } else if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewPkStart) {
            startPk();
            EventLogger.log(60011740L);
        } else if (v.getId() == R.id.viewRankCup) {
            ZJPkRankActivity.start(this);
            EventLogger.log(60011710L);
        } else if (v.getId() == R.id.viewRecord) {
            ZJPkRecordActivity.start(this);
            EventLogger.log(60011720L);
        } else if (v.getId() == R.id.viewShare) {
            share();
        } else if (v.getId() == R.id.viewMarkIcon) {
            if (homeData != null) {
                showRewardExplain(homeData.rewardExplain);
            }
        } else if (v.getId() == R.id.viewPkFriendStart) {
            // Without hit points, the share popup is shown and no room request is made; the click
            // event is logged in both cases.
            if (hitPoint <= 0) {
                showShareEggPopup();
            } else {
                checkFriendRoom();
            }
            EventLogger.log(60011800L);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Window styling comes first, then initViews, which must precede loadData because the timer
     * and responses use the arrays and strengthHelper; listeners are bound last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.immersive(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setLightStatusBar(getWindow());
        initViews();
        loadData();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so no tick updates views or strengthHelper after the
        // activity is destroyed.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        viewSubHitEndAni.stopAnimation();
    }

    /**
     * Star sounds are muted while the screen is in the background and turned back on in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        strengthHelper.setSoundEnabled(false);
    }

    /**
     * Returning from another screen reloads home data without a progress dialog. If the user had
     * shared from the egg popup, it also calls decreasePopCount; when that response has pop set,
     * it shows popContent unless shareEggShown is set, and adds one point while below 5.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadHomeData(false);
        if (needsEggRefresh) {
            WebSocketApi.getWebSocketService().decreasePopCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new EventConsumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    getDialogManager().showProgress(ZJPkHomeActivity.this, "");
                }
            }).subscribe(new ApiObserverCommon<BaseRsp<ShareEggData>>(this) {
                @Override
                public void dispatchError(Throwable e) {
                    super.dispatchError(e);
                    getDialogManager().dismissProgress();
                }

                @Override
                public void handleData(BaseRsp<ShareEggData> data) {
                    getDialogManager().dismissProgress();
                    if (data.getData().pop) {
                        if (!shareEggShown) {
                            ToastHelper.show(data.getData().popContent);
                            shareEggShown = false;
                        }
                        if (hitPoint < 5) {
                            hitPoint++;
                            strengthHelper.updateStars(hitPoint);
                            strengthHelper.playScaleAnimation(hitPoint);
                        }
                    }
                }
            });
            // Cleared right after subscribing rather than in the callback, so a later restart
            // cannot send the request again even if this one fails.
            needsEggRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        strengthHelper.setSoundEnabled(true);
        // Closes the PK socket each time home becomes visible, for example after coming back from
        // a match.
        ZjPkSocketManager.getInstance().close();
    }

    /**
     * Shows no progress itself; its onAfterResult closes the dialog that startPk left open on a
     * false response. With pop set, a non-cancelable dialog offers sharing, which runs share() and
     * sets the flags that onRestart reads; otherwise a short "no stamina" toast is shown.
     */
    private void showShareEggPopup() {
        WebSocketApi.getWebSocketService().sharePop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<ShareEggData>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<ShareEggData> data) {
                if (data.getData().pop) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ZJPkHomeActivity.this);
                    builder.dialogManager(getDialogManager());
                    builder.message(data.getData().popContent);
                    builder.positiveButton("立即分享");
                    builder.cancelable(false);
                    builder.listener(new AlertDialog.Listener() {
                        @Override
                        public void onPositiveClick() {
                            share();
                            shareEggShown = true;
                            needsEggRefresh = true;
                        }
                    });
                    builder.create().show();
                    EventLogger.log(60011801L);
                } else {
                    ToastUtils.showShort("没有体力啦～稍后再来吧");
                }
            }
        });
    }

    /**
     * content is homeData.rewardExplain, passed in from the mark-icon click only after the null
     * check. The dialog can be closed by the accept button, a touch outside or back.
     */
    private void showRewardExplain(final String content) {
        BaseDialog dialog = new BaseDialog(this, getDialogManager(), null) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = getLayoutInflater().inflate(R.layout.zjpk_dialog_result_item, null);
                View btnAccept = contentView.findViewById(R.id.viewRewardAccept);
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                TextView viewRewardContent = contentView.findViewById(R.id.viewRewardContent);
                viewRewardContent.setText(content);
                setContentView(contentView);
                setCanceledOnTouchOutside(true);
                setCancelable(true);
            }
        };
        dialog.show();
    }
}
