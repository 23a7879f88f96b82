/*
 * Shows one subject's video schedule in a RecyclerView driven by ZJVideoContentAdapter, which
 * holds banners, date tabs, column details and the episode list for a day offset of -1, 0 or 1,
 * with a pinned copy of the date tabs and a floating assistant image above it. onActivityCreated
 * runs initViews, initArguments and bindListeners in that order; initArguments reads the subject
 * from the arguments and the user config from SpCache, creates the view model and triggers
 * loadData. Episode, banner, remind, material and JSON results arrive through the view model's
 * LiveData and are applied by observers registered in bindListeners. Member state, column details
 * and assistant entrances are fetched directly with RxJava and written into the adapter. Episode
 * clicks pass login and membership checks, request the episode detail, and playEpisode then routes
 * to a live or replay player for the item saved in selectedItem.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.ke.data.PrefixEpisode;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.PullRefreshHeader;
import com.vallenix.android.module.zhaojiao.video.WxServeAct;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnDetailActivity;
import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnListActivity;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.module.zhaojiao.video.data.ZJVipBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.BannerConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.Callback2;
import unnamed.CommonApiFactory;
import unnamed.EventLogger;
import unnamed.EventTracker;
import unnamed.OnItemClickListener;
import unnamed.Resource;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.ToastHelper;
import unnamed.UpdateEvent;
import unnamed.UserManager;
import unnamed.ZJVideoContentAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses FbFragment for getDialogManager, getFbActivity and the content-view hook; every network or
 * LiveData result handled here writes into adapter, so the adapter must exist before any load
 * starts.
 */
public class ZJVideoContentFragment extends FbFragment {
    /**
     * Bundle key under which newInstance stores the subject and initArguments reads it back.
     */
    public static String dataKey = "data";
    /**
     * Created in initViews; holds the episodes, banners, column details and top assistant that the
     * loaders and observers write before calling its notify methods.
     */
    public ZJVideoContentAdapter adapter;

    @BindView
    public ImageView viewAssist;

    @BindView
    public ViewGroup viewRoot;

    /**
     * Pinned copy of the date tabs, shown or hidden by updateSticky as the list scrolls.
     */
    @BindView
    public View viewSticky;

    @BindView
    public TextView viewToday;

    /**
     * Each day tab is a group view that takes the gradient background when selected, with a label
     * inside it; initViews puts them into groups and labels in yesterday, today, tomorrow order.
     */
    @BindView
    public View viewTodayGroup;

    @BindView
    public TextView viewTommorow;

    @BindView
    public View viewTommorowGroup;

    /**
     * Main list; its layout manager, adapter and scroll listener are set in initViews.
     */
    @BindView
    public RecyclerView viewVideos;

    @BindView
    public TextView viewYestoday;

    @BindView
    public View viewYestodayGroup;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Helper that shows the subscribe and material popups and reports subscribe results back
     * through observeSubscribeResult.
     */
    public WxServeAct wxServe;
    /**
     * Built lazily on the first showAssistPopup call and reused after that.
     */
    public PopupWindow assistPopup;
    /**
     * Null until loadMemberState returns; the click paths fall back to member dialog type 7 while
     * it is null.
     */
    public UserMemberState memberState;
    /**
     * Latest entrance from loadTopAssist; copied into adapter.topAssist only when it is shown.
     */
    public AssistantEntranceInfo topAssist;
    /**
     * Entrance behind the floating viewAssist image; a tap on viewAssist only sends the click
     * tracking while this is null.
     */
    public AssistantEntranceInfo floatAssist;
    /**
     * Parallel lists indexed by tab position 0 to 2; highlightTab reads both with the same index,
     * so they must keep the same length and order.
     */
    public List<View> groups;
    public List<TextView> labels;
    /**
     * Obtained from this fragment's own ViewModelProvider with the subject name as key.
     */
    public ZJVideoContentViewModel viewModel;
    /**
     * Read from the arguments in initArguments; loaders and event logs read its id and name, so
     * the fragment needs it set and should be created through newInstance.
     */
    public ZJVideoSubjectBean subject;
    /**
     * Cached user target settings from SpCache; when null, the day-episode and column-detail loads
     * are skipped.
     */
    public UserTargetConfig userConfig;

    /**
     * Pull-to-refresh container; the episode observer ends its refresh and load-more animations.
     */
    @BindView
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Maps tab position to the day offset sent to loadColumns: position 0 gives -1, 1 gives 0, 2
     * gives 1.
     */
    public int[] dayIndexes = {-1, 0, 1};
    /**
     * Position reported by the last remind click; the remind success observer uses it as an index
     * into adapter.episodes.
     */
    public int tabIndex;
    /**
     * Indexed by tab position, or by dayIndex + 1 in event logs, so an offset of -1 selects entry
     * 0.
     */
    public String[] tabTitles = {"昨天", "今天", "明天"};
    /**
     * Episode whose detail was last requested through loadEpisode; playEpisode reads its id,
     * status, liveType, beginTime and memberReplay.
     */
    public ColumnItemBean selectedItem;
    /**
     * Day offset of the list on screen; starts at 0, matching tab 1 that initViews selects.
     */
    public int dayIndex = 0;
    /**
     * While true the episode observer skips the progress dialog and the auto-scroll; each error or
     * success result resets it to false.
     */
    public boolean loading = false;

