/*
 * Shows a one-off highlight guide over the first SubjectItemView in a tree list, for users in
 * variant B of the "home_ug_add_tiku_ratio" strategy. showNewUserGuide checks a show counter in
 * SpCache against newUserGuideLimit and loads the strategy config on the io scheduler. It handles
 * the result on the main thread, then after 50 ms scans the tree's children and calls
 * showGuideOverlay. That method raises the counter and builds a GuideStep with a cut-out around
 * the item, an image above it and a clickable zone over it. It records show, click and close
 * events against pageInfo; dispose cancels the config load.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.android.abtest.data.StrategyConfig;
import com.vallenix.android.uni.data.BaseKeypoint;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.keypoint.SubjectItemView;
import com.vallenix.android.question.common.CreateExerciseApi;
import com.vallenix.android.tracker.view.ViewEvent;
import com.vallenix.android.treeview.TreeViewList;
import com.vallenix.android.ui.guide.GuideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 新用户加题引导
 */
public class NewUserGuideController {
    public FbActivity activity;

    public ExposureItem pageInfo;

    public TreeViewList treeView;
    /**
     * Set by showNewUserGuide and cancelled by dispose; only the latest subscription is kept.
     */
    public CancelHandle disposable;

    //引导最多出现x次
    public static int newUserGuideLimit = 1;

    public NewUserGuideController(FbActivity activity, ExposureItem pageInfo, TreeViewList treeView) {
        this.activity = activity;
        this.pageInfo = pageInfo;
        this.treeView = treeView;
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 刷题卡片出现后的新用户引导
     */
    public void showNewUserGuide(Card facket) {
        // With the limit of 1, a stored count of 0 lets the guide proceed and a count of 1 returns
        // at once.
        int tiku_newuser_show_count = SpCache.getInt("abtest", "abtest.home.exercise.newuser", 0);
        if (tiku_newuser_show_count >= newUserGuideLimit) {
            return;
        }
        disposable = StrategyManager.getInstance().loadConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    StrategyConfig.Strategy strategy = config.getStrategy("home_ug_add_tiku_ratio");
                    if (strategy == null) {
                        return;
                    }
                    // Only subType "B" gets the guide; a missing strategy or any other subType
                    // ends here with nothing shown.
                    if (!"B".equals(strategy.subType)) {
                        return;
                    }
                    // The scan runs 50 ms later on the view's message queue, over the children
                    // present at that moment; if none is a SubjectItemView, nothing is shown and
                    // the counter stays unchanged.
                    treeView.postDelayed(() -> {
                        for (int i = 0; i < treeView.getChildCount(); i++) {
                            View view = treeView.getChildAt(i);
                            if (view instanceof SubjectItemView) {
                                // Only the first SubjectItemView found gets the guide.
                                showGuideOverlay(facket, (SubjectItemView) view, strategy);
                                return;
                            }
                        }
                    }, 50);
                }, throwable -> {
                });
    }

    public final void showGuideOverlay(Card facket, SubjectItemView view, StrategyConfig.Strategy strategy) {
        // Callers passing any other subType get nothing, and the counter is left alone.
        if (!"B".equals(strategy.subType)) {
            return;
        }
        // The count rises as soon as the overlay is built, before any tap, so a guide the user
        // closes still counts toward newUserGuideLimit.
        SpCache.putInt("abtest", "abtest.home.exercise.newuser",
                 SpCache.getInt("abtest", "abtest.home.exercise.newuser", 0) + 1);
        GuideController guideController = new GuideController(activity);

        GuideStep guideStep = new GuideStep();
        RectF crvRectF = new RectF(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        RectF targetRectF = GuideUtils.getViewRect(view, -DimenUtil.dpToPx(7));
        guideStep.setHighlight(GuideUtils.buildHighlight(crvRectF, targetRectF, DimenUtil.dpToPx(8)));
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.home_exercise_guide);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        int imageHeight = DimenUtil.dpToPx(56);
        int margin = DimenUtil.dpToPx(13);
        // Places the 56dp-tall image 13dp above the target: if dpToPx gives 112 and 26 and the
        // target top is 500px, topMargin = 500 - 112 - 26 = 362px.
        int topMargin = (int) targetRectF.top - imageHeight - margin;
        ViewUtils.setMargins(imageView, 0, topMargin, 0, 0);
        guideStep.addView(imageView);
        View zone = new View(view.getContext());
        zone.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        int width = (int) (targetRectF.right - targetRectF.left);
        int height = (int) (targetRectF.bottom - targetRectF.top);
        ViewUtils.setSize(zone, width, height);
        // The zone takes targetRectF's exact size and position, so taps on the highlighted item
        // land on it.
        ViewUtils.setMargins(zone, (int) targetRectF.left, (int) targetRectF.top, 0, 0);
        zone.setOnClickListener(v -> {
            // Without a card there is no course prefix, so the tap is only tracked and neither
            // routes nor dismisses the guide.
            if (facket == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PageExposureManager.record(pageInfo, new ViewEvent("retention.test.practice", ViewEvent.EventType.CLICK));
            String externalData = strategy.externalData;
            Type type = new MapTypeToken(this).getType();
            // externalData is parsed as a JSON map via MapTypeToken, and the map is passed with
            // the keypoint id to build the create-exercise form.
            Map keypointIdName = (Map) JsonParser2.getGson().fromJson(externalData, type);
            BaseKeypoint keypoint = view.getKeypoint();
            String coursePrefix = facket.getCurrentCoursePrefix();

            RouteRequest.Builder requestBuilder = new RouteRequest.Builder();
            // The route path uses the card's course prefix; prefix "x" gives "/x/exercise/create".
            requestBuilder.setPath(String.format("/%s/exercise/create", coursePrefix));
            requestBuilder.addParam("createForm", CreateExerciseApi.CreateExerciseForm.genHomeNewUserGuide(keypoint.getId(), keypointIdName));
            RouteRequest request = requestBuilder.build();
            Router.getInstance().route(activity, request);
            guideController.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        guideStep.addView(zone);
        // Registers the guide's show exposure under pageInfo.
        PageExposureManager.register(new ExposureItem() {
            @Override
            public boolean isActive() {
                return ObjectHelper.isActive(this);
            }

            @Override
            public String getEventName() {
                return "retention.test.show";
            }

            @Override
            public boolean isPaused() {
                return ObjectHelper.isPaused(this);
            }
        }, pageInfo, null);
        guideController.setListener(new GuideController.GuideListener() {

            @Override
            public void onClose() {
                PageExposureManager.record(pageInfo, new ViewEvent("retention.test.close", ViewEvent.EventType.CLICK));
            }
        });
        List<GuideStep> guideSteps = new ArrayList<>();
        guideSteps.add(guideStep);
        guideController.show(guideSteps);
    }
}
