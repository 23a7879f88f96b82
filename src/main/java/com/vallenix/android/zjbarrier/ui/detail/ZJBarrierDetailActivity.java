/*
 * Shows one key point's practice screen: a header with pass and star counts, a four-level mastery
 * progress bar, a list of barriers, an optional promotion banner and a menu for switching key
 * points. onCreate sets up views, calls loadDetail and wires listeners; loadDetail fills the list,
 * bindTopInfo drives updateProgress, and loadBanner decides whether the banner shows. Tapping a
 * barrier, or a RefreshEvent or NextEvent from the bus, sets currentIndex and currentKeyPointId
 * and calls loadExercise, which routes to the exercise screen. On return, onRestart either reloads
 * the detail or calls loadLevelUp, whose answer can chain updateProgress, animateLevelIcons,
 * playLevelUpAnimation and loadLevelSvga into a level-up overlay.
 */
package com.vallenix.android.zjbarrier.ui.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.vallenix.android.zjbarrier.R;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierDetailBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierExerciseBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierLevelUpBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierTopBean;
import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CancelHandle;
import unnamed.CenterCropTransform;
import unnamed.DimenUtil;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import unnamed.LevelEvent;
import unnamed.MultiTransformation;
import unnamed.NextEvent;
import com.bumptech.glide.Glide;
import unnamed.AppBarUtils;
import unnamed.AppContextHolder;
import unnamed.Callback2;
import unnamed.OnItemClickListener;
import unnamed.Observable;
import unnamed.PromotionHelper;
import unnamed.RefreshEvent;
import unnamed.RoundedCornersTransformation;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.SpCache;
import unnamed.SvgaDrawable;
import unnamed.WindowUtils;
import unnamed.ZjBarrierAdapter;
import unnamed.ZjBarrierApi;
import unnamed.ZjBarrierMenuAdapter;

/**
 * Screen state lives in public fields that the click listeners, bus subscriptions and network
 * callbacks below share; the three CancelHandle fields are disposed in onDestroy so bus events
 * stop reaching a finished screen.
 */
