/*
 * Shows the score page of a finished practice exercise. onCreate sets up an immersive window, the
 * five-column answer grid and the click handlers, then loadReport fetches the report for
 * exerciseId on the io scheduler and handles it on the main thread. handleData fills the grid,
 * showReportResult turns the answers into the accuracy field and hasWrongAnswer, and loadPromotion
 * then uses that accuracy to decide on the banner. Until a report arrives, accuracy stays 0, so
 * the next button does nothing and no stars animate. The replay and next buttons post ReplayEvent
 * or NextEvent on RxEventBus and then close the page.
 */
package com.vallenix.android.zjbarrier.ui.report;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.report.AnswerReport;
import com.vallenix.android.question.common.data.MixReport;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.vallenix.android.zjbarrier.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RoundedCornersTransformation;
import unnamed.MultiTransformation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CollectionUtils;
import unnamed.ExerciseApi;
import unnamed.DimenUtil;
import unnamed.SpCache;
import unnamed.RxEventBus;
import unnamed.ScreenUtil;
import unnamed.WindowUtils;
import unnamed.AppBarUtils;
import unnamed.AnswerAdapter;
import unnamed.Router;
import unnamed.CenterCropTransform;
import unnamed.Observable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.ReplayEvent;
import unnamed.NextEvent;
import unnamed.AccuracyEvent;
import unnamed.PromotionApi;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description 练习得分结果页
 **/
