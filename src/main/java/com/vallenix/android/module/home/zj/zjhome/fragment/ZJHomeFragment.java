/*
 * Runs a practice home screen: it loads the user's study target, caches parts of it and shows one
 * pager card per course of that target. After the activity is created, setupViews, setupListeners
 * and initHomeData run in that order. loadHomeData chains a config request into buildHomeTitle on
 * an io thread, then on the main thread sets the title texts and calls showHomePopups, which
 * rebuilds the pager and sends follow-up requests. The loading path writes shared fields such as
 * adapter, the target ids and quizName, which click handlers, event-bus subscribers and popups
 * read later. Resume, pause and hidden callbacks show or hide the current card and the floating
 * advert manager, and onDestroy disposes the event subscriptions.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.home.ti.FloatingAdvertManager;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.area.data.HomeTitleBean;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.zj.zjhome.bean.GroupConfig;
import com.vallenix.android.module.home.zj.zjhome.bean.ZJHomeExamPopBean;
import com.vallenix.android.module.home.zj.zjhome.bean.ZJHomeRequestBean;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.theme.ThemePlugin;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.BannerConfig;
import com.vallenix.android.zhaojiao.common.user.TabConfigBean;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserConfigAll;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppBarUtils;
import unnamed.AppContextHolder;
import unnamed.AppRuntime;
import unnamed.CachedFragmentPagerAdapter;
import unnamed.CacheHeaders;
import unnamed.CancelHandle;
import unnamed.CardPagerAdapter;
import unnamed.CourseNavigator;
import unnamed.EmptyChecker;
import unnamed.EventConsumer;
import unnamed.EventLogger;
import unnamed.EventTracker;
import unnamed.EventTracker2;
import unnamed.FavoriteQuizCache;
import unnamed.FavoriteQuizRepository;
import unnamed.FragmentVisibilityListener;
import io.reactivex.functions.Function;
import unnamed.GroupBuyManager;
import unnamed.HomeActivatedEvent;
import unnamed.HomeHelper;
import unnamed.HomeRequestService;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonParser2;
import unnamed.KeCourseSetManager;
import unnamed.ObservableSource;
import unnamed.Observable;
import unnamed.PageChangeListener;
import unnamed.PageConfig;
import unnamed.PageTracker;
import unnamed.ExposureItem;
import unnamed.QuizApi;
import unnamed.QuizCache;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.SpCache;
import unnamed.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.SvgaDrawable;
import unnamed.SvgaParseCallback;
import unnamed.TargetChangedEvent;
import unnamed.ThemeManager;
import unnamed.UserApiFactory;
import unnamed.UserChangedEvent;
import unnamed.UserManager;
import unnamed.ViewMoreRefreshEvent;
import unnamed.ApiClient;

/**
 * Activity state is reported through isResumed: isActive returns it and isPaused returns its
 * negation.
 */
public class ZJHomeFragment extends BaseFragment implements ExposureItem {

    public HomeHelper homeHelper;

    @BindView
    public TextView viewSubjectName;

    @BindView
    public TextView viewSchoolChoose;

    @BindView
    public TabLayout tabLayout;

    @BindView
    public ViewPager viewPager;

    @BindView
    public View viewSubjectChooseArea;

    @BindView
    public TextView loading_text;

    @BindView
    public View viewSearch;
    @BindView
    public View viewSearchDes;

    @BindView
    public View viewMore;

    @BindView
    public FrameLayout viewMoreContainer;
    @BindView
    public SVGAImageView viewMoreAnim;

    @BindView
    public View viewMoreDes;

    @BindView
    public FrameLayout viewMoreDesContainer;
    @BindView
    public SVGAImageView viewMoreDesAnim;

    //拼团
    @BindView
    public View pintuanArea;
    @BindView
    public TextView viewPintuanContent;
    @BindView
    public View pintuanClose;
    @BindView
    public SVGAImageView pintuanImage;

    /**
     * The target ids provinceId, cityId, examDirect, subject and schoolSection are copied from the
     * user target config in buildHomeTitle. They are read later by the province lookup and the
     * "keep current" request in showChangePopup.
     */
    public int provinceId;
    public int cityId;
    public int examDirect;
    public int subject;
    public int schoolSection;
    /**
     * These hold the visibilities saved by hideMoreButtons, and refreshMoreButtons writes them
     * back. Until the first hide both are 0, the value of View.VISIBLE, so a refresh before any
     * hide shows both buttons.
     */
    public int viewMoreVisibility, viewMoreDesVisibility;

    @BindView
    public ViewGroup viewRoot;

    @BindView
    public AppBarLayout viewTop;
    /**
     * Set to null at the start of every loadHomeData and set again in rebuildCards. Click and
     * event handlers that read it return early while it is null, so they do nothing during a
     * reload.
     */
    public CardPagerAdapter adapter;

    /**
     * These popup text views are found once, when showChangePopup first inflates its layout, and
     * their text is reset on every later call.
     */
    public TextView popupTitleText;
    public TextView popupContentText;
    public TextView popupLeftText;
    /**
     * Set by buildHomeTitle to the part of the favourite quiz name before the first "-", or to an
     * empty string. When it is empty, the user-change handler first fetches the province name into
     * it and then shows the popup.
     */
    public String quizName;

    /**
     * Created in setupViews and null before it. Every use here checks for null first.
     */
    @Nullable
    public FloatingAdvertManager floatingAdvertManager;

    /**
     * Each handle is disposed in onDestroy, but only if it was set and is not already disposed.
     */
    public CancelHandle resetSubscription, userChangeSubscription, examSubscription, homeTabSubscription, moreRefreshSubscription;

