/*
 * Task-center screen that loads the award strip, the task groups and the point balance on the io
 * scheduler and handles each result on the main thread. Task groups are rebuilt into
 * viewContentContainer each time they arrive. Tapping a task either runs its go action or, for
 * status 2, starts a coin animation whose end callback claims the reward, then reloads groups and
 * wallet. soundPool and coinSoundId are shared with CoinAnimCallback. awaitingCheck carries a
 * pending check for task 1005 from a click to the next group load, such as the one onRestart
 * starts.
 */
package com.vallenix.android.module.mission;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.mission.bean.AwardBean;
import com.vallenix.android.module.mission.bean.TaskBean;
import com.vallenix.android.module.mission.bean.TaskGroupBean;
import com.vallenix.android.module.mission.bean.WalletBean;
import com.vallenix.android.module.mission.widget.MissionGroupView;
import com.vallenix.android.module.wallet.WalletApi;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.mission.bean.TaskProgressBean;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.google.gson.JsonElement;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;

import unnamed.AccountHelper;
import unnamed.AwardApi;
import unnamed.AwardAdapter;
import unnamed.DimenUtil;
import unnamed.EventLogger;
import unnamed.KeCourseSetManager;
import unnamed.MissionRoutes;
import unnamed.MissionStats;
import unnamed.OnItemClickListener;
import unnamed.QrCodeApi;
import unnamed.QuizApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpCache;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppContextHolder;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;

