/*
 * Shows a course home screen whose pager holds an exercise tab, an optional recite-card tab, an
 * optional mind-map tab and a papers tab, with a collapsing header, a predicted-score badge and a
 * download toggle for papers. onCreate runs initViews, then bindListeners, then loadTabs, which
 * zips two background checks and builds the pager from the result. The page order lives in
 * tabTypes, while tabViews, tabKeys and tabIndexMap describe four fixed header slots. Pager
 * positions and header slots are converted through these shared fields. onResume refreshes the
 * predicted score each time the screen returns.
 */
package com.vallenix.android.module.home.kj.kjcourse;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.kjhome.databinding.KjhomeActivityCourseBinding;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.kj.kjcourse.fragment.KJPapersFragment;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.paperlist.list.PapersFragment;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnswerReporter;
import unnamed.AppBarUtils;
import io.reactivex.functions.BiFunction;
import unnamed.CourseMenuAdapter;
import unnamed.CoursePagerAdapter;
import unnamed.DimenUtil;
import unnamed.Environment;
import io.reactivex.schedulers.Schedulers;
import unnamed.MindMapApi;
import unnamed.Observable;
import unnamed.PredictScoreApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.UserManager;
import unnamed.VoidCallback;
import unnamed.WindowStatusBarHelper;
import unnamed.WindowUtils;

@Route("/kjhome/course")
public class KJCourseHomeActivity extends BaseActivity implements VoidCallback {

    @ViewBinding
    public KjhomeActivityCourseBinding binding;

    /**
     * The course id, name and prefix are passed to the pager adapter, the menu adapter and the API
     * calls below.
     */
    @RequestParam
    public int tiCourseId;
    @RequestParam
    public String tiCourseName;
    @RequestParam
    public String tiCoursePrefix;
    /**
     * The four header tabs in fixed slot order (exercise, card, mind, papers), built in initViews.
     * Index into this array is a slot, not a pager position.
     */
    public TextView[] tabViews;
    /**
     * Slot-ordered type keys, the inverse of tabIndexMap, used to find a pager position from a
     * clicked slot.
     */
    public String[] tabKeys;
    public CoursePagerAdapter pagerAdapter;
    /**
     * Pager page order. It stays empty until loadTabs delivers, so page and tab handlers that read
     * it do nothing useful before then.
     */
    public List<String> tabTypes = new ArrayList<>();

    /**
     * Maps each tab type key to its header slot in tabViews, so a pager position can be turned
     * into the slot to highlight.
     */
    public static final Map<String, Integer> tabIndexMap = new HashMap<String, Integer>() {{
        put("tab_exercise", 0);
        put("TYPE_TAB_CARD", 1);
        put("TYPE_TAB_MIND", 2);
        put("TYPE_TAB_PAPERS", 3);
    }};

