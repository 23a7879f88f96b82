/*
 * Builds the header that sits above a shared TreeViewList on a home screen: study stats, a banner
 * carousel, a paged menu and a strip of four tabs whose clicks swap the list's adapter and
 * footers. Tab 0 hands the course's key points to KeyPointsCallback, tab 1 lists the menu's play
 * exercises, tab 2 lists up to five recite books and tab 3 shows a mind tree. The field currentTab
 * is the shared state that decides which adapter and footer are attached and whether a refresh
 * also moves the scroll position. bindCard must run before any tab click or data callback, because
 * almost every path reads the stored card. onMindTreeUpdated and onReciteBooksUpdated store their
 * data, show or hide their tab, and fall back to tab 0 when the current tab's data disappears.
 */
package com.vallenix.android.module.home.zj.zjhome;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.advert.RecLecture;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.ti.banner.DotsIndicator;
import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.FlagItem;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.area.data.UserStudyStateBean;
import com.vallenix.android.module.home.zj.zjhome.adapter.HomeExercisesAdapter;
import com.vallenix.android.module.home.zj.zjhome.adapter.HomeStudyCardsAdapter;
import com.vallenix.android.module.home.zj.zjhome.bean.ZJExerciseBean;
import com.vallenix.android.module.home.zj.zjvideo.widget.ZJLinearLayout;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.module.zhaojiao.kpxx.ui.AllStudyCardsActivity;
import com.vallenix.android.module.zhaojiao.kpxx.ui.CardDetailActivity;
import com.vallenix.android.module.zhaojiao.zjmind.adapter.ZJMindTreeAdapter;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.ui.ZJMindMapActivity;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.treeview.TreeViewList;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AppRuntime;
import unnamed.AsyncRunner;
import io.reactivex.schedulers.Schedulers;
import unnamed.BannerUtils;
import unnamed.CardMenuCallback;
import unnamed.CollectionChecker;
import unnamed.CourseNavigator;
import unnamed.DimenUtil;
import unnamed.EmptyChecker;
import unnamed.EventLogger;
import unnamed.EventTracker;
import unnamed.LifecycleObserver;
import com.bumptech.glide.Glide;
import unnamed.OnItemClickListener;
import unnamed.KeyPointFooterView;
import unnamed.KeyPointsCallback;
import unnamed.KeypointTreeCache;
import unnamed.MemberLogic;
import unnamed.MenuPagerAdapter;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.StatHelper;
import unnamed.StringChecker;
import unnamed.TaskReporter;
import unnamed.ExpandListener;
import unnamed.UiSchedulers;
import unnamed.UserManager;
import unnamed.EventTracker2;

/**
 * Implements LifecycleObserver so the constructor can register this object on the fragment's
 * lifecycle.
 */
public class ZJHomeCardView implements LifecycleObserver {

    private TextView studyTimeView;
    private TextView studyDaysView;
    private TextView forecastScoreView;
    private View forecastArea;
    private View bannerContainer;
    private ImageCycleView bannerView;
    private ZJLinearLayout cardContainer;
    /**
     * Footer under the key-point list on tab 0, created lazily in showCardCourse and reused by
     * every later bind.
     */
    private KeyPointFooterView exerciseFooterHolder;
    private HomeStudyCardsAdapter studyCardsAdapter;
    private TreeViewList listView;

    private TextView exerciseLabel;
    private TextView mindLabel;
    private TextView barrierLabel;
    private TextView reciteLabel;

    private View todayArea;
    private View studyDaysArea;
    private View tabContainer;

    private SVGAImageView barrierAnimation;

    /**
     * Indexes match currentTab values: 0 is the exercise label (course key points), 1 the barrier
     * label, 2 the recite label and 3 the mind label.
     */
    private TextView[] tabViews;
    /**
     * Starts at 0, so the first bindCard shows the course key points.
     */
    private int currentTab = 0;

    private View rootView;
    private FbFragment fragment;
    private Card card;
    private CardMenuCallback cardCallback;
    private KeyPointsCallback keyPointsCallback;
    private Context context;

    /**
     * The header's top offset, taken from rootView.getTop() before an adapter swap and passed to
     * setSelectionFromTop(0, ...) so the header stays where it was. For example, with the header
     * scrolled up by 200 px, getTop() is -200 and the new list opens at the same spot.
     */
    private float scrollTop;

    private ZJMenuRouter menuRouter = new ZJMenuRouter();

    /**
     * Last tree received by onMindTreeUpdated; the mind tab click shows it and the mind map screen
     * receives it.
     */
    private ZJMindTreeBean mindTreeBean;
    private ZJMindTreeAdapter mindTreeAdapter;

