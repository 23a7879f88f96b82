/*
 * Shows the home page for one exam direction: a list built from banners, menus, columns and
 * practice items, plus a floating advert. onViewCreated runs loadSelectedSubject, which fetches
 * the user config and resolves the chosen direction into examDirect. It then goes through
 * loadOrPickSubject, which either loads the page data or routes to the subject picker.
 * loadHomeData zips four requests into one KJHomeData for the adapter. Choosing a subject in the
 * popup sends a local broadcast back to onBroadcast, which clears the list and runs
 * loadSelectedSubject again.
 */
package com.vallenix.android.module.home.kj.kjhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.home.ti.FloatingAdvertManager;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.kjaccount.subject.bean.ExamDirectBean;
import com.vallenix.android.kjhome.databinding.KjhomePopSubjectChooseBinding;
import com.vallenix.android.module.home.kj.kjhome.bean.PractiseBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.uni.databinding.AppFragmentKjhomeBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;

import unnamed.ViewInflater;
import unnamed.ViewUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserManager;
import unnamed.KJHomeAdapter;
import unnamed.SpCache;
import unnamed.KJHomeData;
import unnamed.ScreenUtil;
import unnamed.FavoriteQuizCache;
import unnamed.RouteRequest;
import unnamed.WindowStatusBarHelper;
import unnamed.BannerApi;
import unnamed.BaseDialog;
import unnamed.Router;
import unnamed.AppRuntime;
import unnamed.BannerVersionApi;
import unnamed.QuizCache;
import unnamed.UserConfigHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.Callback2;
import unnamed.AdvertDialogLoader;
import unnamed.PractiseApi;
import io.reactivex.functions.Function4;
import unnamed.HomeMenuApi;
import unnamed.SubjectApi;
import unnamed.SubjectAdapter;
import unnamed.PageConfig;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonApiFactory;

public class KJHomeFragment extends BaseFragment {

    /**
     * Used for every view access below, from onViewCreated onward.
     */
    @ViewBinding
    public AppFragmentKjhomeBinding binding;

    public FloatingAdvertManager advertManager;
    /**
     * Last card built by bindFloatingAdvert; the dialog-advert callback reads this field rather
     * than a local copy, so a later rebuild changes which card it shows.
     */
    public Card card;

    /**
     * Created in initViews. bindClickListeners attaches its listeners to it, so initViews must run
     * first, as onViewCreated does.
     */
    public KJHomeAdapter adapter;