@Route("/zjBarrier/detail/{tiCoursePrefix}")
public class ZJBarrierDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Sent to every ZjBarrierApi call and built into the exercise route path in loadExercise.
     */
    @PathVariable
    public String tiCoursePrefix;
    /**
     * Passed unchanged to the detail, exercise, barrier list and level-up requests.
     */
    @RequestParam
    public long quizId;
    /**
     * Key point whose detail is shown; a menu item click replaces it before reloading, and
     * showMenu uses it to pick the highlighted row.
     */
    @RequestParam
    public long pointId;
    /**
     * Key point of the barrier last opened from the list or advanced to by a NextEvent; sent to
     * getExercise and getLevelUp.
     */
    public long currentKeyPointId;

    @BindView
    public View viewBack;
    @BindView
    public TextView viewTitle;
    @BindView
    public View viewInfoContainer;
    @BindView
    public TextView viewInfoJLLabel;
    @BindView
    public TextView viewInfoLv;
    @BindView
    public TextView viewInfoStar;

    @BindView
    public TextView viewPassCount;
    @BindView
    public TextView viewTotalCount;
    @BindView
    public TextView viewPassStar;
    @BindView
    public TextView viewTotalStar;

    @BindView
    public View viewMenu;
    @BindView
    public View viewProgressBg;
    @BindView
    public View viewCurrProgress;

    @BindView
    public RecyclerView viewContent;

    @BindView
    public ImageView viewLevel1;
    @BindView
    public ImageView viewLevel2;
    @BindView
    public ImageView viewLevel3;
    @BindView
    public ImageView viewLevel4;

    /**
     * Level from the last bindTopInfo, sent to getLevelUp as the level before any change.
     */
    public int currentLevel;
    /**
     * Set from the latest LevelEvent and sent with the next level-up request; loadLevelUp resets
     * it to 0 right after building that request.
     */
    public int pendingLevelUp;
    public ZjBarrierAdapter barrierAdapter;
    public RequestOptions imageOptions;

    @BindView
    public ImageView viewBanner;

    @BindView
    public View viewMenuList;
    @BindView
    public View viewMenuClose;
    @BindView
    public RecyclerView viewMenuContent;
    public ZjBarrierMenuAdapter menuAdapter;

    @BindView
    public SVGAImageView viewSvgAni;
    @BindView
    public ImageView viewLevelUpIcon;
    @BindView
    public ImageView viewRingLight;
    @BindView
    public View viewLeveupContainer;
    @BindView
    public TextView viewLevelupInfo;
    @BindView
    public View viewLevelupKnow;

    /**
     * Indexed by target level minus 2, so levels 2 to 4 map to the three assets in order.
     */
    public String[] svgaFileNames;
    /**
     * Indexed by old level minus 1, covering old levels 1 to 3 for the overlay icon that shrinks
     * away.
     */
    public int[] levelUpIcons;
    public ObjectAnimator ringAnimator;
    /**
     * levelViews and homeLevelIcons are parallel arrays of four; index i holds the icon view and
     * the achieved image for level i+1.
     */
    public ImageView[] levelViews;
    public int[] homeLevelIcons;

    /**
     * Cached after the first non-empty menu response so later menu openings skip the request.
     */
    public List<ZJBarrierBean> barrierList;

    /**
     * Position in barrierAdapter.items of the barrier being practised; loadExercise reads that
     * item by index, so it must be in range whenever an exercise is loaded.
     */
    public int currentIndex;

    public CancelHandle refreshEventDisposable;
    public CancelHandle nextEventDisposable;
    public CancelHandle levelEventDisposable;

    /**
     * Set by RefreshEvent and NextEvent; onRestart then reloads the detail instead of checking for
     * a level-up, and clears it.
     */
    public boolean needRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.zjbarrier_activity_detail;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views with no branch here, such as viewMenuList and viewLeveupContainer, only reach the
        // tracking call; having a click listener makes those overlays clickable, so taps on them
        // are consumed instead of reaching the views beneath.
        if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewMenu) {
            showMenu(v);
        } else if (v.getId() == R.id.viewMenuClose) {
            viewMenuList.setVisibility(View.GONE);
        } else if (v.getId() == R.id.viewLevelupKnow) {
            // Closing the level-up overlay also stops the endlessly repeating ring rotation
            // started in playLevelUpAnimation.
            viewLeveupContainer.setVisibility(View.GONE);
            if (ringAnimator != null) {
                ringAnimator.cancel();
            }
        }
        // Reported for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws under a transparent status bar with dark icons; initViews compensates
        // by pushing the back button down.
        WindowUtils.makeStatusBarTransparent(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowUtils.setLightStatusBar(getWindow());
        // Must run before loadDetail and bindListeners, since both use the adapters it creates.
        initViews();

        loadDetail();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each handle is disposed only if its subscription was created in bindListeners.
        if (refreshEventDisposable != null) {
            refreshEventDisposable.dispose();
        }
        if (nextEventDisposable != null) {
            nextEventDisposable.dispose();
        }
        if (levelEventDisposable != null) {
            levelEventDisposable.dispose();
        }
        // The ring animator repeats indefinitely, so it is cancelled explicitly here as well as
        // when the overlay is closed.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
    }

    public final void initViews() {
        // Banner images are center-cropped and then given 10dp rounded corners, in that order.
        CenterCropTransform transformA = new CenterCropTransform();
        RoundedCornersTransformation transformB = new RoundedCornersTransformation(DimenUtil.dp2px(10));
        imageOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(transformA, transformB));

        // The top margin grows by the status bar height so the button sits below it; the cast
        // assumes the button's parent is a ConstraintLayout.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) viewBack.getLayoutParams();
        lp.topMargin += AppBarUtils.getStatusBarHeight(this);
        viewBack.setLayoutParams(lp);
        viewContent.setLayoutManager(new LinearLayoutManager(this));
        barrierAdapter = new ZjBarrierAdapter();
        viewContent.setAdapter(barrierAdapter);
        menuAdapter = new ZjBarrierMenuAdapter();
        viewMenuContent.setLayoutManager(new LinearLayoutManager(this));
        viewMenuContent.setAdapter(menuAdapter);

        levelUpIcons = new int[] {
                R.drawable.zjbarrier_icon_levelup_level1,
                R.drawable.zjbarrier_icon_levelup_level2,
                R.drawable.zjbarrier_icon_levelup_level3,
        };
        svgaFileNames = new String[] {
            "zjbarrier_ani_level2up.svga",
            "zjbarrier_ani_level3up.svga",
            "zjbarrier_ani_level4up.svga"
        };

        levelViews = new ImageView[4];
        levelViews[0] = viewLevel1;
        levelViews[1] = viewLevel2;
        levelViews[2] = viewLevel3;
        levelViews[3] = viewLevel4;
        homeLevelIcons = new int[4];
        homeLevelIcons[0] = R.drawable.zjbarrier_icon_home_level1;
        homeLevelIcons[1] = R.drawable.zjbarrier_icon_home_level2;
        homeLevelIcons[2] = R.drawable.zjbarrier_icon_home_level3;
        homeLevelIcons[3] = R.drawable.zjbarrier_icon_home_level4;

        // Resets the preference flag that loadExercise writes for each opened barrier, so a new
        // screen starts with it false.
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_barrier_islast", false);
    }

    /**
     * Runs on the io scheduler and handles the result on the main thread; no progress is shown
     * here, but onAfterResult dismisses the dialog manager's progress.
     */
    public final void loadDetail() {
        ZjBarrierApi.getInstance().getDetail(tiCoursePrefix, quizId, pointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ZJBarrierDetailBean>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<ZJBarrierDetailBean> tRsp) {
                        // A response without data leaves the current list and header untouched.
                        if (tRsp.getData() == null) {
                            return;
                        }
                        // The list is replaced rather than appended, so a reload after a menu
                        // switch shows only the new key point's barriers.
                        barrierAdapter.items.clear();
                        barrierAdapter.items.addAll(tRsp.getData().barrierSubs);
                        barrierAdapter.notifyDataSetChanged();

                        bindTopInfo(tRsp.getData().barrierTopDetail);
                        // The banner rule uses the same skilledPercent that the progress bar
                        // shows.
                        loadBanner(tRsp.getData().barrierTopDetail.skilledPercent);
                    }
                });
    }

    /**
     * Counts show as passed over total, e.g. 3 and 10 give "3" and "/10"; the Lv label shows
     * nextLevel, and the bar animates with no completion callback.
     */
    public final void bindTopInfo(ZJBarrierTopBean info) {
        currentLevel = info.level;
        viewTitle.setText(info.keyPointName);
        viewPassCount.setText(String.valueOf(info.passBarrierCount));
        viewTotalCount.setText("/" + info.barrierCount);
        viewPassStar.setText(String.valueOf(info.passFlowerCount));
        viewTotalStar.setText("/" + info.flowerCount);
        viewInfoLv.setText("Lv" + info.nextLevel);
        viewInfoStar.setText(String.valueOf(info.dissFlowerCount));
        updateProgress(info.skilledPercent, null);
    }

    public final void loadBanner(int skilledPercent) {
        Observable<BaseRsp<PromotionBean>> call = PromotionHelper.getPromotion("chglx2");
        // When PromotionHelper returns no call, neither the adapter nor the banner changes.
        if (call != null) {
            call.subscribe(new ApiObserverCommon<BaseRsp<PromotionBean>>(this) {
                @Override
                public void handleData(BaseRsp<PromotionBean> tRsp) {
                    // The adapter receives the promotion even when the banner stays hidden,
                    // including a null one.
                    barrierAdapter.promotion = tRsp.getData();
                    barrierAdapter.notifyDataSetChanged();
                    // Shown only with promotion data and skill below 80, e.g. 79 shows it and 80
                    // hides it; 80 is where updateProgress marks level 3 achieved.
                    if (tRsp.getData() != null && skilledPercent < 80) {
                        viewBanner.setVisibility(View.VISIBLE);
                        Glide.with(viewBanner)
                                .load(tRsp.getData().url).apply(imageOptions).into(viewBanner);
                        viewBanner.setOnClickListener(v -> {
                            // Opens the lecture set list for the promotion's productSetId,
                            // formatted as a decimal into the path.
                            Router.getInstance().route(ZJBarrierDetailActivity.this,
                                    String.format("/zj/lecture/set/%d/list", tRsp.getData().productSetId));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    } else {
                        viewBanner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public final void bindListeners() {
        viewBack.setOnClickListener(this);
        viewMenu.setOnClickListener(this);
        viewMenuClose.setOnClickListener(this);
        viewLevelupKnow.setOnClickListener(this);
        viewMenuList.setOnClickListener(this);
        viewLeveupContainer.setOnClickListener(this);
        menuAdapter.clickListener = new OnItemClickListener<ZJBarrierBean>() {
            @Override
            public void onItemClick(int position, ZJBarrierBean item, View v) {
                // Picking a key point swaps pointId and reloads the whole detail, then hides the
                // menu.
                pointId = item.keyPointId;
                loadDetail();
                viewMenuList.setVisibility(View.GONE);
                try {
                    JSONObject jsonParams = new JSONObject();
                    // The element_content property labels the clicked view for the analytics SDK;
                    // a JSONException from put is only printed.
                    jsonParams.put("$element_content", "tc_partpractic_menu_card");
                    SensorsDataAPI.sharedInstance().setViewProperties(v, jsonParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        barrierAdapter.clickListener = (position, item, v) -> {
            // Remembered so RefreshEvent, NextEvent and loadLevelUp can refer to this barrier
            // after the exercise screen returns.
            currentIndex = position;
            currentKeyPointId = item.keyPointId;
            loadExercise();
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("$element_content", "tc_partpractice_card");
                SensorsDataAPI.sharedInstance().setViewProperties(v, jsonParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        // The level change is only stored here; it is acted on when onRestart calls loadLevelUp.
        levelEventDisposable = RxEventBus.getInstance().observe(LevelEvent.class)
                .subscribe(e -> pendingLevelUp = e.levelUp);
        refreshEventDisposable = RxEventBus.getInstance().observe(RefreshEvent.class)
                .subscribe(e -> {
                    // Reopens the exercise for the same barrier and marks the detail for reload on
                    // return.
                    needRefresh = true;
                    loadExercise();
                });
        nextEventDisposable = RxEventBus.getInstance().observe(NextEvent.class)
                .subscribe(e -> {
                    needRefresh = true;
                    // Acts only when another item follows the current one: with 5 items and
                    // currentIndex 2 it moves to 3 and opens it, while at index 4 nothing loads
                    // though needRefresh stays set.
                    for (int i = 0; i < barrierAdapter.items.size(); i++) {
                        if (i == currentIndex && i + 1 < barrierAdapter.items.size()) {
                            currentIndex = i + 1;
                            currentKeyPointId = barrierAdapter.items.get(currentIndex).keyPointId;
                            loadExercise();
                            break;
                        }
                    }
                });
    }

    public final void loadExercise() {
        // The flag written here is true only when the current item's type is 1.
        if (barrierAdapter.items.get(currentIndex).type == 1) {
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_barrier_islast", true);
        } else {
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_barrier_islast", false);
        }
        ZjBarrierApi.getInstance().getExercise(tiCoursePrefix, quizId, currentKeyPointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> getDialogManager().showProgress(ZJBarrierDetailActivity.this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<ZJBarrierExerciseBean>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<ZJBarrierExerciseBean> tRsp) {
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        // Combines the course prefix with the returned exercise id, e.g. prefix
                        // "abc" and id 42 give "/abc/zjBarrierExercise/42".
                        builder.setPath(String.format("/%s/zjBarrierExercise/%d", tiCoursePrefix, tRsp.getData().id));
                        final RouteRequest request = builder.build();
                        Router.getInstance().route(ZJBarrierDetailActivity.this, request);
                    }
                });
    }

    public final void showMenu(View v) {
        // Only the first opening fetches the list; later openings reuse barrierList, and
        // selectedIndex stays as that first fetch set it.
        if (barrierList == null) {
            ZjBarrierApi.getInstance().getBarrierList(tiCoursePrefix, quizId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getDialogManager().showProgress(ZJBarrierDetailActivity.this, ""))
                    .subscribe(new ApiObserverCommon<BaseRsp<List<ZJBarrierBean>>>(this) {
                        @Override
                        public void onAfterResult() {
                            super.onAfterResult();
                            getDialogManager().dismissProgress();
                        }

                        @Override
                        public void handleData(BaseRsp<List<ZJBarrierBean>> tRsp) {
                            if (tRsp.getData() != null && tRsp.getData().size() != 0) {
                                for (int i = 0; i < tRsp.getData().size(); i++) {
                                    // There is no break, so if several entries share pointId the
                                    // last one is selected; with no match selectedIndex keeps its
                                    // earlier value.
                                    if (tRsp.getData().get(i).keyPointId == pointId) {
                                        menuAdapter.selectedIndex = i;
                                    }
                                }
                                menuAdapter.items.clear();
                                menuAdapter.items.addAll(tRsp.getData());
                                menuAdapter.notifyDataSetChanged();
                                // Only a non-empty response is cached, so an empty or failed one
                                // is requested again next time.
                                barrierList = tRsp.getData();
                            }
                        }
                    });
        } else {
            menuAdapter.items.clear();
            menuAdapter.items.addAll(barrierList);
            menuAdapter.notifyDataSetChanged();
        }
        // The panel becomes visible at once, before a fetched list arrives, and fills in when the
        // response is handled.
        viewMenuList.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("$element_content", "tc_partpractic_menu");
            SensorsDataAPI.sharedInstance().setViewProperties(v, jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadLevelUp() {
        // Asks whether the finished exercise changed the mastery level, sending the pending
        // change, both key point ids, the level before the change and the quiz id.
        ZjBarrierApi.getInstance().getLevelUp(pendingLevelUp, tiCoursePrefix, currentKeyPointId,
                currentLevel, pointId, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ZJBarrierLevelUpBean>>(this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        // On failure the detail is still reloaded so the header and list reflect
                        // the finished exercise.
                        loadDetail();
                    }

                    @Override
                    public void handleData(BaseRsp<ZJBarrierLevelUpBean> response) {
                        // With no data or no tip requested, only the detail reloads and no
                        // animation runs.
                        if (response.getData() == null || !response.getData().needTip) {
                            loadDetail();
                            return;
                        }
                        float skiledPercent = 0;
                        // The new level maps to the percent at which updateProgress marks it
                        // achieved: 2 to 60, 3 to 80, 4 to 100; any other level gives 0.
                        if (response.getData().newLevel == 2) {
                            skiledPercent = 60;
                        } else if (response.getData().newLevel == 3) {
                            skiledPercent = 80;
                        } else if (response.getData().newLevel == 4) {
                            skiledPercent = 100;
                        }
                        // The bar first animates to that threshold; when it ends, the detail
                        // reloads and the level icons animate from the old level to the new one.
                        updateProgress(skiledPercent, success -> {
                            loadDetail();
                            animateLevelIcons(response.getData().oldLevel, response.getData().newLevel);
                        });
                        // Builds the overlay text from the new level and the tip value followed by
                        // a percent sign in the highlight color; the overlay itself is shown later
                        // by playLevelUpAnimation.
                        SpanUtils spanUtils = SpanUtils.with(viewLevelupInfo);
                        spanUtils.append("恭喜您，掌握等级升至  ").setBold()
                                .setFontSize(DimenUtil.dp2px(18))
                                .append("Lv" + response.getData().newLevel)
                                .setFontSize(DimenUtil.dp2px(20))
                                .append("\r\n")
                                .append("\r\n").append("打败了全国 ").setFontSize(DimenUtil.dp2px(14))
                                .append(response.getData().tip)
                                .setFontSize(DimenUtil.dp2px(20))
                                .setForegroundColor(getResources().getColor(R.color.zjcommon_ffcc33))
                                .append("%")
                                .setFontSize(DimenUtil.dp2px(16))
                                .setForegroundColor(getResources().getColor(R.color.zjcommon_ffcc33))
                                .append(" 的用户")
                                .setFontSize(DimenUtil.dp2px(14))
                                .create();
                    }
                });
        // Runs right after the request is built, so the pending value was already passed as an
        // argument; this keeps it from being sent again on a later restart.
        pendingLevelUp = 0;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After a plain exercise it checks for a level-up, which reloads the detail itself; after
        // a refresh or next event it just reloads and clears the flag.
        if (!needRefresh) {
            loadLevelUp();
        } else {
            needRefresh = false;
            loadDetail();
        }
    }

    /**
     * Maps skill percent onto a track split by two 45dp gaps into three equal segments of
     * maxWidth: 0 to 60 fills the first, 60 to 80 the second, 80 to 100 the third, and 100 fills
     * the whole track.
     */
    public final void updateProgress(float skiledPercent, Callback2<Boolean> callback) {
        // 更新进度条位置
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewCurrProgress.getLayoutParams();

        int oldWidth = lp.width;
        int newWidth;
        // Example: a 1000px track with 45dp as 135px gives maxWidth of about 243px.
        float maxWidth = (viewProgressBg.getWidth() - DimenUtil.dp2px(45) * 2) / 3;
        if (skiledPercent < 60) {
            viewLevel2.setImageResource(R.drawable.zjbarrier_icon_home_level2_unachieved);
            viewLevel3.setImageResource(R.drawable.zjbarrier_icon_home_level3_unachieved);
            viewLevel4.setImageResource(R.drawable.zjbarrier_icon_home_level4_unachieved);
            if (skiledPercent == 0) {
                // Zero gives a 1dp stub instead of zero width.
                newWidth = DimenUtil.dp2px(1);
            } else {
                // e.g. 30 percent gives half of maxWidth, about 121px.
                newWidth = (int)(skiledPercent / 60 * maxWidth);
            }
        } else if (skiledPercent < 80) {
            viewLevel2.setImageResource(R.drawable.zjbarrier_icon_home_level2);
            viewLevel3.setImageResource(R.drawable.zjbarrier_icon_home_level3_unachieved);
            viewLevel4.setImageResource(R.drawable.zjbarrier_icon_home_level4_unachieved);
            // e.g. 70 percent gives 1.5 segments plus one gap, about 365 + 135 = 500px.
            newWidth = (int)((1 + (skiledPercent - 60) / 20) * maxWidth) + DimenUtil.dp2px(45);
        } else if (skiledPercent < 100) {
            viewLevel2.setImageResource(R.drawable.zjbarrier_icon_home_level2);
            viewLevel3.setImageResource(R.drawable.zjbarrier_icon_home_level3);
            viewLevel4.setImageResource(R.drawable.zjbarrier_icon_home_level4_unachieved);
            // Exactly 80 adds one and a half gaps, about 486 + 202 = 688px; above 80 adds two, so
            // 90 gives about 608 + 270 = 878px.
            if (skiledPercent == 80) {
                newWidth = (int)((2 + (skiledPercent - 80) / 20) * maxWidth)
                        + DimenUtil.dp2px(45) * 3 / 2;
            } else {
                newWidth = (int)((2 + (skiledPercent - 80) / 20) * maxWidth)
                        + DimenUtil.dp2px(45) * 2;
            }
        } else {
            viewLevel2.setImageResource(R.drawable.zjbarrier_icon_home_level2);
            viewLevel3.setImageResource(R.drawable.zjbarrier_icon_home_level3);
            viewLevel4.setImageResource(R.drawable.zjbarrier_icon_home_level4);
            // 100 or more fills the full track width.
            newWidth = viewProgressBg.getWidth();
        }
        // Below 100 the distance-to-next-level info stays visible; at 100 it is hidden and the
        // label shows the mastered text.
        if (skiledPercent < 100) {
            viewInfoContainer.setVisibility(View.VISIBLE);
            viewInfoJLLabel.setText("距离");
        } else {
            viewInfoContainer.setVisibility(View.GONE);
            viewInfoJLLabel.setText("非常棒！您已精通本考点");
        }
        // Animates from the current layout width to the new one over 300ms, setting the width and
        // requesting layout on each frame.
        ValueAnimator va = ObjectAnimator.ofFloat(oldWidth, newWidth)
                .setDuration(300);
        va.addUpdateListener(animation -> {
            viewCurrProgress.getLayoutParams().width = ((Float)animation.getAnimatedValue()).intValue();
            viewCurrProgress.requestLayout();
        });
        // The callback is invoked with true from onAnimationEnd.
        if (callback != null) {
            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {}

                @Override
                public void onAnimationEnd(Animator animator) {
                    callback.accept(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {}

                @Override
                public void onAnimationRepeat(Animator animator) {}
            });
        }
        va.start();
    }

    public final void animateLevelIcons(int oldLevel, int targetLevel) {
        // Size is targetLevel when below 4, otherwise 4: target 3 sets the first three icons to
        // achieved images and pulses the third, while target 4 or more pulses the fourth.
        int size = targetLevel < homeLevelIcons.length ? targetLevel : levelViews.length;
        for (int i = 0; i < size; i++) {
            ImageView iv = levelViews[i];
            iv.setImageResource(homeLevelIcons[i]);
        }

        ImageView view = levelViews[size - 1];
        // 播放动画
        float[] scales = new float[]{0.5f, 0.8f, 1.093f, 1.103f, 1.01f, 0.982f, 0.993f, 1.0f};
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scales).setDuration(500);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scales).setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // The overlay starts only after the pulse ends and receives the clamped size as
                // its target level.
                playLevelUpAnimation(oldLevel, size);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    public final void playLevelUpAnimation(int oldLevel, int targetLevel) {
        // Stops and clears any earlier SVGA run before the overlay is shown again.
        viewSvgAni.stopAnimation(true);
        viewLeveupContainer.setVisibility(View.VISIBLE);
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        // The ring turns a full circle every 5 seconds at constant speed and repeats until the
        // overlay is closed or the activity is destroyed.
        ringAnimator = ObjectAnimator.ofFloat(viewRingLight, "rotation", 0.0f, 360f);
        ringAnimator.setDuration(5000);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.start();

        int idx = oldLevel - 1;
        // Old levels 1 to 3 pick the matching icon; other values leave the previous image in
        // place.
        if (idx >= 0 && idx < levelUpIcons.length) {
            viewLevelUpIcon.setImageResource(levelUpIcons[idx]);
        }

        // 播放动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewLevelUpIcon, "scaleX", 1.0f, 0.0f).setDuration(500);
        // The old-level icon shrinks to nothing over 500ms, and only when that ends does the new
        // level's SVGA load.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewLevelUpIcon, "scaleY", 1.0f, 0.0f).setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                loadLevelSvga(targetLevel);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
    }

    public final void loadLevelSvga(int targetLevel) {
        // Target levels 2 to 4 map to indices 0 to 2, e.g. level 3 loads the second asset; any
        // other level shows no SVGA.
        int idx = targetLevel - 2;
        if (idx < 0 || idx >= svgaFileNames.length) {
            return;
        }
        String svgaFileName = svgaFileNames[idx];

        try {
            // Decodes the asset from the app assets; on completion it plays once in viewSvgAni,
            // while a decode error or exception is only ignored or printed.
            SVGAParser parser = new SVGAParser(AppContextHolder.getContext());
            parser.decodeFromAssets(svgaFileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SvgaDrawable drawable = new SvgaDrawable(videoItem);
                    viewSvgAni.setImageDrawable(drawable);
                    viewSvgAni.setLoops(1);
                    viewSvgAni.startAnimation();
                }
                @Override
                public void onError() {}
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageId() {
        // Page id for this screen, separate from the element_content values attached to clicked
        // views.
        return "tc_partpractice";
    }
}