@Route("/zj/taskCenter")
public class MissionActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    View close;

    @BindView
    RecyclerView viewAwardList;

    @BindView
    LinearLayout viewContentContainer;

    @BindView
    TextView viewPoint;

    @BindView
    View viewProductAll;

    @BindView
    ViewGroup viewTopbar;

    @BindView
    View viewMore;

    @BindView
    ImageView viewPointBg;

    /**
     * Created in initData and released in onDestroy; CoinAnimCallback plays coinSoundId through it
     * directly, so neither field is private.
     */
    SoundPool soundPool;

    int coinSoundId;

    /**
     * Built on the first tap of viewMore and reused afterwards.
     */
    private PopupWindow morePopup;

    private AwardAdapter awardAdapter;

    /**
     * Created on first render and shared by every MissionGroupView built in renderTaskGroups.
     */
    private OnItemClickListener<TaskBean> taskClickListener;

    /**
     * Set when task 1005 starts through its go action; the next loadTaskGroups that finds
     * AccountHelper.isChecked true clears it and reports that task's progress before fetching
     * groups.
     */
    private boolean awaitingCheck = false;

    // Click kinds passed to handleTaskAction
    private int goStatus = 1;

    /**
     * Also picks the label reportClick logs; any value other than claimStatus is logged as a go
     * click.
     */
    private int claimStatus = 2;

    @Override
    public int getLayoutId() {
        return R.layout.account_mission_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The award response reaches handleData through the main-thread scheduler, so it runs
        // after onCreate returns and awardAdapter from initAwardList already exists; keep
        // initAwardList inside onCreate.
        initData();
        initAwardList();
        bindClickListeners();
    }

    private void initData() {
        AwardApi.getInstance()
                .listAwards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<AwardBean>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<AwardBean>> rsp) {
                        // Replaces the adapter's contents with the fetched awards; this request is
                        // independent of the group and wallet loads.
                        awardAdapter.setDatas(rsp.getData());
                    }
                });
        loadTaskGroups();
        loadWallet();
        // Up to 5 simultaneous streams on the music stream; the coin sound is loaded once here and
        // replayed for every claim.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // The load is asynchronous and returns the id that CoinAnimCallback later passes to play.
        coinSoundId = soundPool.load(this, R.raw.account_sound_coin, 1);
    }

    /**
     * Exam direction and school section come from the cached user target config; without that
     * config nothing is requested and the current groups stay on screen.
     */
    private void loadTaskGroups() {
        UserTargetConfig userTargetConfig = SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userTargetConfig == null) return;
        Observable<BaseRsp<List<TaskGroupBean>>> observable;
        if (awaitingCheck && AccountHelper.isChecked(this)) {
            // Cleared before the request is built, so the progress report is attempted once per
            // pending check.
            awaitingCheck = false;
            TaskProgressBean checkTask = new TaskProgressBean();
            checkTask.taskCode = 1005;
            // flatMap requests the groups only after the progress report responds, so the list is
            // fetched after the report.
            observable = QrCodeApi.getInstance().reportProgress(checkTask)
                    .flatMap(rsp -> QuizApi.getInstance().listTaskGroups(
                            userTargetConfig.examDirect,
                            userTargetConfig.schoolSection,
                            1));
        } else {
            observable = QuizApi.getInstance().listTaskGroups(
                    userTargetConfig.examDirect,
                    userTargetConfig.schoolSection,
                    1);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<TaskGroupBean>>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                // After the base handling, closes whatever the activity's dialog manager is
                // showing once the group request has a result.
                MissionActivity.this.getDialogManager().dismiss();
            }

            @Override
            public void handleData(BaseRsp<List<TaskGroupBean>> rsp) {
                renderTaskGroups(rsp.getData());
            }
        });
    }

    /**
     * Picks the action from taskUserStatus: 0 or 1, or no progress object, runs the go action; 2
     * starts the coin animation and logs a claim click; any other value does nothing.
     */
    private OnItemClickListener<TaskBean> createTaskClickListener() {
        return new OnItemClickListener<TaskBean>() {
            @Override
            public void onItemClick(int position, TaskBean item, View view) {
                if (item.taskUserProgress != null) {
                    switch (item.taskUserProgress.taskUserStatus) {
                        case 1:
                        case 0:
                            dispatchGo(item);
                            return;
                        case 2:
                            // 可领取
                            playCoinFromView(view, item.taskCode, item);
                            // Only logs the claim click; the claim request itself is sent from
                            // CoinAnimEndCallback when the animation ends.
                            handleTaskAction(item, claimStatus);
                            return;
                        default:
                            return;
                    }
                } else {
                    dispatchGo(item);
                }
            }

            private void dispatchGo(TaskBean item) {
                handleTaskAction(item, goStatus);
            }
        };
    }

    /**
     * A null list leaves the current views untouched; otherwise every group view is rebuilt from
     * scratch.
     */
    private void renderTaskGroups(List<TaskGroupBean> taskGroupBeans) {
        if (taskGroupBeans == null) return;
        int childCount = viewContentContainer.getChildCount();
        // The first two children are fixed; only the task groups are rebuilt
        if (childCount > 1) viewContentContainer.removeViews(2, childCount - 2);
        for (TaskGroupBean taskGroupBean : taskGroupBeans) {
            // Groups with a null or empty task list get no view.
            if (taskGroupBean.taskList == null || taskGroupBean.taskList.size() <= 0) continue;
            Iterator<TaskBean> it = taskGroupBean.taskList.iterator();
            // Drops task 1005 when its check flag is set and AccountHelper reports it checked,
            // recording status 3 in MissionStats; only the first match is removed.
            while (it.hasNext()) {
                TaskBean task = it.next();
                if (task.taskCode == 1005 && task.check && AccountHelper.isChecked(this)) {
                    MissionStats.markStatus(task.taskCode, 3);
                    it.remove();
                    break;
                }
            }
            MissionGroupView groupView = new MissionGroupView(this);
            if (taskClickListener == null) taskClickListener = createTaskClickListener();
            groupView.bind(this, taskGroupBean, taskClickListener);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The negative margin makes each group overlap the view above it by the converted
            // 15dp.
            layoutParams.topMargin = DimenUtil.dpToPx(-15);
            viewContentContainer.addView(groupView, layoutParams);
        }
    }

    private void loadWallet() {
        WalletApi.getInstance()
                .getWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<WalletBean>>(this) {
                    @Override
                    public void handleData(BaseRsp<WalletBean> rsp) {
                        // When the data or its pointsEntry is null, the previous points text
                        // stays.
                        if (rsp.getData() != null && rsp.getData().pointsEntry != null) {
                            viewPoint.setText(String.valueOf(rsp.getData().pointsEntry.points));
                        }
                    }
                });
    }

    private void bindClickListeners() {
        close.setOnClickListener(this);
        viewProductAll.setOnClickListener(this);
        viewMore.setOnClickListener(this);
        viewPointBg.setOnClickListener(this);
    }

    /**
     * Inflated only once, with viewTopbar supplying layout params but not attached to it; later
     * calls reuse the popup and do nothing while it is already showing.
     */
    private void showMorePopup() {
        if (morePopup == null) {
            View moreView = LayoutInflater.from(this).inflate(R.layout.account_misson_more_item, viewTopbar, false);
            morePopup = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setOutsideTouchable(true);
            moreView.findViewById(R.id.viewDetailContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Each popup entry opens its route, closes the popup and logs event 60050419
                    // with its own click_type label; the viewPointBg tap in onClick logs the same
                    // event as this entry.
                    Router.getInstance().open(MissionActivity.this, MissionRoutes.POINT_DETAIL);
                    morePopup.dismiss();
                    EventLogger.logEventWithId(60050419L, "click_type", "粉币明细");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            moreView.findViewById(R.id.viewQuestionContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Router.getInstance().open(MissionActivity.this, MissionRoutes.QUESTIONS);
                    morePopup.dismiss();
                    EventLogger.logEventWithId(60050419L, "click_type", "常见问题");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!morePopup.isShowing())
            morePopup.showAsDropDown(viewTopbar, 0, 0, 53);
    }

    /**
     * Moves the shared viewSvg view next to the tapped task row and starts decoding the coin
     * animation; CoinAnimCallback plays it, and its end callback claims the reward for taskCode.
     */
    private void playCoinFromView(View originView, int taskCode, TaskBean taskBean) {
        try {
            int[] location = new int[2];
            originView.getLocationInWindow(location);
            SVGAImageView svgaImageView = findViewById(R.id.viewSvg);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) svgaImageView.getLayoutParams();
            // Places the view above the row: a row whose top is at y=900 in the window, with a
            // 37dp conversion of 111, gives a topMargin of 789.
            lp.topMargin = location[1] - DimenUtil.floatDpToPx(37);
            lp.rightMargin = DimenUtil.dpToPx(22);
            svgaImageView.setLayoutParams(lp);
            SVGAParser parser = new SVGAParser(AppContextHolder.getContext());
            parser.decodeFromAssets("account_mission_coin.svga", new CoinAnimCallback(this, svgaImageView, originView, taskBean, taskCode), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRateDialog() {
        // The dialog fragment is shown only when launchPreferredStore returns false.
        if (!RateDialogFragment.launchPreferredStore(this)) {
            new RateDialogFragment().show(getSupportFragmentManager(), RateDialogFragment.class.getName());
        }
    }

    private void initAwardList() {
        // Horizontal strip; the adapter created here must exist before initData's award observer
        // delivers data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewAwardList.setLayoutManager(linearLayoutManager);
        awardAdapter = new AwardAdapter();
        viewAwardList.setAdapter(awardAdapter);
    }

    /**
     * Package-private so CoinAnimEndCallback can call it; when the response reaches handleData,
     * groups and wallet are reloaded so the claimed task and the new balance appear.
     */
    void claimReward(int taskCode) {
        QuizApi.getInstance()
                .claimReward(taskCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(this) {
                    @Override
                    public void handleData(BaseRsp<JsonElement> rsp) {
                        loadTaskGroups();
                        loadWallet();
                    }
                });
    }

    /**
     * Maps each task code to its go action and event id. The action runs only for goStatus, while
     * the click is logged for both kinds. Codes not listed do nothing and log nothing.
     */
    private void handleTaskAction(TaskBean taskBean, int taskStatus) {
        switch (taskBean.taskCode) {
            case 1001:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, "/zj/account");
                }
                reportClick(60050410, taskStatus);
                break;
            case 1002:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, "/account/nick/edit");
                }
                reportClick(60050411, taskStatus);
                break;
            case 1003:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, "/zj/wxmanager");
                }
                reportClick(60050412, taskStatus);
                break;
            case 1004:
                if (taskStatus == goStatus) {
                    showRateDialog();
                    // Marked as started in MissionStats right after the store or dialog is opened.
                    MissionStats.markStarted(1004);
                }
                reportClick(60050405, taskStatus);
                break;
            case 1005:
                if (taskStatus == goStatus) {
                    // Starts the check and sets awaitingCheck, so a later loadTaskGroups, for
                    // example from onRestart, reports task 1005 once AccountHelper sees it
                    // checked.
                    AccountHelper.startCheck(this);
                    awaitingCheck = true;
                }
                reportClick(60050409, taskStatus);
                break;
            case 1006:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, "/zj/studycheck");
                }
                reportClick(60050402, taskStatus);
                break;
            case 1007:
                if (taskStatus == goStatus) {
                    // The path comes from the current course, e.g. prefix p and id 7 give
                    // /pk/home/p/7.
                    Router.getInstance().open(this, String.format("/pk/home/%s/%s",
                            CourseManager.getInstance().getCurrentPrefix(),
                            CourseManager.getInstance().getCurrentCourseId()));
                }
                reportClick(60050404, taskStatus);
                break;
            case 1008:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, String.format("/%s/exercise/create",
                            CourseManager.getInstance().getCurrentPrefix()));
                    MissionStats.markStarted(1008);
                }
                reportClick(60050403, taskStatus);
                break;
            case 1009:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, String.format("/zj/allcard/%s", CourseManager.getInstance().getCurrentCourse().courseSubjectId));
                }
                reportClick(60050407, taskStatus);
                break;
            case 1010:
                if (taskStatus == goStatus) {
                    Router router = Router.getInstance();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.uri("/home");
                    // CLEAR_TOP with SINGLE_TOP brings an existing /home activity forward and
                    // finishes those above it rather than stacking a new one; tab=exercise is
                    // passed as a parameter.
                    builder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    builder.param("tab", "exercise");
                    router.openRequest(this, builder.build());
                }
                reportClick(60050406, taskStatus);
                break;
            case 1011:
                if (taskStatus == goStatus) {
                    Router.getInstance().open(this, String.format("/%s/zjinterview/exercise/desc",
                            KeCourseSetManager.getInstance().getPrefix()));
                }
                reportClick(60050408, taskStatus);
                break;
        }
    }

    /**
     * Logs one click_type label for claim clicks and another for every other status.
     */
    private void reportClick(long eventId, int taskStatus) {
        if (taskStatus == claimStatus) {
            EventLogger.logEventWithId(eventId, "click_type", "领奖励");
            return;
        }
        EventLogger.logEventWithId(eventId, "click_type", "去完成");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles the four views wired in bindClickListeners; the Sensors tracking call after the
        // branches runs for every click.
        if (v.getId() == R.id.close) {
            onBackPressed();
        } else if (v.getId() == R.id.viewProductAll) {
            Router.getInstance().open(this, MissionRoutes.ALL_PRODUCTS);
            EventLogger.logEvent(60050417L);
        } else if (v.getId() == R.id.viewMore) {
            showMorePopup();
        } else if (v.getId() == R.id.viewPointBg) {
            Router.getInstance().open(this, MissionRoutes.POINT_DETAIL);
            EventLogger.logEventWithId(60050419L, "click_type", "粉币明细");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pool created in initData; soundPool must not be played after this.
        soundPool.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the user comes back from another screen, such as one opened by a go action, so
        // task states and points are fetched again; a pending 1005 check is reported here.
        loadTaskGroups();
        loadWallet();
    }
}