    private HomeExercisesAdapter exercisesAdapter;

    /**
     * Stored by onReciteBooksUpdated so the recite tab click can show it later; courseId is opened
     * by the "more" footer.
     */
    private ReciteBookConfigListBean reciteBookConfigList;
    private long courseId;
    /**
     * Inflated once in showReciteBookList, then only removed and re-added as the recite tab comes
     * and goes.
     */
    private View moreFooterView;

    private View predictGroup;
    private View studyDaysGroup;
    private View studyTodayGroup;
    private View scoreLabel2;
    /**
     * Inflates the header, adds it to the list, sets the stats layout from the cached user config,
     * hides the optional tabs and wires the click listeners.
     */
    public ZJHomeCardView(FbFragment fragment, KeyPointsCallback keyPointsCallback, TreeViewList listView, CardMenuCallback cardCallbck) {
        context = fragment.getContext();
        this.fragment = fragment;
        this.keyPointsCallback = keyPointsCallback;
        this.listView = listView;
        this.cardCallback = cardCallbck;
        // Inflated with a null parent because the list, not a container, receives the view as a
        // header.
        rootView = LayoutInflater.from(listView.getContext()).inflate(
                R.layout.zjhome_card_view, null);
        cardContainer = rootView.findViewById(R.id.homeCardContainer);
        reciteLabel = rootView.findViewById(R.id.viewCardLabel);
        studyTimeView = rootView.findViewById(R.id.viewStudyTime);
        studyDaysView = rootView.findViewById(R.id.viewStudyDays);
        forecastScoreView = rootView.findViewById(R.id.viewScorePre);
        forecastArea = rootView.findViewById(R.id.viewPreArea);
        bannerView = rootView.findViewById(R.id.home_banner);
        bannerContainer = rootView.findViewById(R.id.homeBannerContainer);
        exerciseLabel = rootView.findViewById(R.id.viewTiKuExercise);
        mindLabel = rootView.findViewById(R.id.viewMindContent);
        barrierLabel = rootView.findViewById(R.id.viewZJBarrier);
        todayArea = rootView.findViewById(R.id.viewTodayArea);
        studyDaysArea = rootView.findViewById(R.id.viewStudyDaysArea);
        tabContainer = rootView.findViewById(R.id.viewTabContainer);
        barrierAnimation = rootView.findViewById(R.id.viewZJBarrierAni);
        // Added as a header, so it stays above every adapter that the tabs later set on the same
        // list.
        this.listView.addHeaderView(rootView);

        // The array order must match the tab numbers used by updateTabSelection.
        tabViews = new TextView[4];
        tabViews[0] = exerciseLabel;
        tabViews[1] = barrierLabel;
        tabViews[2] = reciteLabel;
        tabViews[3] = mindLabel;

        studyTodayGroup = rootView.findViewById(R.id.viewStudyTodayGroup);
        predictGroup = rootView.findViewById(R.id.viewPredictGroup);
        studyDaysGroup = rootView.findViewById(R.id.viewStudyDaysGroup);
        scoreLabel2 = rootView.findViewById(R.id.viewScoreLabel2);

        // When no config is cached, neither branch runs and the stats row keeps the layout as
        // inflated.
        UserTargetConfig userTargetConfig = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userTargetConfig != null) {
            // For examDirect 1 or 3 the prediction group is shown, the chain uses
            // ConstraintLayout's spread style (0) and the side margins are removed; any other
            // value hides the prediction views and uses spread-inside (1) with 61 dp margins on
            // both ends.
            if (userTargetConfig.examDirect == 1 || userTargetConfig.examDirect == 3) {
                ConstraintLayout.LayoutParams lparam = (ConstraintLayout.LayoutParams) studyTodayGroup.getLayoutParams();
                lparam.horizontalChainStyle = 0;
                lparam.leftMargin = 0;
                studyTodayGroup.setLayoutParams(lparam);
                ViewGroup.LayoutParams daysLparam = (ConstraintLayout.LayoutParams) studyDaysGroup.getLayoutParams();
                ((ConstraintLayout.LayoutParams) daysLparam).rightMargin = 0;
                studyDaysGroup.setLayoutParams(daysLparam);
                predictGroup.setVisibility(View.VISIBLE);
                forecastScoreView.setVisibility(View.VISIBLE);
                scoreLabel2.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout.LayoutParams lparam = (ConstraintLayout.LayoutParams) studyTodayGroup.getLayoutParams();
                lparam.horizontalChainStyle = 1;
                lparam.leftMargin = DimenUtil.dpToPx(61);
                studyTodayGroup.setLayoutParams(lparam);
                ViewGroup.LayoutParams daysLparam = (ConstraintLayout.LayoutParams) studyDaysGroup.getLayoutParams();
                ((ConstraintLayout.LayoutParams) daysLparam).rightMargin = DimenUtil.dpToPx(61);
                studyDaysGroup.setLayoutParams(daysLparam);
                predictGroup.setVisibility(View.GONE);
                forecastScoreView.setVisibility(View.GONE);
                scoreLabel2.setVisibility(View.GONE);
            }
        }

