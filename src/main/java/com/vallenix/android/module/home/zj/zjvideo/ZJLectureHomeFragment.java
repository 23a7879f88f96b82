/*
 * Hosts one swipeable ZJGoodsFragment page per exam direction, with a tab bar above them.
 * loadCourses takes exam directions either from cached preferences or from the user-config API. It
 * then resolves an area, saves its school province, and passes the result through buildCourses,
 * showCourses and setupCoursePager on the main thread. Page selection, being shown again, and the
 * post-based refreshGoodsAt keep the visible page's assistant entrance current. Each
 * TargetChangedEvent reruns the whole load. onCourseNavLoaded, the GoodsFragment callback, fills
 * the member-lecture button and the province label for the current page.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.ke.data.CourseNav;
import com.vallenix.android.ke.data.TopBar;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.ke.fragment.BaseListFragment;
import com.vallenix.android.ke.home.GoodsFragment;
import com.vallenix.android.ke.home.location.LocationViewUtils;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.area.data.AreaBean;
import com.vallenix.android.module.accountcommon.area.ui.StudyTargetSetActivity;
import com.vallenix.android.module.zhaojiao.zjke.ZJGoodsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserConfigAll;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.EmptyChecker;
import unnamed.EventLogger;
import unnamed.FileNames;
import unnamed.GuideController;
import unnamed.KeCourseSetManager;
import unnamed.LectureApi;
import unnamed.LecturePagerAdapter;
import unnamed.PageExposureManager;
import unnamed.QuizApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.SpCache;
import unnamed.TargetChangedEvent;
import unnamed.ToastUtils2;
import unnamed.TrackParams;
import unnamed.ZjUserState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ZJLectureHomeFragment extends BaseFragment implements BaseListFragment.HeaderStateProvider, GoodsFragment.CourseNavListener {

    @BindView
    public ConstraintLayout stickyHeader;
    @BindView
    public ViewGroup tabContainer;
    @BindView
    public TabLayout courseTabs;
    @BindView
    public ViewGroup openCourseContainer;
    @BindView
    public View tabDivider;
    @BindView
    public ImageView memberLectureBtn;
    @BindView
    public ImageView searchBtn;
    @BindView
    public View myLectureEntryView;
    @BindView
    public ViewGroup contentContainer;
    @BindView
    public ViewPager courseLectureContainer;
    @BindView
    public TextView viewLocation;
    /**
     * Built in onActivityCreated; updateLocation passes it the same click listener as
     * viewLocation.
     */
    public LocationViewUtils locationViewUtils;

    /**
     * Shared buffer for getLocationInWindow; bindListeners and isHeaderAtTop both overwrite it.
     */
    public int[] location = new int[2];

    /**
     * Window y of stickyHeader when bindListeners ran, the baseline for isHeaderAtTop.
     */
    public int stickyHeaderTop;
    public LecturePagerAdapter pagerAdapter;

    /**
     * Courses behind the current pager; showCourses replaces it only with a non-empty filtered
     * list.
     */
    public List<LectureCourse> courses;
    /**
     * Page to show after a load. It is taken from the cached exam direction and then follows page
     * selection, so a reload reopens the last page.
     */
    public int selectedIndex;
    public String prefix = "zj";
    /**
     * Every built course gets this same id and the prefix above, so onCourseNavLoaded can only
     * match on this value.
     */
    public int courseId = 7;
    /**
     * TargetChangedEvent subscription. At most one is kept, because it is disposed before
     * resubscribing.
     */
    public Disposable subscription;
    /**
     * Handle of the latest course load, disposed in onDestroy.
     */
    private Disposable loadSubscription;
    /**
     * Kept so setupCoursePager can detach the previous listener before adding a new one on reload.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Pages are built per index of this list; its keys are passed to each page and matched against
     * the cached examDirect.
     */
    public List<TargetType> examDirections;
    /**
     * School section passed to each page: from the cached config, or 2 when the API path is used.
     */
    public long schoolSectionId;

    @Override
    public View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_lecture_all, container, false);

    }

    @Override
    public String getPageId() {
        return "lecture";
    }

    @Nullable
    public final LectureCourse getCurrentCourse(List<LectureCourse> courses) {
        if (courseLectureContainer == null) return null;
        // A current item past the end of the list (e.g. item 3 with 2 courses) yields null rather
        // than an exception.
        if (EmptyChecker.isEmptyCollection(courses) || courseLectureContainer.getCurrentItem() > courses.size() - 1) {
            return null;
        }
        return courses.get(courseLectureContainer.getCurrentItem());
    }

    public final void bindListeners(View root) {
        if (root == null) {
            return;
        }
        // Captured once here, so the baseline depends on the header's position when the activity
        // is created.
        stickyHeader.getLocationInWindow(location);
        stickyHeaderTop = location[1];



        myLectureEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEventWithId(20010003L);
                ActivityUtil.toMyLectures(getActivity(), KeCourseSetManager.getInstance().getCurrent());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEventWithId(20010002L);
                Router.getInstance().route(getActivity(), new RouteRequest.Builder().path("/lecture/search").build());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ((AppBarLayout)root.findViewById(R.id.appbar_layout)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (pagerAdapter != null) {
                pagerAdapter.setAppBarExpanded(offset >= 0);
            }
        });
    }


    public final void refreshGoodsAt(int index) {
        if (courseLectureContainer == null || pagerAdapter == null) {
            return;
        }
        // Posted so it runs after pending pager work, such as attaching the page fragment. Pages
        // that are not ZJGoodsFragment are ignored.
        courseLectureContainer.post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = pagerAdapter.getPage(index);
                if (fragment instanceof ZJGoodsFragment) {
                    ((ZJGoodsFragment) fragment).loadAssistantEntrance();
                }
            }
        });
    }

    public final void loadCourses() {
        // Cached path: uses the locally stored exam directions and user config, and skips loading
        // entirely if either is missing.
        if (ZjUserState.hasLocalConfig()) {
            examDirections = (List<TargetType>) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_exam_directions", new TypeToken<List<TargetType>>() {
            }.getType());
            UserTargetConfig config = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
            if (config == null || examDirections == null) {
                return;
            }
            this.schoolSectionId = config.schoolSection;
            // Picks the page whose key equals the configured exam direction. If none matches,
            // selectedIndex keeps its previous value.
            for (int i = 0; i < examDirections.size(); i++) {
                if (examDirections.get(i).key == config.examDirect) {
                    selectedIndex = i;
                    break;
                }
            }

            // Area lookup, then saving its school province; the map re-emits the area response so
            // the subscriber receives the area, not the save result.
            loadSubscription = QuizApi.getInstance().getArea(config.provinceId)
                    .flatMap(new Function<BaseRsp<AreaBean>, ObservableSource<BaseRsp<AreaBean>>>() {
                        @Override
                        public ObservableSource<BaseRsp<AreaBean>> apply(@NonNull final BaseRsp<AreaBean> AreaBeanBaseRsp) {
                            return LectureApi.getInstance().saveSchoolProvince((int) AreaBeanBaseRsp.getData().schoolProvinceId).map(new Function<BaseRsp<Boolean>, BaseRsp<AreaBean>>() {
                                @Override
                                public BaseRsp<AreaBean> apply(@NonNull BaseRsp<Boolean> booleanBaseRsp) {
                                    return AreaBeanBaseRsp;
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> getDialogManager().showProgress(getActivity(), ""))
                    .subscribe(rsp -> {
                        List<LectureCourse> coursesTmp = buildCourses(rsp.getData());
                        showCourses(coursesTmp);
                        getDialogManager().dismissProgress();
                    }, th -> {
                        showLoadError();
                        getDialogManager().dismissProgress();
                    });
            // Prevents the remote path below from also running.
            return;
        }
        // Remote path: exam directions come from getUserConfigAll and the area from a fixed id of
        // 1, then the same save-province and display steps follow.
        schoolSectionId = 2L;
        loadSubscription = QuizApi.getInstance().getUserConfigAll()
                .flatMap(new Function<BaseRsp<UserConfigAll>, ObservableSource<BaseRsp<AreaBean>>>() {
                    @Override
                    public ObservableSource<BaseRsp<AreaBean>> apply(@NonNull BaseRsp<UserConfigAll> userConfigRsp) throws Exception {
                        // Assigned on the io thread inside the chain, before buildCourses reads it
                        // on the main thread.
                        examDirections = userConfigRsp.getData().examDirections;
                        return QuizApi.getInstance().getArea(1L);
                    }
                })
                .flatMap(new Function<BaseRsp<AreaBean>, ObservableSource<BaseRsp<AreaBean>>>() {
                    @Override
                    public ObservableSource<BaseRsp<AreaBean>> apply(@NonNull final BaseRsp<AreaBean> AreaBeanBaseRsp) {
                        return LectureApi.getInstance().saveSchoolProvince((int) AreaBeanBaseRsp.getData().schoolProvinceId).map(new Function<BaseRsp<Boolean>, BaseRsp<AreaBean>>() {
                            @Override
                            public BaseRsp<AreaBean> apply(@NonNull BaseRsp<Boolean> booleanBaseRsp) {
                                return AreaBeanBaseRsp;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDialogManager().showProgress(getActivity(), ""))
                .subscribe(rsp -> {
                    List<LectureCourse> coursesTmp = buildCourses(rsp.getData());
                    showCourses(coursesTmp);
                    getDialogManager().dismissProgress();
                }, th -> {
                    showLoadError();
                    getDialogManager().dismissProgress();
                });
    }

    public final void trackEvent(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("fb_source", "bottom_nav_lectures");
        params.put("lecture_id", "-1");
        params.put("lecture_set_id", "-1");
        params.put("course_id", "-1");
        // The first four entries are serialized into src. The map is then cleared and reused, so
        // the logged params hold only ts, page_id and event_id.
        String src = FileNames.format(params);
        params.clear();
        params.put("ts", "" + System.currentTimeMillis());
        params.put("page_id", "lecture_list");
        params.put("event_id", eventId);
        PageExposureManager.getInstance();
        PageExposureManager.logEvent("", params, src);
    }

    /**
     * Produces one course per exam direction, all sharing the same id, prefix and province. A null
     * examDirections gives an empty list, which showCourses reports as a load error.
     */
    public final List<LectureCourse> buildCourses(AreaBean areaBean) {
        List<LectureCourse> courses = new ArrayList<>();
        if (examDirections != null) {
            for (int i = 0; i < examDirections.size(); i++) {
                LectureCourse tmpCourse = new LectureCourse();
                tmpCourse.setId(this.courseId);
                tmpCourse.setPrefix(this.prefix);
                tmpCourse.setName(examDirections.get(i).value);
                tmpCourse.setShortName(examDirections.get(i).value);
                // Status 1 keeps every built course past the status-0 filter in showCourses.
                tmpCourse.setStatusInt(1);
                Location location = new Location();
                location.setShortName(areaBean.name);
                location.setId((int) areaBean.schoolProvinceId);
                tmpCourse.setSelectProvince(location);

                courses.add(tmpCourse);
            }
        }
        return courses;
    }

    public final void showCourses(List<LectureCourse> coursesTmp) {
        // Courses with status 0 are dropped. If nothing remains, the previous courses and pager
        // stay in place and only the error is shown.
        List<LectureCourse> courses = new LinkedList<>();
        for (LectureCourse course : coursesTmp) {
            if (course.getStatusInt() == 0) {
                continue;
            }
            courses.add(course);
        }

        if (CollectionUtils.isEmpty(courses)) {
            showLoadError();
        } else {
            this.courses = courses;
            setupCoursePager(courses);
        }
    }

    public final void setupCoursePager(final List<LectureCourse> courses) {
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(getContext());
        for (int i = 0;i < courses.size(); i++) {
            LectureCourse course = courses.get(i);
            // A page is added only while examDirections has an entry at the same index, which also
            // supplies that page's key.
            if (examDirections != null && examDirections.size() > i) {
                builder.add(course.getShortName(), ZJGoodsFragment.class, ZJGoodsFragment.buildArguments(course, "bottom_nav_lectures", schoolSectionId, examDirections.get(i).key));
            }
        }
        // A new adapter is created on every load, so a TargetChangedEvent replaces all pages.
        this.pagerAdapter = new LecturePagerAdapter(getChildFragmentManager(), builder.create());
        courseLectureContainer.setAdapter(this.pagerAdapter);
        courseTabs.setupWithViewPager(courseLectureContainer);
        tabContainer.setVisibility(View.VISIBLE);
        tabDivider.setVisibility(View.VISIBLE);


        this.pagerAdapter.notifyDataSetChanged();

        // Without this removal, each reload would stack another listener and repeat the tracking
        // and refresh.
        if (pageChangeListener != null) {
            courseLectureContainer.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {

                // The course name is recorded for tracking, and the index is remembered so later
                // reloads and onHiddenChanged use this page.
                TrackParams.put("course", courses.get(position).getShortName());
                selectedIndex = position;
                refreshGoodsAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        courseLectureContainer.addOnPageChangeListener(pageChangeListener);
        // If selectedIndex is past the pages (e.g. 3 with 2 pages), ViewPager clamps the item, and
        // the next line reads the clamped position.
        courseLectureContainer.setCurrentItem(selectedIndex);
        TrackParams.put("course", courses.get(courseLectureContainer.getCurrentItem()).getShortName());
        // ViewPager does not report selection of a page that is already current, so page 0 is
        // refreshed directly here. Other indices get refreshed through onPageSelected.
        if (selectedIndex == 0) {
            refreshGoodsAt(selectedIndex);
        }
    }

    public final void showLoadError() {
        tabContainer.setVisibility(View.GONE);
        tabDivider.setVisibility(View.GONE);
        ToastUtils2.show(contentContainer, "课程加载失败");
    }

    // True while the sticky header has not scrolled above its initial position
    @Override
    public boolean isHeaderAtTop() {
        // A header scrolled up has a smaller window y than the recorded baseline.
        stickyHeader.getLocationInWindow(location);
        return location[1] >= stickyHeaderTop;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: listeners and the header baseline come before the first load, and the
        // event subscription is replaced so only one is active.
        trackEvent("30001");
        bindListeners(getView());
        loadCourses();

        locationViewUtils = new LocationViewUtils(new GuideController(getActivity()), viewLocation);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = RxEventBus.getInstance().observe(TargetChangedEvent.class).subscribe(targetChangedEvent -> loadCourses());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the exit event and stops both the event subscription and any running course load.
        trackEvent("30002");
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the current page is refreshed, but only while the
        // fragment is resumed.
        if (!hidden && isResumed()) {
            refreshGoodsAt(selectedIndex);
        }
    }

    @Override
    public void onCourseNavLoaded(@Nullable CourseNav courseNav, int courseId) {
        LectureCourse cur = getCurrentCourse(courses);
        // Ignores navigation data for any course other than the current page's; with no courses
        // loaded, nothing happens.
        if (cur == null || cur.getId() != courseId) {
            return;
        }
        updateLocation(cur);
        if (courseNav == null || EmptyChecker.isEmptyCollection(courseNav.getTopBars())) {
            memberLectureBtn.setVisibility(View.GONE);
            return;
        }
        List<TopBar> topBars = courseNav.getTopBars();
        final TopBar topBar = topBars.get(0);
        if (topBar == null) {
            memberLectureBtn.setVisibility(View.GONE);
            return;
        }
        memberLectureBtn.setVisibility(View.VISIBLE);
        // The stored version defaults to -1, so any non-negative version counts as new the first
        // time. E.g. stored 3 and current 4 show the new-content icon and store 4, so the next
        // load shows the plain icon.
        int lastVersion = SpCache.getValue("host.common.pref", "member.lecture.content.version", -1).intValue();
        boolean newContent = topBar.getCurrentVersion() > lastVersion;
        memberLectureBtn.setImageResource(newContent ? R.drawable.icon_member_lecture_new_content : R.drawable.icon_member_lecture);
        if (newContent) {
            SpCache.putValue("host.common.pref", "member.lecture.content.version", topBar.getCurrentVersion());
        }
        memberLectureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEventWithId(20010004L);
                if (newContent) {
                    memberLectureBtn.setImageResource(R.drawable.icon_member_lecture);
                }
                SpCache.putValue("host.common.pref", "member.lecture.tip.showed", Boolean.TRUE);
                // If the router cannot handle the jump path, it falls back to a member-lecture
                // path built from the course prefix. E.g. prefix zj and course id 12 give
                // /zj/member/lecture/12.
                boolean routed = Router.getInstance().route(getActivity(), new RouteRequest.Builder().path(topBar.getJumpPath()).build());
                if (!routed) {
                    String prefix = cur.getPrefix();
                    Router.getInstance().route(getActivity(), new RouteRequest.Builder().path(String.format("/%s/member/lecture/%s", prefix, topBar.getCourseId())).build());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void updateLocation(LectureCourse course) {
        // With no province or an empty name, the label is cleared and hidden, and no click
        // listener is set.
        if(course.getSelectProvince() == null || TextUtils.isEmpty(course.getSelectProvince().getShortName())) {
            viewLocation.setText(null);
            viewLocation.setVisibility(View.GONE);
            return;
        }

        viewLocation.setText(course.getSelectProvince().getShortName());
        EventLogger.logEventWithId(20010007L, "course", course.getShortName());
        viewLocation.setVisibility(View.VISIBLE);
        // The same listener serves the label and locationViewUtils. Both open the study-target
        // page with commitTypeSave as the from parameter.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().open(getContext(), "/zjAccount/studyTargeSet?from=" + StudyTargetSetActivity.commitTypeSave);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        viewLocation.setOnClickListener(clickListener);
        locationViewUtils.setLocationClickListener(clickListener);
    }
}