    /**
     * 展示PDF的引导浮层
     */
    public final void showPdfGuide() {
        // Once the guide has been dismissed, the stored flag keeps it from ever showing again.
        if (SpCache.getBoolean("business.tiku.pref", "paper.list.pdf.guide", Boolean.FALSE)) {
            return;
        }
        // The 200 ms delay lets the current page lay out so its content offset is measured. The
        // guide appears only if that page is a KJPapersFragment reporting a positive offset.
        binding.guideContainer.postDelayed(() -> {
            if (pagerAdapter.findFragment(binding.viewContent) instanceof KJPapersFragment) {
                KJPapersFragment fragment = (KJPapersFragment) pagerAdapter.findFragment(binding.viewContent);
                int offset = fragment.getContentOffsetY();
                if (offset > 0) {
                    // The guide icon is pushed down by the fragment's content offset so it lines
                    // up with that fragment's content.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.guideIcon.getLayoutParams();
                    layoutParams.topMargin = offset;
                    binding.guideIcon.setLayoutParams(layoutParams);
                    binding.guideContainer.setVisibility(View.VISIBLE);
                    // Tapping the overlay hides it and stores the dismissed flag.
                    binding.guideContainer.setOnClickListener((v) -> {
                        v.setVisibility(View.GONE);
                        SpCache.putBoolean("business.tiku.pref", "paper.list.pdf.guide", Boolean.TRUE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        }, 200);
    }

    /**
     * 最后一页时显示下载栏
     */
    public final void updateBottomBarVisibility(int position) {
        // The papers type is always appended last in loadTabs, so the last position is the papers
        // page. For example, with [exercise, card, papers] the count is 3, and only position 2
        // shows the download bar and may trigger the guide.
        if (position == pagerAdapter.getCount() - 1) {
            binding.viewDownloadContainer.setVisibility(View.VISIBLE);
            showPdfGuide();
        } else {
            binding.viewDownloadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 更新tab颜色选中状态
     */
    public final void highlightTab(int index) {
        // Selected slot gets the selected background, white bold text. Every other slot gets no
        // background, grey regular text. index is a slot index 0 to 3.
        for (int i = 0; i < tabViews.length; i++) {
            if (i == index) {
                tabViews[i].setBackgroundResource(R.drawable.kjhome_bg_select);
                tabViews[i].setTextColor(getResources().getColor(R.color.white_default));
                tabViews[i].setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabViews[i].setBackgroundResource(0);
                tabViews[i].setTextColor(getResources().getColor(R.color.zjcommon_878d99));
                tabViews[i].setTypeface(Typeface.DEFAULT);
            }
        }
    }

    //检查当前用户是否有背诵卡片内容
    public final Observable<Boolean> hasReciteBooks() {
        // Reads the user's stored target config and the current course's subject id, so loadTabs
        // must set the current course id before calling this.
        UserTargetConfig userTargetConfig = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        long courseId = Long.parseLong(CourseManager.getInstance().getCurrentCourse().courseSubjectId);
        return AnswerReporter.getInstance()
                .fetchReciteBookConfigs(userTargetConfig.examDirect, userTargetConfig.schoolSection, courseId)
                .map(resp -> {
                    ReciteBookConfigListBean reciteBookConfigListBean = resp.getData();
                    // True only when the response has a non-empty reciteBookExts list.
                    return reciteBookConfigListBean != null && reciteBookConfigListBean.reciteBookExts != null && reciteBookConfigListBean.reciteBookExts.size() != 0;
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> false);
    }

    public final void loadTabs() {
        // Must run before hasReciteBooks, which reads the current course from CourseManager.
        CourseManager.getInstance().setCurrentCourseId(tiCourseId);
        Observable<Boolean> observable0 = hasReciteBooks();
        Observable<Boolean> observable1 = hasMindTree();
        getDialogManager().showProgress(this, "");
        // zip waits for both checks and emits once. Card is added before mind so page order
        // follows slot order.
        Observable.zip(observable0, observable1,
                        new BiFunction<Boolean, Boolean, List<String>>() {
                            @NonNull
                            @Override
                            public List<String> apply(@NonNull Boolean aBoolean, @NonNull Boolean aBoolean2) throws Exception {
                                List<String> tabTypes = new ArrayList<>();
                                if (aBoolean) {
                                    tabTypes.add("TYPE_TAB_CARD");
                                }
                                if (aBoolean2) {
                                    tabTypes.add("TYPE_TAB_MIND");
                                }
                                return tabTypes;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<List<String>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        // The progress dialog shown before the zip is dismissed here, after the
                        // result is handled.
                        KJCourseHomeActivity.this.getDialogManager().dismiss();
                    }

                    @Override
                    public void handleData(List<String> resultTabTypes) {
                        // Final order is exercise, the optional card and mind tabs, then papers.
                        // For example, true and false from the checks give [tab_exercise,
                        // TYPE_TAB_CARD, TYPE_TAB_PAPERS].
                        tabTypes.add("tab_exercise");
                        tabTypes.addAll(resultTabTypes);
                        tabTypes.add("TYPE_TAB_PAPERS");

                        // Each slot whose type appears in tabTypes is made visible. Only card and
                        // mind were hidden in initViews, so the other two slots stay visible
                        // either way.
                        for (int i = 0; i < tabViews.length; i++) {
                            for (int j = 0; j < tabTypes.size(); j++) {
                                if (tabIndexMap.get(tabTypes.get(j)) == i) {
                                    tabViews[i].setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), tiCoursePrefix, tiCourseId, tiCourseName, tabTypes);
                        binding.viewContent.setAdapter(pagerAdapter);
                        // Setting the offscreen limit to the tab count keeps every page alive, so
                        // findFragmentAt can reach the papers page from any position.
                        binding.viewContent.setOffscreenPageLimit(tabTypes.size());
                    }
                });
    }

    //检查是否有思维导图的内容
    public final Observable<Boolean> hasMindTree() {
        // Uses the display flag from the mind tree response. An error becomes false so the mind
        // tab is hidden instead of breaking the zip.
        return MindMapApi.getInstance().getMindTree(tiCourseId, 0)
                .map(baseRsp -> baseRsp.getData().display)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> false);
    }

    public final void initViews() {
        WindowUtils.setTransparentStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowStatusBarHelper.setDarkStatusIcons(getWindow());
        WindowStatusBarHelper.applyWindowInsets(binding.viewHeader);
        WindowStatusBarHelper.applyWindowInsets(binding.viewTitleContainer);

        // The collapsed header height is the status bar plus 54 dp and 60 dp. This sets the
        // stopping point of the collapse.
        binding.viewTopContainer.setMinHeight(DimenUtil.dp(54) + AppBarUtils.getStatusBarHeight(this) + DimenUtil.dp(60));
        binding.viewTopContainer.setMinimumHeight(DimenUtil.dp(54) + AppBarUtils.getStatusBarHeight(this) + DimenUtil.dp(60));
        binding.viewAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and grows negative while collapsing. Within
            // 16 dp of the top, the bar is transparent with white icons, and past that it turns
            // white with dark icons.
            if (Math.abs(verticalOffset) < DimenUtil.dp(16)) {
                binding.viewTitleContainer.setBackgroundColor(getResources().getColor(R.color.zjcommon_transparent));
                binding.viewBack.setImageResource(R.drawable.title_bar_back_white);
                binding.viewTitle.setTextColor(getResources().getColor(R.color.white_default));
                binding.viewPredict.setTextColor(getResources().getColor(R.color.white_default));
                binding.viewPredict.setBackgroundResource(R.drawable.kjhome_rec_19000000);
                binding.viewPredict.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.kjhome_icon_arrow, 0);
            } else {
                binding.viewTitleContainer.setBackgroundColor(getResources().getColor(R.color.white_default));
                binding.viewBack.setImageResource(R.drawable.title_bar_back);
                binding.viewTitle.setTextColor(getResources().getColor(R.color.zjcommon_3c464f));
                binding.viewPredict.setTextColor(getResources().getColor(R.color.zjcommon_ff5c33));
                binding.viewPredict.setBackgroundResource(R.drawable.kjhome_rec_0cff5c33);
                binding.viewPredict.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.kjhome_icon_arrow_red, 0);
            }

            // topOffset is the scroll distance before the top container reaches its minimum
            // height. For example, a 400 px height and 250 px minimum give 150, so an offset of
            // −160 switches to the flat white tab bar with a shadow.
            int topOffset = binding.viewTopContainer.getHeight() - binding.viewTopContainer.getMinHeight();
            if (Math.abs(verticalOffset) < topOffset) {
                binding.viewTabContainer.setBackgroundResource(R.drawable.kjhome_rec_ffffff);
                binding.viewTopShadow.setVisibility(View.GONE);
            } else {
                binding.viewTabContainer.setBackgroundColor(getResources().getColor(R.color.white_default));
                binding.viewTopShadow.setVisibility(View.VISIBLE);
            }

            // Offset changes can arrive before loadTabs has created the adapter. The adapter is
            // told whether the header is fully expanded (offset ≥ 0).
            if (pagerAdapter != null) {
                pagerAdapter.updateOffset(binding.viewContent, verticalOffset >= 0);
            }
        });
        tabViews = new TextView[]{binding.viewTiKuExercise, binding.viewCard, binding.viewMind, binding.viewExam};
        tabKeys = new String[]{"tab_exercise", "TYPE_TAB_CARD", "TYPE_TAB_MIND", "TYPE_TAB_PAPERS"};
        // Card and mind stay hidden until loadTabs confirms their content exists.
        binding.viewCard.setVisibility(View.GONE);
        binding.viewMind.setVisibility(View.GONE);
        highlightTab(0);
        binding.viewDownload.setOnClickListener((v -> {
            // Toggles the selected state and the button label, then updates the papers page at the
            // last pager position.
            v.setSelected(!v.isSelected());
            updateCompleteButton(v.isSelected());
            Fragment f2 = pagerAdapter.findFragmentAt(binding.viewContent, tabTypes.size() - 1);
            if (f2 instanceof KJPapersFragment) {
                PapersFragment kjPapersFragment = (KJPapersFragment) f2;
                // The papers adapter's selected position becomes −2 while the toggle is selected
                // and −1 otherwise, and the list is redrawn.
                kjPapersFragment.papersAdapter.setSelectedPosition(v.isSelected() ? -2 : -1);
                kjPapersFragment.papersAdapter.notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
        // Sets the initial unselected state, which is why updateCompleteButton also sets selected
        // itself.
        updateCompleteButton(false);
        binding.viewTitle.setText(tiCourseName);

        binding.viewTiMenu.setAdapter(new CourseMenuAdapter(tiCoursePrefix, tiCourseName));
        binding.viewTiMenuDots.setStyle(Color.parseColor("#b2ffffff"), Color.parseColor("#3164CC"),
                DimenUtil.dp(5), DimenUtil.dp(8), DimenUtil.dpToPx(2.5f), DimenUtil.dpToPx(2.5f), DimenUtil.dp(5));
        binding.viewTiMenuDots.attach(binding.viewTiMenu);
    }

    public final void updateCompleteButton(boolean isComplete) {
        // Selected shows the "完成" label and hides the download icon. Unselected clears the label
        // and shows the icon.
        binding.viewDownload.setSelected(isComplete);
        if (isComplete) {
            binding.viewDownload.setText("完成");
            binding.viewDownloadIcon.setVisibility(View.GONE);
        } else {
            binding.viewDownload.setText("");
            binding.viewDownloadIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinished() {
        // When this VoidCallback fires, the PDF guide is retried, and it still checks the
        // dismissed flag and the current page.
        showPdfGuide();
    }

    public final void loadPredictedScore() {
        PredictScoreApi.getInstance()
                .getPredictedScore(tiCoursePrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Float>>(this) {
                    @Override
                    public void handleData(BaseRsp<Float> rsp) {
                        // With no score, the badge is hidden. Otherwise the float is cut to an
                        // int, so 72.8 shows as 72.
                        if (rsp.getData() == null) {
                            binding.viewPredict.setVisibility(View.GONE);
                            return;
                        }
                        binding.viewPredict.setVisibility(View.VISIBLE);
                        binding.viewPredict.setText("预测分:" + ((int) rsp.getData().floatValue()));
                    }
                });
    }

    public final void bindListeners() {
        binding.viewContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager position to a header slot. For example, with [exercise, mind,
                // papers], position 1 is TYPE_TAB_MIND, which is slot 2.
                int selectedIndex = tabIndexMap.get(tabTypes.get(position));
                highlightTab(selectedIndex);
                updateBottomBarVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        for (int i = 0; i < tabViews.length; i++) {
            // Each tab's slot index is stored as its tag so the shared click handler can tell
            // which slot was hit.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener((view) -> {
                int index = (int) view.getTag();
                highlightTab(index);
                // Finds the pager position whose type matches the clicked slot. For example, slot
                // 3 with [exercise, mind, papers] gives position 2. With no match, only the
                // highlight changes.
                for (int j = 0; j < tabTypes.size(); j++) {
                    if (tabKeys[index].equals(tabTypes.get(j))) {
                        binding.viewContent.setCurrentItem(j);
                        break;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        binding.viewBack.setOnClickListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.viewPredict.setOnClickListener((v) -> {
            // The report URL is built from the H5 base URL, the course prefix and the current user
            // id, then opened in the browser route.
            String url = String.format(Locale.CHINESE, "%s/fpr/example-zj-report/new-report/%s/%s",
                    Environment.getH5Url(),
                    tiCoursePrefix,
                    UserManager.getInstance().getUserId());

            Router.getInstance()
                    .open(this, new RouteRequest.Builder()
                            .path("/browser")
                            .put("url", url)
                            .put("hasTitleBar", false)
                            .put("isFloatBar", true)
                            .put("isLightMode", true)
                            .put("pageName", "user.report")
                            .build());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first because it creates tabViews and tabKeys, which bindListeners
        // loops over. loadTabs comes last and fills tabTypes asynchronously.
        initViews();
        bindListeners();

        loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the score badge is refreshed whenever the user comes back to
        // this screen.
        loadPredictedScore();
    }
}