    /**
     * Asset files for the breathing animations on the two "more" buttons. They are played only
     * until the user has tapped either button once.
     */
    public String topWaveAnimFile = "home_more_top_wave_ani.svga";
    public String middleWaveAnimFile = "home_more_middle_wave_ani.svga";

    @Nullable
    public FloatingAdvertManager getFloatingAdvertManager() {
        return floatingAdvertManager;
    }

    @Nullable
    public HomeHelper getHomeHelper() {
        return homeHelper;
    }

    /**
     * Resumes the advert manager, then tells the page at the pager's current item that it is
     * visible. instantiateItem is used so a fragment is obtained for that position. The count
     * check skips the lookup when the pager has no pages. Card fragments also get loadData, so
     * returning to this screen reloads the shown card.
     */
    public final void notifyCardVisible() {

        if (floatingAdvertManager != null) {
            floatingAdvertManager.resume();
        }
        // 通知当前显示的卡片页面可见
        if (adapter != null && viewPager != null) {
            if (adapter.getCount() != 0) {
                CachedFragmentPagerAdapter cardPagerAdapter = adapter;
                ViewPager tabViewPager = viewPager;
                Fragment fragment1 = (Fragment) cardPagerAdapter.instantiateItem(tabViewPager, tabViewPager.getCurrentItem());
                if (fragment1 != null && fragment1 instanceof FragmentVisibilityListener) {
                    ((FragmentVisibilityListener) fragment1).visible();
                    if (fragment1 instanceof ZJHomeCardFragment)
                        ((ZJHomeCardFragment) fragment1).loadData();
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjtiku_home_fragment, container, false);
    }

    /**
     * stopAnimation(true) clears the previous video before the new one is set. setLoops(0) makes
     * the SVGA player repeat the video without end.
     */
    public final void playPintuanVideo(SVGAVideoEntity videoItem) {
        pintuanImage.stopAnimation(true);
        pintuanImage.setVideoItem(videoItem);
        pintuanImage.setLoops(0);
        pintuanImage.startAnimation();
    }

    /**
     * Plays `before` once (loops set to 1). The callback's onFinished then starts `after` as an
     * endless loop through playPintuanVideo. The callback stays set on the view.
     */
    public final void playPintuanSequence(SVGAVideoEntity before, SVGAVideoEntity after) {
        pintuanImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                playPintuanVideo(after);
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        pintuanImage.setLoops(1);
        pintuanImage.setVideoItem(before);
        pintuanImage.startAnimation();
    }

    /**
     * Reloads from scratch and selects the first tab. Used by the retry text and by
     * TargetChangedEvent.
     */
    public final void reloadHomeData() {
        loadHomeData(0);
    }

    /**
     * Clears the refresh flag on every card fragment the old adapter holds, then drops the
     * adapter. The pager gets an empty adapter so no old cards stay visible while loading. tabPos
     * is the page rebuildCards will select once the title data has arrived.
     */
    public final void loadHomeData(final int tabPos) {

        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment fragment = adapter.getFragment(i);
                if (fragment instanceof ZJHomeCardFragment) {
                    ((ZJHomeCardFragment) fragment).clearRefreshFlag();
                }
            }
        }
        adapter = null;
        viewPager.setAdapter(new CardPagerAdapter(getActivity(), getChildFragmentManager(), new ArrayList<>()));

        // The whole chain runs on Schedulers.io because buildHomeTitle makes blocking execute()
        // calls. Results are delivered on the main thread, where the views are touched.
        QuizApi.getInstance().getUserConfigAll().flatMap(new Function<BaseRsp<UserConfigAll>, ObservableSource<BaseRsp<HomeTitleBean>>>() {
            @Override
            public ObservableSource<BaseRsp<HomeTitleBean>> apply(BaseRsp<UserConfigAll> userConfigAllBaseRsp) throws Exception {
                // Any code other than 1 is passed on with its code and message only, so no title
                // is built.
                if (userConfigAllBaseRsp.getCode() != 1) {
                    BaseRsp<HomeTitleBean> baseRsp1 = new BaseRsp<>();
                    baseRsp1.setCode(userConfigAllBaseRsp.getCode());
                    baseRsp1.setMsg(userConfigAllBaseRsp.getMsg());
                    return Observable.just(baseRsp1);
                }

                UserConfigAll userConfigAll = userConfigAllBaseRsp.getData();
                final List<TargetSubject> target_subjects = userConfigAll.subjectExts;
                final UserTargetConfig userTargetConfig = userConfigAll.userInfoPro;
                final List<TargetSchool> mTargetSchools = userConfigAll.schoolSections;
                final List<TargetType> mTargetTypes = userConfigAll.examDirections;
                List<BannerConfig> bannerConfig = userConfigAll.bannerTikuInfos;
                // 缓存banner配置
                if (bannerConfig != null) {
                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_banner_config", bannerConfig);
                } else {
                    SpCache.remove("sp_name_zhaojiao", "sp_zj_key_banner_config");
                }

                List<TabConfigBean> tabConfigBeans = userConfigAll.tab2;
                if (tabConfigBeans != null) {
                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_tab_config", tabConfigBeans);
                }

                if (mTargetTypes != null) {
                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_exam_directions", mTargetTypes);
                }

                SpCache.put("sp_name_zhaojiao", "sp_zj_key_year", userConfigAll.pastPaperYear);

                // When the response carries subjects, the user config is saved and the title is
                // built at once. Otherwise the last saved config is used as a fallback.
                if (target_subjects != null && target_subjects.size() != 0) {
                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", userTargetConfig);
                    return Observable.just(buildHomeTitle(target_subjects, userTargetConfig, mTargetSchools, mTargetTypes));
                } else {
                    final UserTargetConfig userTargetConfig1 = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
                    // With no saved config either, the user has never chosen a target. The
                    // sentinel message "msg_never_select" is sent with code 1, so it reaches
                    // handleData as data.
                    if (userTargetConfig1 == null) {
                        BaseRsp<HomeTitleBean> baseRsp1 = new BaseRsp<>();
                        baseRsp1.setMsg("msg_never_select");
                        baseRsp1.setCode(1);
                        return Observable.just(baseRsp1);
                    } else {
                        // Fetches the subject list for the saved target ids and builds the title
                        // from it, reusing the schools and directions from this response.
                        return QuizApi.getInstance().getCourseInfos(userTargetConfig1.examDirect, userTargetConfig1.schoolSection, userTargetConfig1.provinceId, userTargetConfig1.subject)
                                .map(new Function<BaseRsp<List<TargetSubject>>, BaseRsp<HomeTitleBean>>() {
                                    @Override
                                    public BaseRsp<HomeTitleBean> apply(BaseRsp<List<TargetSubject>> listBaseRsp) throws Exception {
                                        return buildHomeTitle(listBaseRsp.getData(), userTargetConfig1, mTargetSchools, mTargetTypes);
                                    }
                                });
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .H(new EventConsumer<CancelHandle>() {
                    @Override
                    public void accept(CancelHandle disposable) throws Exception {
                        getDialogManager().showProgress(getFbActivity(), "");
                    }
                })
                .subscribe(new ApiObserverCommon<BaseRsp<HomeTitleBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        // Shows the retry text. Its click handler, set in setupListeners, hides it
                        // and calls reloadHomeData.
                        e.printStackTrace();
                        getDialogManager().dismissProgress();
                        loading_text.setVisibility(View.VISIBLE);
                        loading_text.setText("加载失败，点击重试");
                    }

                    @Override
                    public void handleData(BaseRsp<HomeTitleBean> homeTitleBeanBaseRsp) {
                        // Compares against the sentinel set in the flatMap above. In that case the
                        // user is sent to target setting without a back option instead of filling
                        // the title.
                        if ("msg_never_select".equals(homeTitleBeanBaseRsp.getMsg())) {
                            openTargetSettingNoBack();

                        } else {
                            loading_text.setVisibility(View.GONE);
                            viewSubjectName.setText(homeTitleBeanBaseRsp.getData().targetTypeName);
                            viewSchoolChoose.setText(homeTitleBeanBaseRsp.getData().schoolName);
                            // The pager is rebuilt only here, after buildHomeTitle has saved the
                            // courses and the current quiz that rebuildCards reads.
                            showHomePopups(tabPos);
                        }
                    }
                });
    }

    /**
     * Called for each ViewMoreRefreshEvent to restore the visibilities saved when the more menu
     * opened.
     */
    public void refreshMoreButtons() {
        viewMore.setVisibility(viewMoreVisibility);
        viewMoreDes.setVisibility(viewMoreDesVisibility);
    }

    // 拼团
    public final void applyPintuanConfig(GroupConfig config) {
        // A null config or a config with onOff false hides the area. Otherwise the floating advert
        // is hidden, so only one of the two is shown.
        if (config == null || !config.onOff) {
            pintuanArea.setVisibility(View.GONE);
        } else {
            if (floatingAdvertManager != null) {
                floatingAdvertManager.hide();
            }
            pintuanArea.setVisibility(View.VISIBLE);
            pintuanClose.setOnClickListener(v -> {
                EventLogger.logEventWithId(60011201L);
                pintuanArea.setVisibility(View.GONE);
            });
            pintuanImage.setOnClickListener(v -> {
                // When GroupBuyManager says to intercept, the tap is handed to intercept and no
                // event is logged. Otherwise the event is logged and the group-buy route is
                // opened.
                if (GroupBuyManager.getInstance().shouldIntercept()) {
                    GroupBuyManager.intercept(getFbActivity(), false);
                } else {
                    EventLogger.logEventWithId(60011200L);
                    Router.getInstance().open(getContext(), "/group/buy/home");
                }
            });
            showPintuanBanner(config.title);

        }
    }

    public final void setupListeners() {
        // The same handler serves both search views. The card comes from the selected tab and its
        // title is logged when it exists. Search opens only when there is a card, with that card's
        // prefix and course list.
        View.OnClickListener onClickListener = v -> {
            if (adapter == null) return;
            Card card = adapter.getCard(tabLayout.getSelectedTabPosition());
            if (card == null) {
                EventLogger.logEventWithId(10010200L);
            } else {
                EventLogger.logEventWithId(10010200L, "目标考试类别", card.genCardTitle());
            }
            if (card != null) {
                CourseNavigator.openSearch(card.getCourseSetPrefix(),
                        getActivity(), card.courseList);
            }
        };
        viewSearch.setOnClickListener(onClickListener);
        viewSearchDes.setOnClickListener(onClickListener);

        View.OnClickListener onMoreClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;

                // A tap on viewMore also expands the app bar and passes type 0. Any other view
                // passes type 1. The tap is saved in SpCache so setupViews skips the breathing
                // animations from then on, and both running animations are stopped now.
                int type = 0; //0 top,1des

                if (v.getId() == R.id.viewMore) {
                    viewTop.setExpanded(true);
                } else {
                    type = 1;
                }
                openMoreMenu(type);
                SpCache.put("sp_name_zhaojiao", "sp_zj_key_more_item_click", true);
                viewMoreAnim.stopAnimation();
                viewMoreDesAnim.stopAnimation();

            }
        };
        viewMore.setOnClickListener(onMoreClick);
        viewMoreDes.setOnClickListener(onMoreClick);

        // Opens target setting with the default back behaviour, unlike openTargetSettingNoBack.
        viewSubjectChooseArea.setOnClickListener(v -> {
            Router.getInstance().open(getContext(), "/zjAccount/studyTargeSet");
        });
        loading_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading_text.setVisibility(View.GONE);
                reloadHomeData();
            }
        });

        // On each user change the popup needs quizName. When quizName is empty it is taken from
        // the province config for the current provinceId, with a progress dialog shown until the
        // reply. On failure only the progress dialog is dismissed and no popup appears.
        userChangeSubscription = RxEventBus.getInstance().observe(UserChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer<UserChangedEvent>() {
                    @Override
                    public void accept(UserChangedEvent event) throws Exception {
                        if (TextUtils.isEmpty(quizName)) {
                            QuizApi.getInstance().getProvinceConfig(provinceId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .H(new EventConsumer<CancelHandle>() {
                                        @Override
                                        public void accept(CancelHandle disposable) throws Exception {
                                            getDialogManager().showProgress(getActivity(), "");
                                        }
                                    })
                                    .subscribe(new EventConsumer<BaseRsp<UserTargetConfigs>>() {
                                        @Override
                                        public void accept(BaseRsp<UserTargetConfigs> userTargetConfigsBaseRsp) throws Exception {
                                            quizName = userTargetConfigsBaseRsp.getData().name;
                                            showChangePopup();
                                            getDialogManager().dismissProgress();
                                        }
                                    }, new EventConsumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            getDialogManager().dismissProgress();

                                        }
                                    });
                        } else {
                            showChangePopup();

                        }
                    }
                });

        // Opens the more menu when the host is HomeActivity and its tab is ready. Type 1 is used
        // when viewMoreDes is visible. Otherwise the app bar is expanded and type 0 is used, the
        // same as tapping the two buttons.
        homeTabSubscription = RxEventBus.getInstance().observe(HomeActivatedEvent.class).subscribe(new EventConsumer<HomeActivatedEvent>() {
            @Override
            public void accept(HomeActivatedEvent homeActivatedEvent) throws Exception {
                if (adapter == null) {
                    return;
                }
                if (!(getActivity() instanceof HomeActivity)) {
                    return;
                }

                if (((HomeActivity) getActivity()).isTabReady()) {
                    int type = 0;
                    if (viewMoreDes.getVisibility() == View.VISIBLE) {
                        type = 1;
                    } else {
                        viewTop.setExpanded(true);
                    }
                    openMoreMenu(type);
                }
            }
        });
        moreRefreshSubscription = RxEventBus.getInstance().observe(ViewMoreRefreshEvent.class).subscribe(new EventConsumer<ViewMoreRefreshEvent>() {
            @Override
            public void accept(ViewMoreRefreshEvent viewMoreRefreshEvent) throws Exception {
                refreshMoreButtons();
            }
        });

        // When a tab is selected, the card fragment at the pager's current item is asked to load
        // its card with this fragment passed in. The click is also logged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment instanceof ZJHomeCardFragment) {
                    ((ZJHomeCardFragment) fragment).loadCard(ZJHomeFragment.this);
                }
                EventTracker2.getInstance().trackClick(tab.view, "home.practice");
                EventLogger.logEventWithId(10010400L);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Built once by showChangePopup and reused, so its listeners are attached only once.
     */
    public PopupWindow popupWindow;

    /**
     * On the first call this builds a full-screen, focusable popup. The BitmapDrawable background
     * together with setOutsideTouchable lets a touch outside dismiss it. The right button posts
     * TargetChangedEvent, which calls reloadHomeData through the subscription from initHomeData.
     */
    public final void showChangePopup() {
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.app_tikuhome_change_pop_item, viewRoot, false);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popView.findViewById(R.id.viewRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxEventBus.getInstance().post(new TargetChangedEvent());
                    popupWindow.dismiss();
                }
            });
            popupTitleText = popView.findViewById(R.id.viewTitle);
            popupContentText = popView.findViewById(R.id.viewContent);
            popupLeftText = popView.findViewById(R.id.viewLeft);
            popupLeftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The left button keeps the current choice. It requests the target configs for
                    // the stored ids and, when subjects come back, saves those ids as the user
                    // config and refreshes the banner cache. Success and error both post
                    // TargetChangedEvent, so the home data reloads either way.
                    examSubscription = QuizApi.getInstance().getUserTargetConfigs(examDirect, schoolSection, subject, provinceId, cityId)
                            .map(new Function<BaseRsp<UserTargetConfigs>, BaseRsp<UserTargetConfigs>>() {
                                @Override
                                public BaseRsp<UserTargetConfigs> apply(BaseRsp<UserTargetConfigs> listBaseRsp) throws Exception {
                                    // A reply with a code other than 1 is passed on unchanged and
                                    // nothing is cached.
                                    if (listBaseRsp.getCode() != 1) {
                                        return listBaseRsp;
                                    }
                                    UserTargetConfigs userTargetConfigs = listBaseRsp.getData();
                                    if (userTargetConfigs != null && userTargetConfigs.subjectExts != null && userTargetConfigs.subjectExts.size() != 0) {
                                        UserTargetConfig userConfig = new UserTargetConfig();
                                        userConfig.examDirect = examDirect;
                                        userConfig.schoolSection = schoolSection;
                                        userConfig.subject = subject;
                                        userConfig.provinceId = provinceId;
                                        userConfig.cityId = cityId;
                                        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", userConfig);
                                        List<BannerConfig> bannerConfig = userTargetConfigs.bannerTikuInfo;
                                        if (bannerConfig != null) {
                                            SpCache.put("sp_name_zhaojiao", "sp_zj_key_banner_config", bannerConfig);
                                        } else {
                                            SpCache.remove("sp_name_zhaojiao", "sp_zj_key_banner_config");
                                        }
                                        return listBaseRsp;
                                    }
                                    return null;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .H(new EventConsumer<CancelHandle>() {
                                @Override
                                public void accept(CancelHandle disposable) throws Exception {
                                    getDialogManager().showProgress(getActivity(), "");
                                }
                            })
                            .subscribe(new EventConsumer<BaseRsp<UserTargetConfigs>>() {
                                @Override
                                public void accept(BaseRsp<UserTargetConfigs> listBaseRsp) throws Exception {
                                    RxEventBus.getInstance().post(new TargetChangedEvent());
                                }
                            }, new EventConsumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    RxEventBus.getInstance().post(new TargetChangedEvent());
                                }
                            });
                }
            });

        }
        // The texts are set on every call so they show the current quizName. The popup is shown
        // only if it is not already on screen.
        popupTitleText.setText(Html.fromHtml("您的特训营目标考试为<font color=\"#3C7CFC\"> 全国通用 </font>，是否将题目目标也切换为全国？"));
        popupLeftText.setText("仍选择" + quizName);
        String content = "<font color=\"#FF6D25\">注：</font>选择" + quizName + "的题目练习可能会对特训营预测分造成影响";
        popupContentText.setText(Html.fromHtml(content));
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(viewRoot, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Decodes the asset asynchronously. On success it loops 99999 times, which is effectively
     * without end. Decode errors are ignored, and exceptions thrown while starting the decode are
     * only printed.
     */
    public final void playSvgaAnim(String file, final SVGAImageView target) {
        try {
            SVGAParser parser = new SVGAParser(AppContextHolder.getContext());
            parser.decodeFromAssets(file, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SvgaDrawable drawable1 = new SvgaDrawable(videoItem);
                    //加载svga文件到界面上
                    target.setImageDrawable(drawable1);
                    target.setLoops(99999);//传入重复次数
                    //开始动画
                    target.startAnimation();
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog gets the card at the pager's current item plus the type. The "more item" flag is
     * cleared, and the click is logged with the selected tab's card title when there is one. Last,
     * both more buttons are hidden and their visibility saved for refreshMoreButtons.
     */
    public final void openMoreMenu(int type) {
        Bundle bundle = new Bundle();
        CardPagerAdapter adapter = (CardPagerAdapter) viewPager.getAdapter();
        bundle.putParcelable(Card.class.getName(), adapter.getCard(viewPager.getCurrentItem()));
        bundle.putInt("type", type);
        getFbActivity().getDialogManager().showDialog(ZJHomeMoreMenuFragment.class, bundle);
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_more_item", false);

        Card card = this.adapter.getCard(tabLayout.getSelectedTabPosition());
        if (card == null) {
            EventLogger.logEventWithId(10010300L);
        } else {
            EventLogger.logEventWithId(10010300L, "目标考试类别", card.genCardTitle());
        }
        hideMoreButtons();
    }


    /**
     * The canBack=false query keeps the user from leaving target setting without choosing.
     */
    public final void openTargetSettingNoBack() {
        Router.getInstance().open(getContext(), "/zjAccount/studyTargeSet?canBack=false");
    }

    /**
     * Rebuilds the pager first, whatever happens next. The follow-up requests need the saved user
     * config and are skipped without it.
     */
    public final void showHomePopups(final int currentTab) {
        rebuildCards(currentTab);

        final UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);

        if (userTargetConfig == null) {
            return;
        }
        HomeRequestService.getInstance().getHomeRequests("", userTargetConfig.examDirect, userTargetConfig.provinceId, userTargetConfig.schoolSection, userTargetConfig.subject, String.valueOf(1), 0)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<ZJHomeRequestBean>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<ZJHomeRequestBean>> listBaseRsp) {
                        // Only the first home request is checked, and only when its type is 1; its
                        // data is parsed as an exam popup.
                        if (listBaseRsp.getData() != null && listBaseRsp.getData().size() > 0) {
                            ZJHomeRequestBean zjHomeRequestBean = listBaseRsp.getData().get(0);
                            if (zjHomeRequestBean.type == 1) {
                                final ZJHomeExamPopBean zjHomeExamPopBean = JsonParser2.getGson().fromJson(zjHomeRequestBean.data, ZJHomeExamPopBean.class);
                                int version = SpCache.get("sp_name_zhaojiao", "sp_zj_key_exmpop_version", 0);
                                // A popup is shown only when its version is higher than the stored
                                // one, which defaults to 0, and the new version is stored right
                                // away. For example, with 2 stored, version 3 is shown and 3
                                // saved, and version 3 will not show again.
                                if (zjHomeExamPopBean != null && zjHomeExamPopBean.version > version) {
                                    // 弹窗
                                    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                                    b.setDialogManager(getDialogManager());
                                    b.setMessage(zjHomeExamPopBean.tip);
                                    b.setNegativeButton(zjHomeExamPopBean.cancelTxt);
                                    b.setPositiveButton(zjHomeExamPopBean.submitTxt);
                                    b.setListener(new AlertDialog.Listener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The positive button opens target setting with the
                                            // popup's exam direction preselected.
                                            EventTracker.getInstance().trackEvent("tc_home_change");
                                            Router.getInstance().open(getContext(), "/zjAccount/studyTargeSet?examDirectionDefault=" + zjHomeExamPopBean.examDirect);
                                        }
                                    });
                                    b.setCancelable(true);
                                    b.build().show();
                                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_exmpop_version", zjHomeExamPopBean.version);
                                    EventTracker.getInstance().trackEvent("tc_home_pop");
                                }
                            }
                        }
                    }
                });

        // 只请求一次就行
        if (!SpCache.get("sp_name_zhaojiao", "sp_zj_key_assist", false)) {
            ApiClient.getInstance()
                    .getAssistantEntrance("18",
                            AppRuntime.getInstance().getCourseSetPrefix(),
                            QuizCache.getInstance().getQuizId(),
                            CourseManager.getInstance().getCurrentPrefix()
                    )
                    .subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(getActivity()) {
                        @Override
                        public void handleData(BaseRsp<AssistantEntranceInfo> baseRsp) {
                            if (baseRsp != null && baseRsp.getData() != null
                                    && baseRsp.getData().isShow()) {
                                String placeHolder = baseRsp.getData().getLink();
                                if (!TextUtils.isEmpty(placeHolder)) {
                                    Router.getInstance().open(getActivity(), placeHolder);
                                }
                            }
                            SpCache.put("sp_name_zhaojiao", "sp_zj_key_assist", true);
                        }
                    });
        }
    }

    /**
     * Hides the cards when the broadcast names a home tab other than "exercise" while this
     * fragment is not hidden.
     */
    @Override
    public PageConfig createPageConfig() {
        PageConfig config = super.createPageConfig();
        // 切换到其他首页tab且当前页未隐藏时，隐藏卡片
        config.register("home.tab.click",
                intent -> {
                    String string = intent.getStringExtra("home.tab.name");
                    if (!"exercise".equals(string) && !isHidden()) {
                        hideCards();
                    }
                });
        return config;
    }

    /**
     * Runs on the io thread inside loadHomeData's flatMap, and its two execute() calls block. The
     * subject list must not be empty, because prefix, quiz id and course id are read from its
     * first item. As side effects it stores the target ids in fields and sets quizName, the
     * current quiz, course set, courses and selected course that rebuildCards reads later.
     */
    public final BaseRsp<HomeTitleBean> buildHomeTitle(List<TargetSubject> target_subjects,
                                                  final UserTargetConfig userTargetConfig,
                                                  List<TargetSchool> schoolSections, List<TargetType> examDirections) throws RequestAbortedException, ApiException {
        provinceId = userTargetConfig.provinceId;
        cityId = userTargetConfig.cityId;
        examDirect = userTargetConfig.examDirect;
        subject = userTargetConfig.subject;
        schoolSection = userTargetConfig.schoolSection;

        String coursePrefix = target_subjects.get(0).tikuCoursetPrefix;
        int quizId = target_subjects.get(0).quizId;
        int courseId = target_subjects.get(0).tikuCoursetId;

        // The favourites are fetched synchronously and cached, so rebuildCards can find the
        // favourite that matches without another request.
        List<FavoriteQuiz> favoriteQuizzes = (List) FavoriteQuizRepository.getInstance().listFavoriteQuizzes(coursePrefix).execute();
        FavoriteQuizCache.getInstance().setFavoriteQuizzes(favoriteQuizzes);

        List<CourseWithConfig> mCourseConfigs = (List) UserApiFactory.createApi().getCourses(coursePrefix, quizId, CacheHeaders.maxAge(1L)).execute();


        // Builds one CourseWithConfig per subject. type and topColumn are copied from the first
        // fetched course with the same id, and stay unset when none matches or the fetch returned
        // null.
        List<CourseWithConfig> mCourseWithConfig = new ArrayList<>();
        for (int i = 0; i < target_subjects.size(); i++) {
            CourseWithConfig image = new CourseWithConfig();
            image.setId(target_subjects.get(i).tikuId);
            image.setName(target_subjects.get(i).name);
            image.setPrefix(target_subjects.get(i).tikuPrefix);
            image.courseSubjectId = String.valueOf(target_subjects.get(i).id);
            if (mCourseConfigs != null) {
                for (int j = 0; j < mCourseConfigs.size(); j++) {
                    if (mCourseConfigs.get(j).getId() == image.getId()) {
                        image.type = mCourseConfigs.get(j).type;
                        image.topColumn = mCourseConfigs.get(j).topColumn;
                        break;
                    }
                }
            }
            image.typeCommon = (int) target_subjects.get(i).type;
            mCourseWithConfig.add(image);
        }

        // Picks the favourite whose course id and quiz id match the first subject, if there is
        // one.
        FavoriteQuiz quiz = null;
        if (favoriteQuizzes != null && favoriteQuizzes.size() > 0) {
            for (FavoriteQuiz q : favoriteQuizzes) {
                if (q.equals(courseId, quizId)) {
                    quiz = q;
                    break;
                }
            }
        }

        Quiz curQuiz = null;
        // A matching favourite supplies the quiz and switches the course set and the ke course set
        // to that favourite's.
        if (quiz != null) {
            curQuiz = quiz.getQuiz();
            // 切换到匹配的课程集
            AppRuntime.getInstance().setCourseSet(quiz.getCourseSet());
            KeCourseSetManager.getInstance().setKeCourseSet(quiz.getKeCourseSet());
        }

        //缓存Quiz
        quizName = "";
        if (curQuiz == null) {
            curQuiz = new Quiz(quizId, quizName);
        }
        QuizCache.getInstance().setQuiz(curQuiz);
        User u = UserManager.getInstance().getUser();
        if (u != null) {
            u.setQuiz(curQuiz);
            UserManager.getInstance().saveUser(u);
        }

        // 取题库名称中"-"之前的部分
        if (quiz != null && quiz.getQuiz() != null) {
            String[] quizStrs = quiz.getQuiz().getName().split("-");
            if (quizStrs.length > 0) {
                quizName = quizStrs[0];
            }
        }

        // Read after setCourseSet above, so it reflects the favourite's course set when one
        // matched.
        int courseSetId = AppRuntime.getInstance().getCourseSetId();

        //添加定制科目
        CourseManager.getInstance().saveCourses(courseSetId, quizId, mCourseWithConfig);

        //上次选择的科目
        int selectTiCourseId = CourseManager.getInstance().getCurrentCourseId(courseSetId, quizId);
        // 0 stands for "not found". The last selected course is kept if it is still in the list,
        // otherwise the first course is used. For courses [5, 12], a stored 12 stays 12 and a
        // stored 7 becomes 5.
        int selectTiCourse = 0;

        //判断上次选择的科目是否存在
        for (CourseWithConfig courseWithConfig : mCourseWithConfig) {
            if (courseWithConfig.getId() == selectTiCourseId) {
                selectTiCourse = selectTiCourseId;
                break;
            }
        }
        //如果上次的科目不存在，选中科目列表中的第一个。
        if (selectTiCourse == 0) {
            selectTiCourse = mCourseWithConfig.get(0).getId();
        }

        CourseManager.getInstance().setCurrentCourseId(selectTiCourse);

        // Default names are used when no exam direction key or school section id matches, or when
        // those lists are null. Both chosen names are cached.
        String examName = "启明考试";

        for (int i = 0; examDirections != null && i < examDirections.size(); i++) {
            if (examDirections.get(i).key == userTargetConfig.examDirect) {
                examName = examDirections.get(i).value;
                break;
            }
        }
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_examdirection_name", examName);

        String schoolName = "学校";
        for (int i = 0; schoolSections != null && i < schoolSections.size(); i++) {
            if (schoolSections.get(i).id == userTargetConfig.schoolSection) {
                schoolName = schoolSections.get(i).name;
                break;
            }
        }
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_schoolsection_name", schoolName);

        // Code 1 with the exam and school names, which handleData writes into the title views.
        BaseRsp<HomeTitleBean> baseRsp = new BaseRsp<>();
        baseRsp.setCode(1);
        HomeTitleBean homeTitleBean = new HomeTitleBean();
        homeTitleBean.schoolName = schoolName;
        homeTitleBean.targetTypeName = examName;
        baseRsp.setData(homeTitleBean);

        return baseRsp;
    }


    /**
     * Restores the tab position saved under "tab_pos". Views are set up before listeners and
     * listeners before loading, so the retry text, tab listener and event subscriptions exist
     * before data arrives.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int currentTab = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey("tab_pos")) {
            currentTab = savedInstanceState.getInt("tab_pos");
        }
        setupViews();
        setupListeners();
        initHomeData(currentTab);
        PageTracker.track("home_ti_page");
    }

    /**
     * The TargetChangedEvent subscription reloads from tab 0 on every target change. It is created
     * here once, and a second call would add another one.
     */
    public final void initHomeData(int currentTab) {

        // 目标改变后重新加载首页数据
        resetSubscription = RxEventBus.getInstance().observe(TargetChangedEvent.class).subscribe(new EventConsumer<TargetChangedEvent>() {
            @Override
            public void accept(TargetChangedEvent targetChangedEvent) throws Exception {
                reloadHomeData();
            }
        });
        loadHomeData(currentTab);

    }

    /**
     * Only request code 1 with a RESULT_OK intent is handled. A non-empty "pic_path" extra opens
     * picture search with "ZJ".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String picPath;
            switch (requestCode) {
                case 1:
                    picPath = data.getStringExtra("pic_path");
                    if (!StringUtils.isEmpty(picPath)) {
                        CourseNavigator.openPictureSearch(getContext(), "ZJ", picPath);
                    }
                    break;
            }
        }
    }

    /**
     * Creates the floating advert manager that the visibility callbacks use. Outside the DAY theme
     * both more-button containers are dimmed to 0.3 alpha. Any more-menu dialog still held by the
     * dialog manager is dismissed.
     */
    public final void setupViews() {
        AppBarUtils.setup(viewTop);
        floatingAdvertManager = new FloatingAdvertManager(getFbActivity());

        if (ThemeManager.getInstance().getThemePlugin().getTheme() == ThemePlugin.THEME.DAY) {
            viewMoreDesContainer.setAlpha(1.0f);
            viewMoreContainer.setAlpha(1.0f);
        } else {
            viewMoreDesContainer.setAlpha(0.3f);
            viewMoreContainer.setAlpha(0.3f);
        }
        // 点击过更多按钮后不再播放呼吸动画
        boolean clicked = SpCache.get("sp_name_zhaojiao", "sp_zj_key_more_item_click", false);
        if (!clicked) {
            playSvgaAnim(topWaveAnimFile, viewMoreAnim);
            playSvgaAnim(middleWaveAnimFile, viewMoreDesAnim);
        }
        getFbActivity().getDialogManager().dismissDialog(ZJHomeMoreMenuFragment.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resetSubscription != null && !resetSubscription.isDisposed()) {
            resetSubscription.dispose();
        }
        if (userChangeSubscription != null && !userChangeSubscription.isDisposed()) {
            userChangeSubscription.dispose();
        }
        if (examSubscription != null && !examSubscription.isDisposed()) {
            examSubscription.dispose();
        }
        if (homeTabSubscription != null && !homeTabSubscription.isDisposed()) {
            homeTabSubscription.dispose();
        }

        if (moreRefreshSubscription != null && !moreRefreshSubscription.isDisposed()) {
            moreRefreshSubscription.dispose();
        }
    }

    @Override
    public String getPageName() {
        return "tc_home";
    }

    @Override
    public boolean isActive() {
        return isResumed();
    }

    @Override
    public boolean isPaused() {
        return !isResumed();
    }

    /**
     * Saves the pager's current item under the key onActivityCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab_pos", viewPager.getCurrentItem());
    }

    /**
     * Passes the new card to the advert manager when both are non-null.
     */
    public void onCardChanged(Card curCard) {
        if (floatingAdvertManager != null && curCard != null) {
            floatingAdvertManager.updateCard(curCard);
        }
    }


    /**
     * Saves the current visibilities before hiding. INVISIBLE keeps the buttons' layout space, so
     * nothing shifts while the menu is open.
     */
    public void hideMoreButtons() {

        viewMoreVisibility = viewMore.getVisibility();
        viewMoreDesVisibility = viewMoreDes.getVisibility();

        viewMore.setVisibility(View.INVISIBLE);
        viewMoreDes.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on every resume, so the group-buy area follows the latest config. A failed request
     * hides the area.
     */
    public final void loadPintuanConfig() {
        HomeRequestService.getInstance().getGroupConfig().subscribe(new ApiObserverNew<BaseRsp<GroupConfig>>() {
            @Override
            public void dispatchError(Throwable t) {
                pintuanArea.setVisibility(View.GONE);
            }

            @Override
            public void handleData(BaseRsp<GroupConfig> groupConfigBaseRsp) {
                applyPintuanConfig(groupConfigBaseRsp.getData());
            }
        });
    }

    /**
     * The two assets are decoded in parallel and zip emits once both are done: index 0 is the
     * intro video and index 1 the loop. The banner text is set together with the animation start.
     * If either decode fails, the area is hidden.
     */
    public final void showPintuanBanner(String content) {
        Observable.zip(
                Observable.create(emitter -> new SVGAParser(getContext())
                        .decodeFromAssets("pintuan_visible.svga", new SvgaParseCallback(ZJHomeFragment.this, emitter), null)),
                Observable.create(emitter -> new SVGAParser(getContext())
                        .decodeFromAssets("pintuan_loop.svga", new SvgaParseCallback(ZJHomeFragment.this, emitter), null)),
                (img1, img2) -> new ArrayList<SVGAVideoEntity>() {{
                    add((SVGAVideoEntity) img1);
                    add((SVGAVideoEntity) img2);
                }}
        ).subscribe(objects -> {
            playPintuanSequence(objects.get(0), objects.get(1));
            viewPintuanContent.setText(content);
        }, e -> pintuanArea.setVisibility(View.GONE));
    }

    /**
     * Cards are marked visible only when this fragment is not hidden. The group-buy config is
     * reloaded on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            notifyCardVisible();

        }
        loadPintuanConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideCards();
    }

    /**
     * Hiding hides the cards. Showing again notifies the card only while resumed, because onResume
     * notifies in the other case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideCards();
        }
        else if (isResumed()){
            notifyCardVisible();
        }
    }

    /**
     * Uses getFragment rather than instantiateItem, so only a page that already exists is marked
     * invisible. The advert manager is paused in any case once the adapter exists.
     */
    public final void hideCards() {
        if (adapter == null) return;
        Fragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null&&fragment instanceof FragmentVisibilityListener){
            ((FragmentVisibilityListener)fragment).invisible();
        }
        if (floatingAdvertManager != null)
            floatingAdvertManager.pause();
    }

    /**
     * Kept so rebuildCards can remove the previous listener before adding a new one. Without this,
     * every rebuild would leave another listener on the pager.
     */
    private PageChangeListener pageChangeListener;

    /**
     * Finds the favourite that matches the current course set and quiz, then makes one card per
     * saved course. With no such favourite, or no courses, the list is empty and target setting
     * opens without back. An empty adapter is still installed. The offscreen limit equals the card
     * count, so every page stays alive; ViewPager raises values below 1 to its default.
     */
    public final void rebuildCards(int currentTab) {

        List<FavoriteQuiz> favoriteQuizzes = FavoriteQuizCache.getInstance().getFavoriteQuizzes();
        FavoriteQuiz quiz = null;
        if (favoriteQuizzes != null && favoriteQuizzes.size() > 0) {
            for (FavoriteQuiz q : favoriteQuizzes) {
                if (q.equals(AppRuntime.getInstance().getCourseSetId(), QuizCache.getInstance().getQuizId())) {
                    quiz = q;
                    break;
                }
            }
        }
        List<Card> dataList = new ArrayList<>();
        List<CourseWithConfig> courseList = CourseManager.getInstance().getCourses();
        CourseManager.getInstance().getCurrentCourseId();
        for (int i = 0; courseList != null && i < courseList.size() && quiz != null; i++) {
            Card card = new Card();
            card.favoriteQuiz = quiz;
            card.currentCourse = courseList.get(i).getId();
            card.courseList = courseList;
            dataList.add(card);
        }
        if (!EmptyChecker.isNotEmptyCollection(dataList)) {
            openTargetSettingNoBack();
        }


        adapter = new CardPagerAdapter(getActivity(), getChildFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(dataList.size());
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PageChangeListener(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setupWithViewPager(viewPager);

        // A saved position past the end falls back to the first tab: with 2 cards, a saved 3
        // becomes 0.
        if (currentTab >= dataList.size()) {
            currentTab = 0;
        }
        viewPager.setCurrentItem(currentTab);
    }

}