        // Only the exercise label starts visible; the barrier, recite and mind tabs appear once
        // their data arrives.
        mindLabel.setVisibility(View.GONE);
        barrierLabel.setVisibility(View.GONE);
        barrierAnimation.setVisibility(View.GONE);
        reciteLabel.setVisibility(View.GONE);
        initListeners();
        // Registered last, after every view and listener is ready.
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Resolves the URL of a banner or recommended lecture and opens it. Returns true for an empty
     * URL or a successful special shenlun route, otherwise the router's result; the banner click
     * ignores the result.
     */
    private boolean jumpToUrl(BaseData baseData, boolean fromMember) {
        String url = "";
        if (baseData instanceof BannerData.Banner) {
            url = ((BannerData.Banner) baseData).getUrl();
        } else if (baseData instanceof RecLecture) {
            url = ((RecLecture) baseData).getUrl();
            if (!StringChecker.isEmpty(((RecLecture) baseData).getLogUrl())) {
                // Sends the lecture's log URL on the IO scheduler and discards the response; the
                // jump does not wait for it.
                AsyncRunner.run(() -> (Void) AsyncRunner.request(((RecLecture) baseData).getLogUrl(), null, Void.class, false))
                        .subscribeOn(Schedulers.io()).observeOn(UiSchedulers.main()).subscribe();
            }
        }
        if (StringChecker.isEmpty(url)) {
            return true;
        }

        // Logs an extra event for mini-jam links before routing.
        if (url.contains("/miniJam/latest")) {
            EventLogger.logEventWithId(10012601L);
        }
        if (card != null) {
            if (TextUtils.equals("shenlun", card.getCourseSetPrefix()) && TextUtils.equals(url, "tk://jams/latest")) {
                boolean succeeded = Router.getInstance().open(fragment, "/shenlun/jam/list");
                if (succeeded) {
                    return true;
                }
            }
        }

        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.setUrl(url);
        // 针对不带来源的跳转，记录当前来源
        if (!url.contains("fb_source")) {
            // For example, a banner click (fromMember false) on a course with prefix "kj" adds
            // fb_source=b_kj; member entries get the "mb_" prefix.
            builder.addParam("fb_source", (fromMember ? "mb_" : "b_") + card.getCurrentCoursePrefix());
        }
        return Router.getInstance().open(fragment, builder.build());

    }

    /**
     * Switches the list to tab 1 and fills it with one row per play exercise; called from the
     * barrier click and from updateBarrierVisibility while tab 1 is current.
     */
    private void showExercises(Card card) {
        if (exercisesAdapter == null) {
            exercisesAdapter = new HomeExercisesAdapter(context);
            // Reads the field card, not the parameter, so a click always routes with the most
            // recently bound card; it only routes when the context is an FbActivity.
            exercisesAdapter.itemClickListener = (i, menuItem, view) -> {
                if (context instanceof FbActivity) {
                    menuRouter.handleMenuItem((FbActivity) context, menuItem.menuItem, ZJHomeCardView.this.card);
                }
            };
        }
        // With no exercises the tab is not entered; the barrier label just takes its static state.
        if (card == null || card.menuInfo == null || card.menuInfo.playExercises == null || card.menuInfo.playExercises.size() == 0) {
            updateBarrierState(false);
            return;
        }

        //计算透视高度
        scrollTop = rootView.getTop();

        //更新闯关状态
        updateBarrierState(false);

        // The adapter is swapped only when entering the tab, so a refresh while on tab 1 keeps the
        // list's scroll position.
        if (currentTab != 1) {
            listView.setAdapter(exercisesAdapter);
        }
        List<ZJExerciseBean> exerciseBeanList = new ArrayList<>();
        List<MenuInfo.MenuItem> exerciseMenuItemList = card.menuInfo.playExercises;
        // Each menu item becomes one bean whose position and id come from its index. For example,
        // three items give ids "0", "1", "2", and only the third is marked isLast.
        for (int i = 0; i < exerciseMenuItemList.size(); i++) {
            ZJExerciseBean bean = new ZJExerciseBean();
            bean.position = i;
            if (i == exerciseMenuItemList.size() - 1) {
                bean.isLast = true;
            }
            bean.menuItem = exerciseMenuItemList.get(i);
            bean.setId(String.valueOf(i));
            exerciseBeanList.add(bean);
        }
        exercisesAdapter.setData(exerciseBeanList);
        exercisesAdapter.notifyDataSetChanged();
        // Scrolling and tab highlighting happen only on entry, using the offset captured above.
        if (currentTab != 1) {
            listView.setSelectionFromTop(0, (int) scrollTop);
            currentTab = 1;
            updateTabSelection(currentTab);
        }

        // Tab 1 shows no footer, so both possible footers are removed.
        if (listView.getFooterViewsCount() != 0) {
            if (moreFooterView != null) {
                listView.removeFooterView(moreFooterView);
            }
            if (exerciseFooterHolder != null) {
                listView.removeFooterView(exerciseFooterHolder.getView());
            }
        }
    }