    /**
     * Current exam direction, or null until loadSelectedSubject resolves one. loadHomeContent, the
     * title click and the retry text all branch on this being null.
     */
    public ExamDirectBean examDirect;
    /**
     * True from the start of loadSelectedSubject until home data arrives. While it is true,
     * onResume and onHiddenChanged do not start another load.
     */
    public boolean loading;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflateBinding(this, BaseFragment.class, inflater, container, false);
    }

    // Loads the home page only when the current quiz is one of the favorites; otherwise asks for a subject.
    public final void loadOrPickSubject() {
        List<FavoriteQuiz> favoriteQuizList = FavoriteQuizCache.getInstance().getFavoriteQuizzes();
        FavoriteQuiz favoriteQuizInList = null;
        // A null or empty favorites list leaves favoriteQuizInList null, which sends the user to
        // the picker.
        if (favoriteQuizList != null && favoriteQuizList.size() > 0) {
            for (FavoriteQuiz favoriteQuiz : favoriteQuizList) {
                // Matches on the runtime's current id together with the current quiz id, and stops
                // at the first match.
                if (favoriteQuiz.equals(AppRuntime.getInstance().getCurrentId(),
                        QuizCache.getInstance().getCurrentQuizId())) {
                    favoriteQuizInList = favoriteQuiz;
                    break;
                }
            }
        }
        if (favoriteQuizInList == null) {
            openSubjectPicker();
        } else {
            loadHomeContent();
        }
    }

    /**
     * Uses the first favorite quiz as the card's quiz, so it expects at least one favorite. The
     * current course id falls back to 0 when no course is set.
     */
    public final Card buildCard() {
        Card card = new Card();
        card.favoriteQuiz = FavoriteQuizCache.getInstance().getFavoriteQuizzes().get(0);
        card.currentCourse = CourseManager.getInstance().getCurrentCourse() == null ? 0 : CourseManager.getInstance().getCurrentCourse().getId();
        card.courseList = CourseManager.getInstance().getCourseList();
        return card;
    }

    public final Observable<BannerData> loadBanner(final String coursePrefix) {
        // The banner is sized as screen width by width / 2.38 truncated; for example, a width of
        // 1080 gives a height of 453.
        final int width = ScreenUtil.getScreenWidth();
        final int height = (int) (width / 2.38);
        return Observable.create(new ObservableOnSubscribe<BannerData>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BannerData> emitter) throws Exception {
                // Both requests block inside the subscription, which runs on the io scheduler: the
                // banner version is fetched first because the banner request needs it. Only one
                // BannerData is emitted and the emitter is not completed, which is enough for the
                // zip below.
                TiRsp<BannerVersion> resp = BannerVersionApi.create(coursePrefix).getBannerVersion(coursePrefix).blockingFirst();

                TiRsp<BannerData> bannerDetail =
                        BannerApi.getInstance().getBanner(coursePrefix, 0, width, height,
                                resp.getData().getBannerVersion()).blockingFirst();
                emitter.onNext(bannerDetail.getData());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Needs examDirect to be set, which loadHomeContent checks before calling. Observable.zip
     * builds a KJHomeData only after each of the four sources has emitted, so an error in any one
     * of them ends the whole stream with that error instead of giving a partial page.
     */
    public final Observable<KJHomeData> loadHomeData() {
        final String coursetPrefix = examDirect.coursetPrefix;
        long examId = examDirect.id;
        final Observable<BannerData> bannerObservable = loadBanner(coursetPrefix);

        Observable<List<MenuInfo.MenuItem>> menuInfo = loadMenus(coursetPrefix);

        // The province id for the column request comes from the user target config stored in
        // shared preferences.
        UserTargetConfig config = (UserTargetConfig) SpCache.getObject(
                "sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);

        Observable<List<ColumnItemBean>> columnInfo = CommonApiFactory.createApi()
                .getColumnItems(config.provinceId, 0L, examId)
                .map(rsp -> {
                    return rsp.getData();
                })
                .subscribeOn(Schedulers.io());

        return Observable.zip(bannerObservable,
                menuInfo, columnInfo, loadPractise(examId), new Function4<BannerData, List<MenuInfo.MenuItem>,
                        List<ColumnItemBean>, List<PractiseBean>, KJHomeData>() {

                    @NonNull
                    @Override
                    public KJHomeData apply(@NonNull BannerData bannerData,
                                        @NonNull List<MenuInfo.MenuItem> menuItems,
                                        @NonNull List<ColumnItemBean> columnItemBeans,
                                        List<PractiseBean> practiseBeans) throws Exception {
                        KJHomeData homeData = new KJHomeData();
                        homeData.bannerData = bannerData;
                        homeData.menuItems = menuItems;
                        homeData.columnItems = columnItemBeans;
                        homeData.practises = practiseBeans;

                        return homeData;
                    }
                });
    }

    public final Observable<List<PractiseBean>> loadPractise(long examId) {
        return PractiseApi.getInstance().getPractises(examId).map(rsp -> {
            return rsp.getData();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only the home list of the returned menus is kept.
     */
    public final Observable<List<MenuInfo.MenuItem>> loadMenus(String mobilePrefix) {
        return HomeMenuApi.getInstance().getMenus(mobilePrefix).map(rsp -> {
            return rsp.getData().home;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        // Registers this fragment for the subject-chosen broadcast that SubjectSelectObserver
        // sends; it arrives in onBroadcast.
        pageConfig.registerBroadcast("boardcast_kjsubject_choose", this);
        return pageConfig;
    }

    /**
     * Returns the entry in examDirects whose id equals the user's chosen direction. It returns
     * null when the config or its list is null, or when nothing matches. The loop does not stop
     * early, so if ids repeat, the last match wins.
     */
    public final ExamDirectBean findExamDirect(ConfigBean userConfig) {
        ExamDirectBean examDirectBean = null;
        if (userConfig != null && userConfig.examDirects != null) {
            for (int i = 0; i < userConfig.examDirects.size(); i++) {
                if (userConfig.userInfoPro.examDirect == userConfig.examDirects.get(i).id) {
                    examDirectBean = userConfig.examDirects.get(i);
                }
            }
        }
        return examDirectBean;
    }

    public final void initViews() {
        binding.homeContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new KJHomeAdapter();
        binding.homeContent.setAdapter(adapter);
        // pauseFloatingAdvert and resumeFloatingAdvert check this for null before use.
        advertManager = new FloatingAdvertManager(getBaseActivity());
    }

    /**
     * Rebuilds the card on every call, binds it and loads the floating advert. It then requests a
     * dialog advert for the card's course prefix and quiz id, which the advert manager shows when
     * the callback fires.
     */
    public final void bindFloatingAdvert() {
        Card newCard = buildCard();
        card = newCard;
        advertManager.bindCard(newCard);
        advertManager.loadAdvert(card);
        AdvertDialogLoader.getInstance().requestAdvert(this, card.getCurrentCoursePrefix(), card.getQuizId(),
                advertDialogInfo -> {
                    advertManager.showAdvert(card, advertDialogInfo);
                });
    }

    public final void loadSelectedSubject() {
        // Set before the request so lifecycle callbacks skip loadHomeContent while this chain
        // runs. Only a successful home-data load clears it.
        loading = true;
        // The config reply is rewrapped as a BaseRsp with code 1. Its message is msg_never_select
        // when no direction has been chosen yet; otherwise its data is the matching
        // ExamDirectBean, which can be null. A failed reply keeps its own code and message.
        Observable<BaseRsp<ExamDirectBean>> favObservable =
                SubjectApi.getInstance().getAppConfig().flatMap(rsp -> {
                    BaseRsp<ExamDirectBean> newBaseRsp = new BaseRsp<>();
                    if (rsp.isSuccess()) {
                        ConfigBean userConfig = rsp.getData().propResultExt;
                        // The direction list is saved before the null check, so it is stored even
                        // when no direction has been chosen yet.
                        UserConfigHelper.saveExamDirections(userConfig);
                        newBaseRsp.setCode(1);
                        if (userConfig.userInfoPro == null) {
                            newBaseRsp.setMsg("msg_never_select");
                        } else {
                            UserConfigHelper.applyUserConfig(userConfig, false);
                            ExamDirectBean examDirect = findExamDirect(userConfig);
                            newBaseRsp.setData(examDirect);
                        }
                    } else {
                        newBaseRsp.setCode(rsp.getCode());
                        newBaseRsp.setMsg(rsp.getMsg());
                    }
                    return Observable.just(newBaseRsp);
                });

        favObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDialogManager().showProgress(getBaseActivity(), ""))
                .subscribe(new ApiObserverCommon<BaseRsp<ExamDirectBean>>(KJHomeFragment.this) {
                    @Override
                    public void handleData(BaseRsp<ExamDirectBean> rsp) {
                        // A direction that was never chosen and a chosen id missing from the list
                        // both open the subject picker.
                        if ("msg_never_select".equals(rsp.getMsg()) || rsp.getData() == null) {
                            openSubjectPicker();
                        } else {
                            binding.title.setText(rsp.getData().shortName);
                            examDirect = rsp.getData();
                            // Even with examDirect set, loadOrPickSubject still needs the current
                            // quiz to be a favorite before the page loads.
                            loadOrPickSubject();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        KJHomeFragment.this.getDialogManager().dismissProgress();
                        binding.loadingText.setVisibility(View.VISIBLE);
                        // This failure text also works as a retry button; its click handler is in
                        // bindClickListeners.
                        binding.loadingText.setText("加载失败，点击重试");
                    }
                });

    }

    public final void loadHomeContent() {
        // With no direction there is nothing to load, so only the progress dialog left by
        // loadSelectedSubject is dismissed.
        if (examDirect == null) {
            getDialogManager().dismissProgress();
            return;
        }
        bindFloatingAdvert();
        loadHomeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<KJHomeData>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        KJHomeFragment.this.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(KJHomeData homeFragData) {
                        adapter.setData(homeFragData);
                        adapter.notifyDataSetChanged();
                        // Cleared only here, so a failed home load leaves loading true, and later
                        // resumes do not reload on their own.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The error text appears only when the list is empty; a failed refresh
                        // over existing data keeps the old page on screen.
                        if (adapter.getData() == null) {
                            binding.loadingText.setVisibility(View.VISIBLE);
                            binding.loadingText.setText("加载失败，点击重试");
                        }
                    }
                });
    }

    public final void pauseFloatingAdvert() {
        if (advertManager != null) {
            advertManager.pause();
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("boardcast_kjsubject_choose".equals(intent.getAction())) {
            // The old page is cleared first, so that if the reload fails, loadHomeContent's error
            // handler finds no data and shows the retry text.
            adapter.setData(null);
            adapter.notifyDataSetChanged();

            loadSelectedSubject();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible while resumed and no load is running.
        if (!hidden && isResumed()) {
            if (!loading) {
                loadHomeContent();
            }
        }
        // The floating advert follows visibility: it pauses when hidden and resumes only when
        // shown while resumed.
        if (hidden) {
            pauseFloatingAdvert();
        } else if (isResumed()) {
            resumeFloatingAdvert();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseFloatingAdvert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reload rule as onHiddenChanged. On first start, loading is already true from
        // onViewCreated, so this does not start a second load.
        if (!isHidden()) {
            if (!loading) {
                loadHomeContent();
            }
        }
        if (!isHidden()) {
            resumeFloatingAdvert();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowStatusBarHelper.fitStatusBar(binding.titleContainer);
        initViews();

        // Runs after initViews because the load's callbacks use the adapter and the binding's
        // views.
        loadSelectedSubject();

        bindClickListeners();
    }

    public final void resumeFloatingAdvert() {
        if (advertManager != null) {
            advertManager.resume();
        }
    }

    public final void bindClickListeners() {
        // Hides the retry text, then retries whichever step failed: the subject lookup when no
        // direction is known, otherwise the page data.
        binding.loadingText.setOnClickListener(view -> {
            binding.loadingText.setVisibility(View.GONE);
            if (examDirect == null) {
                loadSelectedSubject();
            } else {
                loadHomeContent();
            }
        });

        // The popup reads examDirect.id to preselect a row, so it opens only once a direction is
        // known.
        binding.title.setOnClickListener(view -> {
            if (examDirect == null) {
                return;
            }
            showSubjectChoosePopup();
        });

        // Guests are routed to the login page instead of sending a request. Other users send a
        // remind request for the column and the current direction, and BookingObserver handles the
        // reply and dismisses the progress shown on subscribe.
        Callback2<ColumnItemBean> bookingCallback = column -> {
            if (UserManager.getInstance().isGuest()) {
                Router router = Router.getInstance();
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath("/login/router");
                builder.addExtra("com.vallenix.android.log.event.original_button", "登录注册");
                router.navigate(getContext(), builder.build());
                return;
            }
            CommonApiFactory.createApi().remind(column.id, examDirect.id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> getDialogManager().showProgress(getBaseActivity(), ""))
                    .subscribe(new BookingObserver(KJHomeFragment.this, this, column));

        };
        adapter.setRemindListener(bookingCallback);

        Callback2<ColumnItemBean> episodeCallback = column -> {
            if (UserManager.getInstance().isGuest()) {
                Router router = Router.getInstance();
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath("/login/router");
                builder.addExtra("com.vallenix.android.log.event.original_button", "登录注册");
                router.navigate(getContext(), builder.build());
                return;
            }

            // Statuses 2, 0 and 4 each show only a toast; any other status requests the episode,
            // and EpisodeObserver handles the reply.
            if (column.status == 2) {
                ToastUtils.showShort("课程回放正在生成中，小可爱稍后再来吧～");
            } else if (column.status == 0) {
                ToastUtils.showShort("课程暂未开播，小可爱稍后再来吧～");
            } else if (column.status == 4) {
                ToastUtils.showShort("课程已过期");
            } else {
                CommonApiFactory.createApi().getEpisode(column.id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> getDialogManager().showProgress(getBaseActivity(), ""))
                        .subscribe(new EpisodeObserver(KJHomeFragment.this, this, column));
            }
        };
        adapter.setEpisodeListener(episodeCallback);
    }

    @Override
    public String getPageId() {
        return "tc_home";
    }

    /**
     * Opens a non-cancelable dialog listing the saved exam directions. Picking one sends
     * selectExamDirect, then saves and applies the returned config on io. The popup's loading
     * overlay stays visible while the request runs, and SubjectSelectObserver handles the reply.
     */
    public final void showSubjectChoosePopup() {
        new BaseDialog(getActivity(), getDialogManager(), null) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View view = ViewUtils.inflate(getContext(),
                        com.vallenix.android.kuaiji.R.layout.kjhome_pop_subject_choose);
                setContentView(view);
                setCancelable(false);
                KjhomePopSubjectChooseBinding popBinding =
                        KjhomePopSubjectChooseBinding.bind(view);

                popBinding.close.setOnClickListener(v -> {
                    dismiss();
                });

                List<TargetType> targetTypes = UserConfigHelper.getExamDirections();

                popBinding.subjectContent.setLayoutManager(new LinearLayoutManager(getContext()));

                SubjectAdapter subjectAdapter = new SubjectAdapter(
                        targetTypes, type -> SubjectApi.getInstance().selectExamDirect(type.key)
                                .map(rsp -> {
                                    UserConfigHelper.saveExamDirections(rsp.getData());

                                    UserConfigHelper.applyUserConfig(rsp.getData(), true);
                                    return rsp;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> {
                                    popBinding.dialog.getRoot().setVisibility(View.VISIBLE);
                                })
                                .subscribe(new SubjectSelectObserver(this, KJHomeFragment.this,
                                        popBinding)));
                // Preselects the row whose key equals the current direction id: -1 if none
                // matches, and the last match if keys repeat.
                int selected = -1;
                for (int i = 0; i < targetTypes.size(); i++) {
                    if (targetTypes.get(i).key == examDirect.id) {
                        selected = i;
                    }
                }
                subjectAdapter.setSelectedPosition(selected);
                popBinding.subjectContent.setAdapter(subjectAdapter);
            }
        }.show();
    }

    public final void openSubjectPicker() {
        // Dismisses any progress left by loadSelectedSubject before routing to the picker page.
        getDialogManager().dismissProgress();
        Router.getInstance().open(this, "/kjaccount/subject");
    }
}