    /**
     * Supported way to create the fragment: initArguments reads the subject back under the same
     * key, and a missing bundle or subject fails there.
     */
    public static ZJVideoContentFragment newInstance(ZJVideoSubjectBean subjectBean) {
        ZJVideoContentFragment fragment = new ZJVideoContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(dataKey, subjectBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches membership for the current subject id on the IO scheduler and applies it on the main
     * thread; notifyDataSetChanged redraws every row with the new state. The subject must already
     * be set.
     */
    public final void loadMemberState() {
        CommonApiFactory.createApi().getMemberState(subject.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<UserMemberState>>(this) {
            @Override
            public void handleData(BaseRsp<UserMemberState> response) {
                ZJVideoContentFragment.this.memberState = response.getData();
                ZJVideoContentFragment.this.adapter.setMemberState(ZJVideoContentFragment.this.memberState);
                ZJVideoContentFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * attachToRoot is false, so the inflated view is returned rather than added to container here.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjvideo_content_fragment, container, false);
    }

    /**
     * Loads column details for the subject with the user's school section, province and subject;
     * returns silently when the config or the subject is missing, leaving the adapter's current
     * details in place.
     */
    public final void loadColumns() {
        if (this.userConfig == null || this.subject == null) {
            return;
        }
        CommonApiFactory.createApi().getColumnDetails(this.subject.id, this.userConfig.schoolSection, this.userConfig.provinceId, this.userConfig.subject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<List<ColumnDetailBean>>>(this) {
            @Override
            public void handleData(BaseRsp<List<ColumnDetailBean>> response) {
                // A non-empty list replaces the details; a null or empty one clears them, so
                // columns from an earlier load do not remain.
                if (response.getData() != null && response.getData().size() > 0) {
                    ZJVideoContentFragment.this.adapter.columnDetails.clear();
                    ZJVideoContentFragment.this.adapter.columnDetails.addAll(response.getData());
                    ZJVideoContentFragment.this.adapter.notifyDataSetChanged();
                    return;
                }
                ZJVideoContentFragment.this.adapter.columnDetails.clear();
                ZJVideoContentFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles a tap on a column episode. Guests go to the login route and nothing else happens;
     * for others the episode status picks the action, and only statuses 1 and 3 start a detail
     * load that playEpisode later consumes.
     */
    public final void onColumnClick(ColumnItemBean episode) {
        boolean isNext = false;
        EventLogger.logEventWithId(60021001L);
        if (UserManager.getInstance().isGuest()) {
            Router e = Router.getInstance();
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.path("/login/router");
            builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
            e.route(this, builder.build());
            return;
        }
        // Formatting now and parsing it back drops the time of day, giving midnight of today in
        // the default time zone. If parsing fails, nowTime stays 0, so every non-negative
        // beginTime counts as isNext.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd MM月dd日");
        long nowTime = 0;
        try {
            nowTime = fmt.parse(fmt.format(new Date())).getTime();
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // isNext is true for any episode starting today or later; for example a beginTime of 08:00
        // today is not before midnight, so it is true.
        if (episode.beginTime >= nowTime) {
            isNext = true;
        }
        boolean isMember = ZJVideoUtil.isMember(this.memberState);
        // Status 3 with memberReplay 1 is gated on membership only for episodes that began before
        // today; members load it, others get the member dialog with their member type, or 7 while
        // memberState is still null.
        if (episode.status == 3) {
            if (episode.memberReplay == 1 && !isNext) {
                if (isMember) {
                    this.viewModel.loadEpisode(episode.id);
                    this.selectedItem = episode;
                    return;
                } else if (this.memberState != null) {
                    ZJVideoUtil.showMemberDialog(getFbActivity(), this.memberState.getMemberType());
                    return;
                } else {
                    ZJVideoUtil.showMemberDialog(getFbActivity(), 7);
                    return;
                }
            }
            // Status 3 episodes not gated above load directly.
            this.viewModel.loadEpisode(episode.id);
            this.selectedItem = episode;
        } else if (episode.status == 1) {
            this.viewModel.loadEpisode(episode.id);
            this.selectedItem = episode;
        } else if (episode.status == 2) {
            ToastHelper.show("课程回放正在生成中，小可爱稍后再来吧～");
        } else if (episode.status == 0) {
            ToastHelper.show("课程暂未开播，小可爱稍后再来吧～");
        } else {
            ToastHelper.show("课程已过期");
        }
    }

    /**
     * Re-fetches member state and both assistant entrances; episodes, banners and column details
     * are reloaded by loadData instead.
     */
    public void refreshAll() {
        loadMemberState();
        loadTopAssist();
        loadFloatAssist();
    }

    /**
     * Wires every listener and LiveData observer. It needs adapter from initViews and viewModel
     * and wxServe from initArguments, which is why onActivityCreated calls it last. Observers are
     * bound to getViewLifecycleOwner, so they stop when the view is destroyed.
     */
    public final void bindListeners() {
        // Pull-to-refresh reruns loadData; the episode observer ends the refresh on success or
        // error.
        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                ZJVideoContentFragment.this.loadData();
            }
        });
        this.viewModel.columnLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<List<ColumnItemBean>>>() {
            @Override
            public void onChanged(Resource<List<ColumnItemBean>> resource) {
                int i = 0;
                // Start shows the progress dialog unless loading is set; Error and Success both
                // dismiss it and end the refresh animations.
                if (resource.status == Status.Start) {
                    if (!ZJVideoContentFragment.this.loading) {
                        ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                    }
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    ZJVideoContentFragment.this.loading = false;
                    ZJVideoContentFragment.this.smartRefreshLayout.finishLoadMore();
                    ZJVideoContentFragment.this.smartRefreshLayout.finishRefresh();
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    // The episode list is replaced, not appended, and the adapter's dayIndex is
                    // synced so the rows render for the day that was loaded.
                    ZJVideoContentFragment.this.adapter.episodes.clear();
                    ZJVideoContentFragment.this.adapter.episodes.addAll(resource.data);
                    ZJVideoContentFragment.this.adapter.dayIndex = ZJVideoContentFragment.this.dayIndex;
                    ZJVideoContentFragment.this.adapter.notifyDataSetChanged();
                    ZJVideoContentFragment.this.smartRefreshLayout.finishLoadMore();
                    ZJVideoContentFragment.this.smartRefreshLayout.finishRefresh(0, true);
                    // Auto-scroll runs only for today's list, when loading is not set, and when
                    // there is at least one episode.
                    if (ZJVideoContentFragment.this.dayIndex == 0 && !ZJVideoContentFragment.this.loading && ZJVideoContentFragment.this.adapter.episodes.size() > 0) {
                        // Scroll to the first live item, or else to the one starting closest to now
                        long now = System.currentTimeMillis();
                        // Stays -1 until an episode with status 1 is found; the first such episode
                        // wins.
                        int lastUnStartIndex = -1;
                        for (int i2 = 0; i2 < ZJVideoContentFragment.this.adapter.episodes.size(); i2++) {
                            if (ZJVideoContentFragment.this.adapter.episodes.get(i2).status == 1) {
                                lastUnStartIndex = i2;
                                break;
                            }
                        }
                        // With no status 1 episode, the one whose beginTime is closest to now is
                        // picked. Example: now 1000 and begin times 400, 900, 1300 give distances
                        // 600, 100, 300, so index 1. Ties keep the earlier index because the
                        // comparison is strict.
                        if (lastUnStartIndex == -1) {
                            long minDiffTime = 0;
                            while (i < ZJVideoContentFragment.this.adapter.episodes.size()) {
                                long diffTime = Math.abs(now - ZJVideoContentFragment.this.adapter.episodes.get(i).beginTime);
                                if (i == 0) {
                                    lastUnStartIndex = 0;
                                    minDiffTime = diffTime;
                                } else if (Math.abs(now - ZJVideoContentFragment.this.adapter.episodes.get(i).beginTime) < minDiffTime) {
                                    minDiffTime = Math.abs(now - ZJVideoContentFragment.this.adapter.episodes.get(i).beginTime);
                                    lastUnStartIndex = i;
                                }
                                i++;
                            }
                        }
                        // The scroll target is the index plus 2. If that passes the last adapter
                        // position, the index is pulled back so the target becomes the last item:
                        // with 5 items and index 4, 6 > 4, so the index becomes 2 and the target
                        // 4.
                        if (lastUnStartIndex + 2 > ZJVideoContentFragment.this.viewVideos.getAdapter().getItemCount() - 1) {
                            lastUnStartIndex = ZJVideoContentFragment.this.viewVideos.getAdapter().getItemCount() - 1 - 2;
                        }
                        if (ZJVideoContentFragment.this.getParentFragment() instanceof ZJVideoHomeFragment) {
                            ((ZJVideoHomeFragment) ZJVideoContentFragment.this.getParentFragment()).collapseAppBar();
                        }
                        ZJVideoContentFragment.this.viewVideos.smoothScrollToPosition(lastUnStartIndex + 2);
                    }
                    // Cleared after the scroll decision so the check above still sees the value
                    // set before this result.
                    ZJVideoContentFragment.this.loading = false;
                }
            }
        });
        // Status button taps act only when the tapped view is a TextView, and the action is picked
        // from the button's displayed text rather than the episode's status field.
        this.adapter.statusClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int i, ColumnItemBean episode, View view) {
                if (view instanceof TextView) {
                    if (UserManager.getInstance().isGuest()) {
                        Router e = Router.getInstance();
                        Context context = ZJVideoContentFragment.this.getContext();
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        builder.path("/login/router");
                        builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                        e.route(context, builder.build());
                        return;
                    }
                    String text = ((TextView) view).getText().toString();
                    // Two fixed labels and the remind string resource only show a toast; any other
                    // text loads the episode for playback.
                    if (text.equals("准备中")) {
                        ToastUtils.showShort("课程回放正在生成中，小可爱稍后再来吧～");
                    } else if (text.equals("已预约") || text.equals(ZJVideoContentFragment.this.getString(R.string.zjvideo_remind))) {
                        ToastUtils.showShort("课程暂未开播，小可爱稍后再来吧～");
                    } else {
                        ZJVideoContentFragment.this.viewModel.loadEpisode(episode.id);
                        ZJVideoContentFragment.this.selectedItem = episode;
                    }
                }
            }
        };
        // Remind taps require a logged-in user, store the tapped position in tabIndex for the
        // success observer, and request the remind for this episode and subject.
        this.adapter.remindClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int i, ColumnItemBean t, View view) {
                if (UserManager.getInstance().isGuest()) {
                    Router e = Router.getInstance();
                    Context context = ZJVideoContentFragment.this.getContext();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.path("/login/router");
                    builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                    e.route(context, builder.build());
                    return;
                }
                ZJVideoContentFragment.this.tabIndex = i;
                ZJVideoContentFragment.this.viewModel.loadRemind(t.id, ZJVideoContentFragment.this.subject.id);
                // tabTitles is indexed with dayIndex + 1 to name the day currently shown.
                EventLogger.logEventWithId(60020310L, "报考方向", ZJVideoContentFragment.this.subject.name, "直播日期", ZJVideoContentFragment.this.tabTitles[ZJVideoContentFragment.this.dayIndex + 1], "按钮类型", "预约");
            }
        };
        // In-list date tab taps; positions 3 and above are ignored because dayIndexes has only
        // three entries.
        this.adapter.dateTabClickListener = new OnItemClickListener<TextView>() {
            @Override
            public void onItemClick(int i, TextView view, View view1) {
                if (i < 3) {
                    ZJVideoContentFragment.this.dayIndex = ZJVideoContentFragment.this.dayIndexes[i];
                    if (ZJVideoContentFragment.this.subject != null && ZJVideoContentFragment.this.userConfig != null) {
                        ZJVideoContentFragment.this.viewModel.loadColumns(ZJVideoContentFragment.this.dayIndex, ZJVideoContentFragment.this.subject.id, ZJVideoContentFragment.this.userConfig.provinceId);
                    }
                    // Both tab strips are updated: highlightTab styles the pinned strip, and
                    // selectedTab plus notifyItemChanged(1) redraws the strip inside the list,
                    // keeping the two in step.
                    ZJVideoContentFragment.this.highlightTab(i);
                    ZJVideoContentFragment.this.adapter.selectedTab = i;
                    ZJVideoContentFragment.this.adapter.notifyItemChanged(1);
                    EventLogger.logEventWithId(60020300L, "报考方向", ZJVideoContentFragment.this.subject.name, "直播日期", ZJVideoContentFragment.this.tabTitles[i]);
                }
            }
        };
        // The lambdas forward the remaining adapter clicks: column detail and column list screens,
        // episode rows to onColumnClick, the assistant link with tracking, and the go-to-column
        // button to trackButtonClick.
        this.adapter.columnDetailClickListener = (i, item, view) -> {
            EventLogger.logEventWithId(60021000L);
            ColumnDetailActivity.start(getContext(), item.id);
        };
        this.adapter.moreColumnsClickListener = (i, view, view1) -> openColumnList();
        this.adapter.columnClickListener = (i, item, view) -> onColumnClick(item);
        this.adapter.assistClickListener = (i, info, view) -> {
            Router.getInstance().routeUrl(this, info.getLink());
            EventTracker tracker = EventTracker.getInstance();
            tracker.addProperty("tc_mode_freecourse", subject.name);
            tracker.track("tc_freecourse_datadvice_click");
        };
        this.adapter.goColumnClickListener = item -> trackButtonClick("去专栏");
        // The pinned strip's three tab clicks repeat dateTabClickListener for positions 0, 1 and
        // 2, so a change to one of these paths has to be made in all four.
        this.viewYestodayGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ZJVideoContentFragment.this.dayIndex = ZJVideoContentFragment.this.dayIndexes[0];
                if (!(ZJVideoContentFragment.this.userConfig == null || ZJVideoContentFragment.this.subject == null)) {
                    ZJVideoContentFragment.this.viewModel.loadColumns(ZJVideoContentFragment.this.dayIndex, ZJVideoContentFragment.this.subject.id, ZJVideoContentFragment.this.userConfig.provinceId);
                }
                ZJVideoContentFragment.this.highlightTab(0);
                ZJVideoContentFragment.this.adapter.selectedTab = 0;
                ZJVideoContentFragment.this.adapter.notifyItemChanged(1);
                EventLogger.logEventWithId(60020300L, "报考方向", ZJVideoContentFragment.this.subject.name, "直播日期", ZJVideoContentFragment.this.tabTitles[0]);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.viewTodayGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ZJVideoContentFragment.this.dayIndex = ZJVideoContentFragment.this.dayIndexes[1];
                if (!(ZJVideoContentFragment.this.userConfig == null || ZJVideoContentFragment.this.subject == null)) {
                    ZJVideoContentFragment.this.viewModel.loadColumns(ZJVideoContentFragment.this.dayIndex, ZJVideoContentFragment.this.subject.id, ZJVideoContentFragment.this.userConfig.provinceId);
                }
                ZJVideoContentFragment.this.highlightTab(1);
                ZJVideoContentFragment.this.adapter.selectedTab = 1;
                ZJVideoContentFragment.this.adapter.notifyItemChanged(1);
                EventLogger.logEventWithId(60020300L, "报考方向", ZJVideoContentFragment.this.subject.name, "直播日期", ZJVideoContentFragment.this.tabTitles[1]);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.viewTommorowGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ZJVideoContentFragment.this.dayIndex = ZJVideoContentFragment.this.dayIndexes[2];
                if (!(ZJVideoContentFragment.this.userConfig == null || ZJVideoContentFragment.this.subject == null)) {
                    ZJVideoContentFragment.this.viewModel.loadColumns(ZJVideoContentFragment.this.dayIndex, ZJVideoContentFragment.this.subject.id, ZJVideoContentFragment.this.userConfig.provinceId);
                }
                ZJVideoContentFragment.this.highlightTab(2);
                ZJVideoContentFragment.this.adapter.selectedTab = 2;
                ZJVideoContentFragment.this.adapter.notifyItemChanged(1);
                EventLogger.logEventWithId(60020300L, "报考方向", ZJVideoContentFragment.this.subject.name, "直播日期", ZJVideoContentFragment.this.tabTitles[2]);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Remind results. On success the assistant entrance is fetched with a callback, the tapped
        // episode is marked reminded locally, and the day list is reloaded from the server.
        this.viewModel.remindLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<RemindBean>>() {
            @Override
            public void onChanged(final Resource<RemindBean> resource) {
                if (resource.status == Status.Start) {
                    ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    if (resource.data.success) {
                        // Runs only when fetchAssistant does not show its own popup: on a request
                        // error or a missing or hidden entrance.
                        Callback2<Boolean> callback = new Callback2<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // An empty activity string leads to a confirmation toast;
                                // otherwise it is parsed as JSON into ZJVipBean, its descrip is
                                // copied onto the subscribe part, and wxServe shows that part with
                                // type 1.
                                if (TextUtils.isEmpty(resource.data.activity)) {
                                    ToastUtils.showShort("预约成功! 上课前5分钟将以短信形式提醒您~");
                                    return;
                                }
                                Gson gson = new Gson();
                                ZJVipBean zVip = gson.fromJson(resource.data.activity, ZJVipBean.class);
                                if (zVip.subscribe != null) {
                                    zVip.subscribe.vipActInfo = zVip.descrip;
                                }
                                if (ZJVideoContentFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                                    return;
                                }
                                ZJVideoContentFragment.this.wxServe.showPopup(ZJVideoContentFragment.this.getFbActivity(), zVip.subscribe, ZJVideoContentFragment.this.viewRoot, 1, 0);
                            }
                        };
                        ZJVideoContentFragment.this.fetchAssistant(callback);
                        // tabIndex comes from the adapter's click position and is checked only
                        // against the list size before setting remindStatus.
                        if (ZJVideoContentFragment.this.tabIndex < ZJVideoContentFragment.this.adapter.episodes.size()) {
                            ZJVideoContentFragment.this.adapter.episodes.get(ZJVideoContentFragment.this.tabIndex).remindStatus = 1;
                        }
                        // The reload replaces the locally updated list with server data once it
                        // arrives.
                        if (!(ZJVideoContentFragment.this.userConfig == null || ZJVideoContentFragment.this.subject == null)) {
                            ZJVideoContentFragment.this.viewModel.loadColumns(ZJVideoContentFragment.this.dayIndex, ZJVideoContentFragment.this.subject.id, ZJVideoContentFragment.this.userConfig.provinceId);
                        }
                    } else {
                        ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                    }
                }
            }
        });
        // Episode detail results feed playEpisode, which needs selectedItem set by the click that
        // started the load.
        this.viewModel.episodeLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<EpisodeInfo>>() {
            @Override
            public void onChanged(Resource<EpisodeInfo> resource) {
                if (resource.status == Status.Start) {
                    ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    ZJVideoContentFragment.this.playEpisode(resource.data);
                }
            }
        });
        // Banner results replace adapter.banners and redraw only position 0.
        this.viewModel.bannerLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<List<BaseData>>>() {
            @Override
            public void onChanged(Resource<List<BaseData>> resource) {
                if (resource.status == Status.Start) {
                    ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    ZJVideoContentFragment.this.adapter.banners.clear();
                    ZJVideoContentFragment.this.adapter.banners.addAll(resource.data);
                    ZJVideoContentFragment.this.adapter.notifyItemChanged(0);
                }
            }
        });
        // Material taps log the event and request material info; item.id is narrowed to int for
        // the request.
        this.adapter.materialClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int i, ColumnItemBean item, View view) {
                EventLogger.logEventWithId(60020313L);
                ZJVideoContentFragment.this.viewModel.loadMaterial((int) item.id);
            }
        };
        this.viewModel.materialLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<MaterialInfoBean>>() {
            @Override
            public void onChanged(Resource<MaterialInfoBean> resource) {
                if (resource.status == Status.Start) {
                    ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    if (ZJVideoContentFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                        return;
                    }
                    // The material is tagged with the current subject id as examDirect before
                    // wxServe shows it with type 2.
                    resource.data.examDirect = ZJVideoContentFragment.this.subject.id;
                    ZJVideoContentFragment.this.wxServe.showPopup(ZJVideoContentFragment.this.getFbActivity(), resource.data, ZJVideoContentFragment.this.viewRoot, 2, 0);
                }
            }
        });
        // Last step of the subscribe flow: wxServe reports a subscribe result, loadJson sends its
        // three values, and on success wxServe.onCardSent is called.
        this.viewModel.jsonLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                if (resource.status == Status.Start) {
                    ZJVideoContentFragment.this.getDialogManager().showProgress(ZJVideoContentFragment.this.getActivity(), "");
                } else if (resource.status == Status.Error) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    ZJVideoContentFragment.this.getDialogManager().dismissProgress();
                    ZJVideoContentFragment.this.wxServe.onCardSent();
                }
            }
        });
        this.wxServe.observeSubscribeResult(getFbActivity(), new Callback2<UpdateEvent>() {
            @Override
            public void accept(UpdateEvent event) {
                ZJVideoContentFragment.this.viewModel.loadJson(event.first, event.second, event.third);
            }
        });
        // The floating assistant routes to floatAssist's link and tracks the click only after
        // loadFloatAssist has stored an entrance.
        this.viewAssist.setOnClickListener(v -> {
            if (this.floatAssist != null) {
                Router.getInstance().routeUrl(getContext(), this.floatAssist.getLink());
                EventTracker tracker = EventTracker.getInstance();
                tracker.addProperty("tc_mode_freecourse", this.subject.name);
                tracker.track("tc_freecourse_freedata_click");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Shows a full-screen, focusable popup over viewRoot. It is built once; the join button's
     * listener keeps the link passed on that first call, and later calls only show the existing
     * popup when it is hidden.
     */
    public final void showAssistPopup(String link) {
        if (this.assistPopup == null) {
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.ke_item_assist, this.viewRoot, false);
            this.assistPopup = new PopupWindow(root, -1, -1, true);
            // A background drawable is set so that, together with setOutsideTouchable, touches
            // outside can dismiss the window.
            this.assistPopup.setBackgroundDrawable(new BitmapDrawable());
            this.assistPopup.setOutsideTouchable(true);
            root.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ZJVideoContentFragment.this.assistPopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            root.findViewById(R.id.viewJoin).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // An empty link makes the join button do nothing beyond the click tracking.
                    if (!TextUtils.isEmpty(link)) {
                        Router.getInstance().routeUrl(ZJVideoContentFragment.this.getContext(), link);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!this.assistPopup.isShowing()) {
            // Gravity 48 is Gravity.TOP, with no offset.
            this.assistPopup.showAtLocation(this.viewRoot, 48, 0, 0);
        }
    }

    /**
     * Opens the column list for the subject and logs it; the subject must be set.
     */
    public final void openColumnList() {
        ColumnListActivity.start(getContext(), this.subject.id);
        EventLogger.logEventWithId(60020320L, "报考方向", this.subject.name);
    }

    /**
     * Opens the player for selectedItem from the detail result, and does nothing if no item was
     * selected. The detail's JSON string is parsed into PrefixEpisode; if info is null, status and
     * liveType come from selectedItem and prefixEpisode stays null, so no player route opens.
     */
    public final void playEpisode(EpisodeInfo info) {
        int status;
        int liveType;
        if (this.selectedItem == null) {
            return;
        }
        PrefixEpisode prefixEpisode = null;
        if (info != null) {
            prefixEpisode = new Gson().fromJson(info.detail, PrefixEpisode.class);
            status = info.status;
            liveType = info.liveType;
        } else {
            status = this.selectedItem.status;
            liveType = this.selectedItem.liveType;
        }
        // Status 1: liveType 1 goes through openVideoRoute with media and business fields; any
        // other liveType uses openZjVideo with the saved progress, remainder, begin time and chat
        // room, passing 0 where the replay calls pass 1.
        if (status == 1) {
            if (liveType == 1) {
                if (prefixEpisode != null) {
                    int mediaType = prefixEpisode.getMediaType();
                    long id2 = prefixEpisode.getId();
                    long bizId = prefixEpisode.getBizId();
                    int bizType = prefixEpisode.getBizType();
                    ColumnItemBean columnItemBean = this.selectedItem;
                    ZJVideoUtil.openVideoRoute(getContext(), mediaType, id2, bizId, bizType, status, columnItemBean.id, prefixEpisode.kePrefix);
                }
            } else if (info != null && prefixEpisode != null) {
                ZJVideoUtil.openZjVideo(getContext(), prefixEpisode.getId(), 0, info.currProgress, info.remainder, this.selectedItem.id, prefixEpisode.getBizId(), prefixEpisode.getBizType(), this.selectedItem.beginTime, info.chatRoomId, prefixEpisode.kePrefix);
            }
            EventLogger.logEventWithId(60020310L, "报考方向", this.subject.name, "直播日期", this.tabTitles[this.dayIndex + 1], "按钮类型", "看直播");
        } else if (status == 3) {
            // Member replay is checked here against adapter.dayIndex == -1, the yesterday list,
            // rather than the isNext test used in onColumnClick.
            if (this.selectedItem.memberReplay == 1 && this.adapter.dayIndex == -1) {
                if (ZJVideoUtil.isMember(this.memberState)) {
                    if (liveType != 1 || prefixEpisode == null) {
                        if (info != null && prefixEpisode != null) {
                            ZJVideoUtil.openZjPlayback(getContext(), prefixEpisode.getId(), 1, info.currProgress, info.remainder, this.selectedItem.id, prefixEpisode.getBizId(), prefixEpisode.getBizType(), prefixEpisode.kePrefix);
                        }
                    } else {
                        int mediaType2 = prefixEpisode.getMediaType();
                        long id3 = prefixEpisode.getId();
                        long bizId2 = prefixEpisode.getBizId();
                        int bizType2 = prefixEpisode.getBizType();
                        ColumnItemBean columnItemBean2 = this.selectedItem;
                        ZJVideoUtil.openVideoRoute(getContext(), mediaType2, id3, bizId2, bizType2, status, columnItemBean2.id, prefixEpisode.kePrefix);
                    }
                } else if (this.memberState != null) {
                    ZJVideoUtil.showMemberDialog(getFbActivity(), this.memberState.getMemberType());
                } else {
                    ZJVideoUtil.showMemberDialog(getFbActivity(), 7);
                }
            } else if (liveType == 1 && prefixEpisode != null) {
                int mediaType3 = prefixEpisode.getMediaType();
                long id4 = prefixEpisode.getId();
                long bizId3 = prefixEpisode.getBizId();
                int bizType3 = prefixEpisode.getBizType();
                ColumnItemBean columnItemBean3 = this.selectedItem;
                ZJVideoUtil.openVideoRoute(getContext(), mediaType3, id4, bizId3, bizType3, status, columnItemBean3.id, prefixEpisode.kePrefix);
            } else if (info != null && prefixEpisode != null) {
                ZJVideoUtil.openZjPlayback(getContext(), prefixEpisode.getId(), 1, info.currProgress, info.remainder, this.selectedItem.id, prefixEpisode.getBizId(), prefixEpisode.getBizType(), prefixEpisode.kePrefix);
            }
            // Logged for status 3 whether a player opened, the member dialog appeared or nothing
            // happened.
            EventLogger.logEventWithId(60020310L, "报考方向", this.subject.name, "直播日期", this.tabTitles[this.dayIndex + 1], "按钮类型", "看回放");
        }
    }

    /**
     * Logs the shared button event with the current day title; dayIndex must stay within -1 to 1
     * for the tabTitles lookup.
     */
    public void trackButtonClick(String buttonType) {
        EventLogger.logEventWithId(60020310L, "报考方向", this.subject.name, "直播日期", this.tabTitles[this.dayIndex + 1], "按钮类型", buttonType);
    }

    /**
     * Sets the pinned tab strip's visibility from the list positions: visible when position 1 is
     * the first visible item and position 2 the first fully visible one, gone when position 0 or 1
     * is fully visible. Any other case, including -1 when no item is fully visible, leaves it
     * unchanged.
     */
    public final void updateSticky(int firstVisibleItem, int topPosition, int dy, RecyclerView rv) {
        if (firstVisibleItem != 1 || topPosition != 2) {
            if (topPosition <= 1 && topPosition != -1) {
                this.viewSticky.setVisibility(8);
                return;
            }
            return;
        }
        this.viewSticky.setVisibility(0);
    }

    /**
     * Called on every scroll by the listener set in initViews; the cast assumes the list uses a
     * LinearLayoutManager.
     */
    public final void handleScroll(RecyclerView rv, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // instanceof is false for a null adapter, so a scroll with no adapter set throws here.
        if (!(rv.getAdapter() instanceof RecyclerView.Adapter)) {
            throw new IllegalArgumentException("Does your adapter implement RecyclerView.Adapter?");
        }
        updateSticky(firstVisibleItem, topPosition, dy, rv);
    }

    /**
     * Styles the tab at index as selected (gradient group, bold 15 sp label) and every other tab
     * as unselected (rounded white label, normal 13 sp, no group background). An index outside 0
     * to 2 leaves all tabs unselected.
     */
    public final void highlightTab(int index) {
        for (int i = 0; i < this.groups.size(); i++) {
            if (i == index) {
                this.groups.get(i).setBackgroundResource(R.drawable.zjvideo_bg_blue_gradient);
                this.labels.get(i).setBackgroundResource(0);
                this.labels.get(i).setTextColor(getContext().getResources().getColor(R.color.fbui_bg_date_selected));
                this.labels.get(i).setTypeface(Typeface.defaultFromStyle(1));
                this.labels.get(i).setTextSize(15.0f);
            } else {
                this.labels.get(i).setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_indicator_typ2));
                this.labels.get(i).setBackgroundResource(R.drawable.zjvideo_round_white_11);
                this.groups.get(i).setBackgroundResource(0);
                this.labels.get(i).setTypeface(Typeface.defaultFromStyle(0));
                this.labels.get(i).setTextSize(13.0f);
            }
        }
    }

    /**
     * Reads the saved user config and the subject, then builds the view model and wxServe and
     * starts loadData. It runs after initViews because the loads write into adapter, and before
     * bindListeners, which uses viewModel and wxServe.
     */
    public final void initArguments() {
        this.userConfig = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        this.subject = (ZJVideoSubjectBean) getArguments().getSerializable(dataKey);
        // Keying by subject name gives each subject its own view model instance; a null subject
        // fails here.
        this.viewModel = new ViewModelProvider(this).get(this.subject.name, ZJVideoContentViewModel.class);
        this.wxServe = new WxServeAct();
        loadData();
    }

    /**
     * Builds the refresh layout, list and adapter. Load-more is off, so only pull-to-refresh
     * triggers reloads. The adapter starts with tab 1 selected and highlightTab(1) styles the
     * pinned strip to match dayIndex 0.
     */
    public final void initViews() {
        this.smartRefreshLayout.setRefreshHeader(new PullRefreshHeader(getContext()));
        ClassicsFooter footerLayout = new ClassicsFooter(getContext());
        this.smartRefreshLayout.setRefreshFooter(footerLayout);
        this.smartRefreshLayout.setEnableLoadMore(false);
        this.smartRefreshLayout.setEnableOverScrollDrag(true);
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.linearLayoutManager.setOrientation(1);
        this.viewVideos.setLayoutManager(this.linearLayoutManager);
        this.adapter = new ZJVideoContentAdapter(getContext(), this);
        this.adapter.selectedTab = 1;
        this.viewVideos.setAdapter(this.adapter);
        // onScrolled passes each scroll to handleScroll to update the pinned strip.
        this.viewVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ZJVideoContentFragment.this.handleScroll(ZJVideoContentFragment.this.viewVideos, dy);
            }
        });
        // The order must match tab positions 0, 1 and 2 used by dayIndexes and tabTitles.
        this.groups = new ArrayList<>();
        this.groups.add(this.viewYestodayGroup);
        this.groups.add(this.viewTodayGroup);
        this.groups.add(this.viewTommorowGroup);
        this.labels = new ArrayList<>();
        this.labels.add(this.viewYestoday);
        this.labels.add(this.viewToday);
        this.labels.add(this.viewTommorow);
        highlightTab(1);
    }

    /**
     * Loads start in initArguments before bindListeners attaches the observers; LiveData hands its
     * latest value to an observer once it becomes active, so results that arrive first are still
     * applied.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initArguments();
        bindListeners();
    }

    /**
     * Requests the assistant entrance for the subject, showing a progress dialog from subscription
     * on. A shown entrance opens showAssistPopup and the callback is not called; otherwise the
     * optional callback receives true.
     */
    public final void fetchAssistant(final Callback2<Boolean> callback) {
        Map<String, String> data = new HashMap<>();
        data.put("examDirect", String.valueOf(this.subject.id));
        // The "49" entrance position is passed through unchanged. A response without data counts
        // as a hidden entrance.
        ApiClient.getApi().getAssistantEntrance("49", data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> getDialogManager().showProgress(getFbActivity(), "")).subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
            @Override
            public void dispatchError(Throwable t) {
                if (callback != null) {
                    callback.accept(true);
                }
            }

            @Override
            public void onAfterResult() {
                super.onAfterResult();
                ZJVideoContentFragment.this.getDialogManager().dismissProgress();
            }

            @Override
            public void handleData(BaseRsp<AssistantEntranceInfo> result) {
                if (result.getData() != null && result.getData().isShow()) {
                    ZJVideoContentFragment.this.showAssistPopup(result.getData().getLink());
                } else if (callback != null) {
                    callback.accept(true);
                }
            }
        });
    }

    /**
     * Loads entrance "55" for the floating image. A missing or hidden entrance hides viewAssist;
     * otherwise the picture is loaded with Glide and a tracking event is sent.
     */
    public final void loadFloatAssist() {
        Map<String, String> data = new HashMap<>();
        data.put("examDirect", String.valueOf(this.subject.id));
        ApiClient.getApi().getAssistantEntrance("55", data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
            @Override
            public void handleData(BaseRsp<AssistantEntranceInfo> response) {
                ZJVideoContentFragment.this.floatAssist = response.getData();
                if (ZJVideoContentFragment.this.floatAssist == null || !ZJVideoContentFragment.this.floatAssist.isShow()) {
                    ZJVideoContentFragment.this.viewAssist.setVisibility(8);
                    return;
                }
                ZJVideoContentFragment.this.viewAssist.setVisibility(0);
                Glide.with(ZJVideoContentFragment.this.viewAssist).load(ZJVideoContentFragment.this.floatAssist.getPicUrl()).into(ZJVideoContentFragment.this.viewAssist);
                EventTracker tracker = EventTracker.getInstance();
                tracker.addProperty("tc_mode_freecourse", ZJVideoContentFragment.this.subject.name);
                tracker.track("tc_freecourse_freedata");
            }
        });
    }

    /**
     * Reloads the day's episodes and, when bannerConfig has a non-empty tikuPrefix, the banners,
     * both only if subject and userConfig are set. Column details and member state are then
     * requested through the direct API calls.
     */
    public final void loadData() {
        if (!(this.subject == null || this.userConfig == null)) {
            this.viewModel.loadColumns(this.dayIndex, this.subject.id, this.userConfig.provinceId);
            if (!(this.subject.bannerConfig == null || TextUtils.isEmpty(this.subject.bannerConfig.tikuPrefix))) {
                ZJVideoContentViewModel zJVideoContentViewModel = this.viewModel;
                BannerConfig bannerConfig = this.subject.bannerConfig;
                zJVideoContentViewModel.loadBanners(bannerConfig.tikuPrefix, bannerConfig.quizId);
            }
        }
        loadColumns();
        loadMemberState();
    }

    /**
     * Loads entrance "57" and hands it to the adapter only when shown; otherwise adapter.topAssist
     * is cleared before the full redraw.
     */
    public final void loadTopAssist() {
        Map<String, String> data = new HashMap<>();
        data.put("examDirect", String.valueOf(this.subject.id));
        ApiClient.getApi().getAssistantEntrance("57", data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
            @Override
            public void handleData(BaseRsp<AssistantEntranceInfo> response) {
                ZJVideoContentFragment.this.topAssist = response.getData();
                if (ZJVideoContentFragment.this.topAssist == null || !ZJVideoContentFragment.this.topAssist.isShow()) {
                    ZJVideoContentFragment.this.adapter.topAssist = null;
                } else {
                    ZJVideoContentFragment.this.adapter.topAssist = ZJVideoContentFragment.this.topAssist;
                }
                ZJVideoContentFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Page id for the base fragment; the tracker events sent from this fragment share its prefix.
     */
    @Override
    public String getPageId() {
        return "tc_freecourse";
    }
}