    /**
     * Shows the banner carousel or hides its container when there are no banners, logging
     * exposures and clicks through the listener built here.
     */
    private void showBanners(BannerData bannerData) {
        final List<BannerData.Banner> banners = BannerUtils.getBanners(bannerData);
        if (CollectionChecker.isEmpty(banners)) {
            bannerContainer.setVisibility(View.GONE);
            return;
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        // Runs on every bind, so the mini-jam event is logged again each time the card is rebound.
        for (BannerData.Banner b : banners) {
            if (StringChecker.contains(b.getUrl(), "/miniJam/latest")) {
                EventLogger.logEventWithId(10012600L);
            }
        }
        ImageCycleView.ImageCycleListener listener = new ImageCycleView.ImageCycleListener() {

            @Override
            public void onImageShown(int currentIndex) {
                // An exposure counts only when the carousel is on screen, the index is within the
                // list and the fragment is resumed.
                if (bannerView.isShown()
                        && currentIndex < banners.size()
                        && fragment != null && fragment.isResumed()) {
                    BannerData.Banner banner = banners.get(currentIndex);
                    EventLogger.logEventWithId(10010500L, "bannerId", banner.getId(),
                            "目标考试类别",
                            card.genCardTitle());
                    buildBannerEvent(currentIndex, banner).track("fb_banner_exposure");
                }
            }

            @Override
            public void onImageClick(int adIndex, View view) {
                // The index is checked against the list because the carousel reports positions
                // independently of this list.
                if (EmptyChecker.isNotEmptyCollection(banners) && adIndex < banners.size()) {
                    jumpToUrl(banners.get(adIndex), false);
                    EventLogger.logEventWithId(10010501L, "bannerId", banners.get(adIndex).getId(),
                            "目标考试类别", card.genCardTitle());

                    EventTracker2.setProperties(view, "url", banners.get(adIndex).getUrl());

                    Map<String, Object> map = new HashMap<>();
                    map.put("banner_id", banners.get(adIndex).getId());
                    EventTracker2.getInstance().trackClick(view, "banner", map);
                    String url = banners.get(adIndex).getUrl();
                    // For member-center links, fetches the member state and then the member type,
                    // and only then logs both; the two requests run one after the other.
                    if (!TextUtils.isEmpty(url) && url.contains("/member/center")) {
                        MemberLogic.getInstance().getMemberState(card.getCurrentCoursePrefix())
                                .subscribe(new ApiObserverNew<UserMemberState>() {
                                    @Override
                                    public void onSuccess(UserMemberState data) {
                                        MemberLogic.getInstance().getMemberType(card.getCurrentCoursePrefix()).
                                                subscribe(new ApiObserver<String>() {
                                                    @Override
                                                    public void onResult(String s) {
                                                        EventLogger.logEventWithId(10012702L, "user_type", MemberLogic.getInstance().getUserType(data), "member_type", s);
                                                    }
                                                });
                                    }
                                });
                    }

                    buildBannerEvent(adIndex, banners.get(adIndex)).track("fb_banner_click");
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Skips loading once the activity is finishing, so Glide is not started for a
                // screen that is going away.
                if (fragment != null && fragment.getActivity() != null
                        && !fragment.getActivity().isFinishing()) {
                    Glide.with(imageView).load(imageURL).into(imageView);
                }
            }

            @NonNull
            private EventTracker buildBannerEvent(int index, BannerData.Banner banner) {
                EventTracker event = EventTracker.create();
                event.put("current_page", "题库首页");
                event.put("banner_belong_area", "大banner");
                event.put("banner_source", "人工配置");
                event.put("banner_name", banner.getContent());
                event.put("banner_id", String.valueOf(banner.getId()));
                event.put("jump_url", banner.getUrl());
                event.addCommonProperties();
                return event;
            }
        };
        // Built in banner order, so a carousel index maps straight back to the banners list.
        List<String> imageList = new LinkedList<>();
        for (BannerData.Banner b : banners) {
            imageList.add(b.getImageUrl());
        }

        if (CollectionChecker.isEmpty(imageList)) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        bannerView.setImageResources(imageList, listener);
    }

    /**
     * Stores the card first because the menu, banner, tab and barrier code below all read the
     * field.
     */
    public void bindCard(Card card) {
        this.card = card;
        bindMenu(rootView, card, cardCallback, null);
        showBanners(card.banner);

        // Only tab 0 is refreshed here; tab 1 is refreshed inside updateBarrierVisibility, and
        // tabs 2 and 3 by their own update callbacks.
        if (currentTab == 0) {
            showCardCourse(card);
        }
        updateBarrierVisibility(card);
    }

    /**
     * Switches the list to tab 0, passing the key points for the current course prefix to the
     * callback and attaching the key-point footer.
     */
    private void showCardCourse(Card card) {
        String coursePrefix = card.getCurrentCoursePrefix();
        // The offset is read again only on a refresh of tab 0; when switching in from another tab,
        // the value the caller captured is used.
        if (currentTab == 0) {
            //计算透视高度
            scrollTop = rootView.getTop();
        } else {
            currentTab = 0;
        }
        updateTabSelection(currentTab);
        // The key points come from a map lookup by prefix, so a prefix with no entry passes null
        // to the callback.
        keyPointsCallback.onShowKeyPoints(card.coursePrefixToKeyPoints.get(coursePrefix), card, 1, scrollTop);

        // Both footers are removed first so the key-point footer never appears alongside the
        // recite "more" footer.
        if (listView.getFooterViewsCount() != 0) {
            if (moreFooterView != null) {
                listView.removeFooterView(moreFooterView);
            }
            if (exerciseFooterHolder != null) {
                listView.removeFooterView(exerciseFooterHolder.getView());
            }
        }

        if (exerciseFooterHolder == null) {
            exerciseFooterHolder = new KeyPointFooterView(fragment.getFbActivity());
        }
        // Adds the footer only when none is left, so rebinding never stacks a second copy.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(exerciseFooterHolder.getView());
        }
        // Rebound on every call so the footer follows the current course prefix and menu.
        exerciseFooterHolder.bind(card.getCurrentCoursePrefix(), card.menuInfo);
    }

    /**
     * Fills the menu pager from card.menuInfo.cover, hiding the pager and dots when there is
     * nothing to show, and sets the forecast score and its click target.
     */
    private void bindMenu(View view, Card card, CardMenuCallback cardCallback, List<FlagItem> coursePlayFlagItemList) {
        ViewPager viewPager = view.findViewById(R.id.home_card_menu_view_pager);
        DotsIndicator indicator = view.findViewById(R.id.home_card_menu_indicator);
        if (card.menuInfo == null || EmptyChecker.isEmpty(card.menuInfo.cover)) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }

        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        PagerAdapter adapter;
        // An existing MenuPagerAdapter is rebound in place instead of being replaced, so the pager
        // keeps its current page.
        if (viewPager.getAdapter() instanceof MenuPagerAdapter) {
            adapter = viewPager.getAdapter();
            ((MenuPagerAdapter) adapter).bindCard(card, cardCallback);
        } else {
            adapter = new MenuPagerAdapter();
            ((MenuPagerAdapter) adapter).bindCard(card, cardCallback);
            viewPager.setAdapter(adapter);
        }
        // Dots are shown only for two or more pages.
        if (adapter.getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        }

        if (card.userReport != null && card.userReport.hasForecastScore()) {
            // The score is floored before display, e.g. 72.9 shows as 72; without a forecast the
            // view keeps its previous text.
            final int predictScore = (int) Math.floor(card.userReport.getForecastScore());
            forecastScoreView.setText(String.valueOf(predictScore));
        }
        // Set again on every bind, so the click uses the card from the latest bind.
        forecastArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 268435456 = Intent.FLAG_ACTIVITY_NEW_TASK
                if (UserManager.getInstance().isAnonymous()) {
                    Router.getInstance().route(AppRuntime.getInstance().getContext(), "/login/router", 0, 268435456);
                } else if (UserManager.getInstance().isLoggedIn()) {
                    CourseNavigator.openForecast(context, card.getCurrentCoursePrefix(), card.getQuizId());
                } else {
                    Router.getInstance().route(AppRuntime.getInstance().getContext(), "/login/router", 0, 268435456);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Switches the list to tab 2 with at most five recite books and attaches the "more" footer
     * that opens the full list.
     */
    private void showReciteBookList(ReciteBookConfigListBean bean) {
        if (studyCardsAdapter == null) {
            studyCardsAdapter = new HomeStudyCardsAdapter(context);
            // Each row opens the detail screen for its book and logs the book id.
            studyCardsAdapter.itemClickListener = (i, menuItem, view) -> {
                EventLogger.logEventWithArgs("60010300", "书籍id", menuItem.reciteBook.id);
                CardDetailActivity.start(context, menuItem.reciteBook.id);
            };
        }

        // With no books, the recite tab is hidden and the list is left unchanged.
        if (bean == null || bean.reciteBookExts == null || bean.reciteBookExts.size() == 0) {
            reciteLabel.setVisibility(View.GONE);
            return;
        }

        //计算透视高度
        scrollTop = rootView.getTop();

        //更新背诵tab状态
        reciteLabel.setVisibility(View.VISIBLE);

        if (currentTab != 2) {
            listView.setAdapter(studyCardsAdapter);
        }
        List<ReciteBookConfigBean> exerciseBeanList = new ArrayList<>();
        // Caps the list at five. For example, 8 books show the first 5 with positions 0 to 4; the
        // position is written onto the original beans.
        int size = bean.reciteBookExts.size() > 5 ? 5 : bean.reciteBookExts.size();
        for (int i = 0; i < size; i++) {
            ReciteBookConfigBean reciteBookConfigBean = bean.reciteBookExts.get(i);
            reciteBookConfigBean.position = i;
            exerciseBeanList.add(reciteBookConfigBean);
        }
        studyCardsAdapter.setData(exerciseBeanList);
        studyCardsAdapter.notifyDataSetChanged();
        if (currentTab != 2) {
            listView.setSelectionFromTop(0, (int) scrollTop);
            currentTab = 2;
            updateTabSelection(currentTab);
        }

        // The footer is inflated with the list as parent (not attached) so it gets list layout
        // params, and its click opens every study card for the stored courseId.
        if (moreFooterView == null) {
            moreFooterView = LayoutInflater.from(context).inflate(R.layout.app_home_footer, listView, false);
            moreFooterView.findViewById(R.id.viewMore).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AllStudyCardsActivity.start(context, courseId);
                    StatHelper.trackClick(view, "tc_home_recite_more");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Both footers are removed before the "more" footer is added, so exactly one footer
        // remains.
        if (listView.getFooterViewsCount() != 0) {
            if (moreFooterView != null) {
                listView.removeFooterView(moreFooterView);
            }
            if (exerciseFooterHolder != null) {
                listView.removeFooterView(exerciseFooterHolder.getView());
            }
        }
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(moreFooterView);
        }
    }

    /**
     * Shows study days and today's study time; a null bean leaves both views unchanged.
     */
    public void bindStudyState(UserStudyStateBean bean) {
        if (bean != null) {
            studyDaysView.setText(String.valueOf(bean.studyDays));
            // The time is shown as whole minutes, e.g. 1830 becomes 30; once it reaches 1800 the
            // task is reported, again on every later call.
            studyTimeView.setText(String.valueOf(bean.todayStudyTime / 60));
            if (bean.todayStudyTime >= 30 * 60) {
                TaskReporter.report(1010);
            }
        }
    }

    /**
     * Switches the list to tab 3 and shows the mind tree; the adapter and its listeners are
     * created once and reused.
     */
    private void showMindTreeView(ZJMindTreeBean bean) {
        if (mindTreeAdapter == null) {
            mindTreeAdapter = new ZJMindTreeAdapter(fragment.getContext(), 0);
            // Expanding or collapsing a group saves the adapter's state under the same key used
            // for setData below.
            mindTreeAdapter.setExpandListener(new ExpandListener() {
                @Override
                public void onExpand(int groupPosition) {
                    String key = KeypointTreeCache.buildCacheKey(getMindTreeKey(), card.currentCourse);
                    KeypointTreeCache.saveMindTree(key, mindTreeAdapter);
                }

                @Override
                public void onCollapse(int groupPosition) {
                    String key = KeypointTreeCache.buildCacheKey(getMindTreeKey(), card.currentCourse);
                    KeypointTreeCache.saveMindTree(key, mindTreeAdapter);
                }
            });
            mindTreeAdapter.clickListener = new OnItemClickListener<ZJMindTreeBean.ZJMindTreeBeanEve>() {
                @Override
                public void onItemClick(int i, ZJMindTreeBean.ZJMindTreeBeanEve eve, View view) {
                    String key = KeypointTreeCache.buildCacheKey(getMindTreeKey(), card.currentCourse);
                    // 沿第一个子节点向下查找，直到节点 type 不为 0 或没有子节点
                    ZJMindTreeBean.ZJMindTreeBeanEve data = eve;
                    // For example, a type-0 node whose first child is type 0 and whose grandchild
                    // is type 1 opens the grandchild; a type-0 node with no children opens itself.
                    while (data.type == 0
                            && !CollectionChecker.isEmpty(data.children)) {
                        data = (ZJMindTreeBean.ZJMindTreeBeanEve) data.getChildren().get(0);
                    }

                    ZJMindMapActivity.startWithDefaults(context, data, ZJHomeCardView.this.mindTreeBean, key);
                    EventLogger.logEventWithId(60010810L);
                }
            };
        }
        // With no trees, the mind tab is hidden and the list is left as it was.
        if (bean == null || bean.examPointTrees == null || bean.examPointTrees.size() == 0) {
            mindLabel.setVisibility(View.GONE);
            return;
        }
        // As in showCardCourse, the offset is read again only on a refresh; a switch relies on the
        // value set by the click handler.
        if (currentTab == 3) {
            //计算透视高度
            scrollTop = rootView.getTop();
        } else {
            currentTab = 3;
        }
        mindLabel.setVisibility(View.VISIBLE);

        updateTabSelection(currentTab);

        // Unlike the other tabs, the adapter is set and the scroll position restored on every
        // call, refresh included.
        listView.setAdapter(mindTreeAdapter);
        // The key combines the course set prefix with the current course, so each course keeps its
        // own expansion state.
        String key = KeypointTreeCache.buildCacheKey(getMindTreeKey(), card.currentCourse);
        mindTreeAdapter.setData(bean.examPointTrees, key);
        mindTreeAdapter.notifyDataSetChanged();
        listView.setSelectionFromTop(0, (int) scrollTop);

        // Tab 3 shows no footer.
        if (listView.getFooterViewsCount() != 0) {
            if (moreFooterView != null) {
                listView.removeFooterView(moreFooterView);
            }
            if (exerciseFooterHolder != null) {
                listView.removeFooterView(exerciseFooterHolder.getView());
            }
        }
    }

    /**
     * Shows the barrier tab when the card has play exercises and refreshes tab 1 if it is current;
     * without exercises it moves from tab 1 back to tab 0. Hiding the label is left to
     * updateBarrierState.
     */
    private void updateBarrierVisibility(Card card) {
        if (card.menuInfo != null && card.menuInfo.playExercises != null && card.menuInfo.playExercises.size() > 0) {
            barrierLabel.setVisibility(View.VISIBLE);
            if (currentTab == 1) {
                showExercises(card);
            }
        } else {
            if (currentTab == 1) {
                showCardCourse(card);
            }
        }
        updateBarrierState(true);
        updateTabVisibility();
    }

    /**
     * Each tab click only records the click when its tab is already current; otherwise it switches
     * tabs and resets the barrier indicator.
     */
    private void initListeners() {
        exerciseLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(currentTab==0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    EventLogger.logEventWithId(60010700L);
                    // Captured here because showCardCourse does not read the offset when switching
                    // in from another tab.
                    scrollTop = rootView.getTop();
                    showCardCourse(card);
                    // After leaving tab 1 the barrier may show its animation instead of the static
                    // label.
                    updateBarrierState(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });

        // The label and its animation share one listener, so tapping either opens the exercises.
        View.OnClickListener barrierClickListener = view -> {
            if (currentTab == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            StatHelper.trackClick(barrierLabel, "tc_home_reward");
            showExercises(card);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
        barrierLabel.setOnClickListener(barrierClickListener);
        barrierAnimation.setOnClickListener(barrierClickListener);

        mindLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(currentTab == 3) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    StatHelper.trackClick(view, "tc_mindmaptab");
                    scrollTop = rootView.getTop();
                    // With no tree received yet, the tab stays as it is and only the barrier state
                    // updates.
                    if (mindTreeBean != null) {
                        showMindTreeView(mindTreeBean);
                    }
                    updateBarrierState(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        reciteLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(currentTab == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    StatHelper.trackClick(view, "tc_home_recite");
                    // With no recite list received yet, the tab does not switch.
                    if (reciteBookConfigList != null) {
                        showReciteBookList(reciteBookConfigList);
                    }
                    updateBarrierState(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        todayArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Defaults to "0" when there is no card or forecast; otherwise the floored score
                // is passed, e.g. 65.4 gives predictScore=65.
                String predictScore = "0";
                if (card != null && card.userReport != null && card.userReport.hasForecastScore()) {
                    predictScore = String.valueOf((int) Math.floor(card.userReport.getForecastScore()));
                }
                Router.getInstance().open(context, "/zj/studyrecord?predictScore=" + predictScore);
                EventLogger.logEventWithId(60010500L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        studyDaysArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventLogger.logEventWithId(60010600L);
                Router.getInstance().open(context, "/zj/studycheck");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Any touch on the card container sets the barrier to its scrolled state, which on tabs
        // other than 1 starts the animation.
        cardContainer.touchListener = event -> updateBarrierState(true);
    }

    /**
     * Shows or hides the mind tab from the bean's display flag, leaving tab 3 for tab 0 when the
     * tree is hidden.
     */
    public void onMindTreeUpdated(ZJMindTreeBean mindTreeBean) {
        if (mindTreeBean.display) {
            mindLabel.setVisibility(View.VISIBLE);
            if (currentTab == 3) {
                // Runs before the field is updated, but the adapter's click handler reads the
                // field, which is set just below.
                showMindTreeView(mindTreeBean);
            }
        } else {
            mindLabel.setVisibility(View.GONE);
            if (currentTab == 3) {
                showCardCourse(card);
            }
        }
        this.mindTreeBean = mindTreeBean;
        updateTabVisibility();
    }

    /**
     * Stores the course id and recite list, then shows or hides the recite tab; an empty list
     * while on tab 2 falls back to tab 0.
     */
    public void onReciteBooksUpdated(long courseId, ReciteBookConfigListBean reciteBookConfigList) {
        this.courseId = courseId;
        this.reciteBookConfigList = reciteBookConfigList;
        if (reciteBookConfigList == null || reciteBookConfigList.reciteBookExts == null || reciteBookConfigList.reciteBookExts.size() == 0) {
            reciteLabel.setVisibility(View.GONE);
            if (currentTab == 2) {
                showCardCourse(card);
            }
        } else {
            reciteLabel.setVisibility(View.VISIBLE);
            if (currentTab == 2) {
                showReciteBookList(reciteBookConfigList);
            }
        }
        updateTabVisibility();
    }

    /**
     * For example, a course set prefix "abc" gives "home_mind_abc", which buildCacheKey then
     * combines with the current course.
     */
    private String getMindTreeKey() {
        return "home_mind_" + card.getCourseSetPrefix();
    }

    /**
     * Without play exercises, both the label and the animation are hidden. With exercises, the
     * static label is shown when isScrolled is false or tab 1 is current; otherwise the animation
     * plays and the label turns INVISIBLE, keeping its space in the strip.
     */
    public void updateBarrierState(boolean isScrolled) {
        if (!isScrolled || currentTab == 1) {
            if (card.menuInfo != null && card.menuInfo.playExercises != null && card.menuInfo.playExercises.size() > 0) {
                barrierAnimation.setVisibility(View.GONE);
                barrierLabel.setVisibility(View.VISIBLE);
            } else {
                barrierAnimation.setVisibility(View.GONE);
                barrierLabel.setVisibility(View.GONE);
            }
        } else {
            if (card.menuInfo != null && card.menuInfo.playExercises != null && card.menuInfo.playExercises.size() > 0) {
                barrierAnimation.setVisibility(View.VISIBLE);
                barrierAnimation.startAnimation();
                barrierLabel.setVisibility(View.INVISIBLE);
            } else {
                barrierAnimation.setVisibility(View.GONE);
                barrierLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The exercise label is not checked, so the strip is hidden only when all three optional tabs
     * are GONE; an INVISIBLE barrier label keeps the strip visible.
     */
    private void updateTabVisibility() {
        if (mindLabel.getVisibility() == View.GONE
                && barrierLabel.getVisibility() == View.GONE && reciteLabel.getVisibility() == View.GONE) {
            tabContainer.setVisibility(View.GONE);
        } else {
            tabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the tab at index tab in bold with the selected color and background; every other
     * tab gets the unselected color and no background. An index outside 0 to 3 leaves all four
     * unselected.
     */
    private void updateTabSelection(int tab) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView textView = tabViews[i];
            if (i == tab) {
                textView.setTextColor(fragment.getContext().getResources().getColor(R.color.fbui_color_exercise));
                textView.setBackgroundResource(R.drawable.app_bg_mind);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(fragment.getContext().getResources().getColor(R.color.fbui_color_exercise_unselected));
                textView.setBackgroundResource(0);
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