@Route("/{tiCourse}/zjbarrier/report/{exerciseId}")
public class ZJBarrierReportActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    public View viewBack;

    @BindView
    public ImageView viewStar1;
    @BindView
    public ImageView viewStar2;
    @BindView
    public ImageView viewStar3;

    @BindView
    public RecyclerView viewAnswer;
    @BindView
    public ImageView viewBanner;

    @BindView
    public TextView viewCorrect;
    @BindView
    public View     viewCorrectLabel;
    @BindView
    public TextView viewFailTip;
    @BindView
    public View     viewAccuracyLabel;

    @BindView
    public View viewAnalysis;

    @BindView
    public TextView viewAgain;
    @BindView
    public TextView viewNext;

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long   exerciseId;

    public AnswerAdapter answerAdapter;

    /**
     * Set to true once any answer reports isWrong and never reset here, so it stays false if the
     * report never loads or has no wrong answers.
     */
    public boolean hasWrongAnswer;

    /**
     * Whole-number percent from 0 to 100, truncated; 60 is the pass line used by the next button,
     * the labels, the banner and the stars.
     */
    public int accuracy;

    /**
     * Built once in initViews and reused for every banner load in loadPromotion.
     */
    public RequestOptions requestOptions;

    @Override
    public int getLayoutId() {
        return R.layout.zjbarrier_activity_report;
    }

    @Override
    public String getPageId() {
        return "tc_partpractice_result";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws under a transparent status bar, so initViews pushes the back button
        // down by the status bar height to keep it clear.
        WindowUtils.enableImmersive(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowUtils.setStatusBarLightMode(getWindow());
        // initViews must run before bindListeners, because bindListeners sets the click listener
        // on answerAdapter, which initViews creates.
        initViews();
        bindListeners();

        // Loaded last, so the adapter and listeners already exist when the report data arrives.
        loadReport();
    }

    public final void initViews() {

        // Banner images are center-cropped first and then given 10dp rounded corners.
        RoundedCornersTransformation roundedCornersTransformration = new RoundedCornersTransformation(DimenUtil.dp2px(10));
        MultiTransformation<Bitmap> imageTransform = new MultiTransformation<>(new CenterCropTransform(), roundedCornersTransformration);
        requestOptions = RequestOptions.bitmapTransform(imageTransform);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBack.getLayoutParams();
        // Adds to the existing top margin rather than replacing it, so the margin from the layout
        // is kept.
        params.topMargin += AppBarUtils.getStatusBarHeight(this);
        viewBack.setLayoutParams(params);

        // The grid spans the screen width minus 30dp, and each of the 5 columns gets an equal
        // share as itemWidth.
        int screenPickWidth = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(30);
        int itemWidth = screenPickWidth / 5;
        int screenPickHeight = DimenUtil.dp2px(32);
        // Gap between the five 32dp answer items after 20dp on each side, divided over the 4 gaps;
        // on a 360dp-wide screen at density 1: screenPickWidth 330, itemWidth 66, itemSpace (330 -
        // 40 - 160) / 4 = 32 after truncation.
        int itemSpace = (screenPickWidth - DimenUtil.dp2px(40) - screenPickHeight * 5) / (5 - 1);

        viewAnswer.setLayoutManager(new GridLayoutManager(this, 5));
        answerAdapter = new AnswerAdapter();
        viewAnswer.setAdapter(answerAdapter);
        viewAnswer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Shifts each cell so that column c starts at 20dp + c * (32dp + itemSpace) from
                // the row start, because c * itemWidth plus this offset cancels out the itemWidth
                // term; with the numbers above, column 1 gets 20 + (32 + 32 - 66) = 18, and 66 +
                // 18 = 84 = 20 + 64.
                if (position % 5 == 0) {
                    outRect.left = DimenUtil.dp2px(20);
                } else {
                    outRect.left = DimenUtil.dp2px(20) + (position % 5) * (DimenUtil.dp2px(32) + itemSpace - itemWidth);
                }
            }
        });
    }

    public final void bindListeners() {
        viewBack.setOnClickListener(this);

        viewAnalysis.setOnClickListener(this);
        // Opens the solution page at the index the adapter passes for the tapped answer, then tags
        // the tapped view with an element name for Sensors analytics.
        answerAdapter.onItemClickListener = (Index, item, view) -> {
            Router.getInstance().open(ZJBarrierReportActivity.this, String.format("/%s/exercise/%s/solution?index=%s", tiCourse, exerciseId, Index));
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("$element_content", "tc_partpractice_result_partanswer");
                SensorsDataAPI.sharedInstance().setViewProperties(view, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        viewNext.setOnClickListener(this);
        viewAgain.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on view id; trackViewOnClick at the end runs for every click, including next
        // clicks that are ignored.
        if (v.getId() == R.id.viewBack) {
            finish();
        } else if (v.getId() == R.id.viewAnalysis) {
            // Shows only the wrong answers when there are some; otherwise shows a short "no wrong
            // answers" toast.
            if (hasWrongAnswer) {
                Router router = Router.getInstance();
                router.open(this, String.format("/%s/exercise/%s/solution?onlyError=true", tiCourse, exerciseId));
            } else {
                ToastUtils.showShort("暂无错题");
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("$element_content", "tc_partpractice_result_answer");
                SensorsDataAPI.sharedInstance().setViewProperties(v, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.viewAgain) {
            // 再练一次
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("$element_content", "tc_partpractice_result_replay");
                SensorsDataAPI.sharedInstance().setViewProperties(v, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts ReplayEvent before finishing so that a listener on the bus can restart the
            // exercise.
            RxEventBus.getInstance().post(new ReplayEvent());
            finish();
        } else if (v.getId() == R.id.viewNext) {
            // Advances only when accuracy is at least 60 and the stored last-barrier flag, which
            // defaults to false when absent, is false; otherwise the click is ignored, in line
            // with the 0.4 alpha set in showReportResult.
            if (accuracy >= 60 && !SpCache.get("sp_name_zhaojiao", "sp_zj_key_barrier_islast", Boolean.FALSE).booleanValue()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_content", "tc_partpractice_result_next");
                    SensorsDataAPI.sharedInstance().setViewProperties(v, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxEventBus.getInstance().post(new NextEvent());
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null or empty report returns early and leaves accuracy at 0 with no AccuracyEvent, yet
     * handleData still calls loadPromotion(0), so the banner may show.
     */
    public final void showReportResult(AnswerReport[] results) {
        if (results == null || results.length == 0) {
            return;
        }
        int correctCount = 0;
        // Answers that are neither correct nor wrong add to neither count but still count in the
        // denominator.
        for (AnswerReport result : results) {
            if (result.isCorrect()) {
                correctCount++;
            } else if (result.isWrong()) {
                hasWrongAnswer = true;
            }
        }

        // Integer division truncates: 2 correct out of 3 gives 200 / 3 = 66.
        accuracy = correctCount * 100 / results.length;

        // 发送正确率事件
        RxEventBus.getInstance().post(new AccuracyEvent(accuracy));

        // 设置正确率比例
        viewCorrect.setText(String.valueOf(accuracy));

        // A score below 60 hides the percentage and its labels, shows the fail tip and dims the
        // next button to match onClick refusing to advance.
        if (accuracy < 60) {
            viewCorrectLabel.setVisibility(View.INVISIBLE);
            viewCorrect.setVisibility(View.INVISIBLE);
            viewAccuracyLabel.setVisibility(View.INVISIBLE);

            viewFailTip.setVisibility(View.VISIBLE);

            viewNext.setAlpha(0.4f);

        } else {
            viewCorrectLabel.setVisibility(View.VISIBLE);
            viewCorrect.setVisibility(View.VISIBLE);
            viewAccuracyLabel.setVisibility(View.VISIBLE);

            viewFailTip.setVisibility(View.INVISIBLE);
            // Reads the same flag as onClick, so the button's look and whether it works stay in
            // step.
            if (SpCache.get("sp_name_zhaojiao", "sp_zj_key_barrier_islast", Boolean.FALSE).booleanValue()) {
                viewNext.setAlpha(0.4f);
            } else {
                viewNext.setAlpha(1f);
            }
        }
        // 播放攒星星动画
        viewStar1.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStars();
            }
        }, 500);
    }

    /**
     * A progress dialog opens on subscribe and is dismissed in onAfterResult.
     */
    public final void loadReport() {
        ExerciseApi.getApi(tiCourse).getMixReport(exerciseId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(ZJBarrierReportActivity.this, ""))
            .subscribe(new ApiObserverCommon<MixReport>(this) {
                @Override
                public void onAfterResult() {
                    super.onAfterResult();
                    getDialogManager().dismissProgress();
                }

                @Override
                public void handleData(MixReport mixReport) {
                    // Replaces the adapter's items rather than appending. showReportResult has to
                    // run before loadPromotion, because it computes the accuracy field that
                    // loadPromotion receives.
                    answerAdapter.items.clear();
                    answerAdapter.items.addAll(CollectionUtils.toList(mixReport.getAnswers()));
                    answerAdapter.notifyDataSetChanged();
                    showReportResult(mixReport.getAnswers());

                    // 加载广告图
                    loadPromotion(accuracy);
                }
            });
    }

    /**
     * The parameter shadows the field. The banner shows only when the promotion has data and the
     * score is below 60; in every other case it is set to GONE.
     */
    public final void loadPromotion(int accuracy) {
        Observable<BaseRsp<PromotionBean>> call = PromotionApi.getPromotion("chglx");
        if (call != null) {
            call.subscribe(new ApiObserverCommon<BaseRsp<PromotionBean>>(this) {
                @Override
                public void handleData(BaseRsp<PromotionBean> promotionBeanBaseRsp) {

                    // Glide loads the promotion url with the rounded center-crop options, and
                    // tapping the banner opens the lecture set list for the promotion's
                    // productSetId.
                    if (promotionBeanBaseRsp.getData() != null && accuracy < 60) {
                        viewBanner.setVisibility(View.VISIBLE);
                        Glide.with(viewBanner).load(promotionBeanBaseRsp.getData().url)
                            .apply(requestOptions).into(viewBanner);
                        viewBanner.setOnClickListener(v -> {
                            Router.getInstance().open(ZJBarrierReportActivity.this, String.format("/zj/lecture/set/%d/list", promotionBeanBaseRsp.getData().productSetId));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    } else {
                        viewBanner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Star tiers: below 60 none, 60 to 79 one, 80 to 99 two, exactly 100 three, with each later
     * star started 100ms after the one before.
     */
    public final void animateStars() {
        if (accuracy < 60) {
            return;
        }
        if (accuracy < 80) {
            animateStar(viewStar1);
        } else if (accuracy < 100) {
            animateStar(viewStar1);
            viewStar2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateStar(viewStar2);
                }
            }, 100);
        } else if (accuracy == 100) {
            animateStar(viewStar1);
            viewStar2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateStar(viewStar2);
                }
            }, 100);
            viewStar3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateStar(viewStar3);
                }
            }, 200);
        }
    }

    /**
     * Scales the view on both axes through keyframes from 0 up to a 1.313 overshoot, then settles
     * back at 1.0 over 500ms, giving a pop effect.
     */
    public final void animateStar(View view) {
        view.setVisibility(View.VISIBLE);
        float[] values = {0, 0.4f, 1.0f, 1.313f, 1.106f, 0.942f, 0.948f, 1.0f};
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", values).setDuration(500);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", values).setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();

    }
}
