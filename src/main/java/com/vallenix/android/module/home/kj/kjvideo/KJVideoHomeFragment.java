/*
 * Shows a video-course home page for the user's stored exam direction: a pull-to-refresh list of
 * live columns, column details, course-set banners, an assistant entrance row and an image banner.
 * onViewCreated builds the views, reads the saved config into subject, courseSetPrefix and
 * userConfig, starts loadData and then wires observers. loadData fans out to view-model loads,
 * whose results arrive through LiveData observers, and to direct API calls that update the adapter
 * or banner in their own callbacks. A subject-choice broadcast clears the adapter and reloads.
 * Clicks run through login checks, episode loading, reminders and a material popup flow.
 */
package com.vallenix.android.module.home.kj.kjvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjvideo.ZJVideoContentViewModel;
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
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.uni.databinding.AppFragmentKjvideoBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ViewInflater;
import unnamed.RefreshLayout;
import unnamed.VideoRouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import unnamed.UserManager;
import unnamed.Resource;
import unnamed.SpCache;
import unnamed.EventTracker;
import unnamed.ToastHelper;
import unnamed.RouteRequest;
import unnamed.WindowStatusBarHelper;
import unnamed.UpdateEvent;
import unnamed.OnItemClickListener;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Router;
import unnamed.ProgressListener;
import unnamed.ColumnAdapter;
import unnamed.Callback2;
import com.bumptech.glide.Glide;
import unnamed.ApiClient;
import unnamed.EventLogger;
import unnamed.PageConfig;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonApiFactory;

public class KJVideoHomeFragment extends BaseFragment {

    @ViewBinding
    public AppFragmentKjvideoBinding binding;

    /**
     * Saved user config; loadColumns and loadData skip the column requests while it is null.
     */
    public UserTargetConfig userConfig;
    /**
     * Last assistant-entrance response; it is handed to the adapter only when its isShow() is
     * true.
     */
    public AssistantEntranceInfo assistantEntrance;
    /**
     * Last image-banner response; the assist click handler reads it, so clicks before the response
     * arrives do nothing.
     */
    public AssistantEntranceInfo bannerInfo;
    /**
     * Current exam direction, built in loadUserConfig; the load methods return early while it is
     * null.
     */
    public ZJVideoSubjectBean subject;
    /**
     * Page passed to the column reload after a successful reminder; the initial and subject-change
     * loads pass 0 directly.
     */
    public int pageIndex = 0;
    public ZJVideoContentViewModel viewModel;
    public ColumnAdapter adapter;
    public WxServeAct wxServe;
    /**
     * Makes the column observer show the blocking progress dialog only until the first successful
     * column load. onBroadcast sets it back to true so a new subject shows the dialog again.
     */
    public boolean firstLoad = true;
    /**
     * Column whose episode was requested; the episode observer passes it to
     * ZJVideoUtil.openEpisode with the loaded data.
     */
    public ColumnItemBean selectedColumn;
    /**
     * Adapter position of the last reminder click, used when the reminder result arrives to mark
     * that row as reminded.
     */
    public int clickedPosition;
    /**
     * Course-set prefix of the chosen exam direction, passed to loadBanners in loadData.
     */
    public String courseSetPrefix;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(this, BaseFragment.class, layoutInflater, viewGroup, false);
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        // Registers the subject-choice action so onBroadcast receives it.
        pageConfig.addBroadcast("boardcast_kjsubject_choose", this);
        return pageConfig;
    }

    /**
     * Set to true after a subject-choice broadcast; from then on onResume and onHiddenChanged no
     * longer call loadData.
     */
    public boolean skipAutoRefresh;

    /**
     * Matches the saved examDirect against the saved direction list and copies that entry into
     * courseSetPrefix, subject and the title. It does nothing unless both cached values exist.
     */
    public final void loadUserConfig() {
        userConfig = (UserTargetConfig) SpCache.get(
                "sp_name_zhaojiao",
                "sp_zj_key_user_config",
                UserTargetConfig.class);
        List<TargetType> allTypes = (List<TargetType>) SpCache.get(
                "sp_name_zhaojiao",
                "sp_zj_key_exam_directions", new TypeToken<List<TargetType>>() {}.getType());

        if (userConfig != null && allTypes != null) {
            // Stays 0 when no key matches, so the first direction is used as a fallback. If
            // several keys match, the loop keeps the last one.
            int curId = 0;
            for (int i = 0; i < allTypes.size(); i++) {
                if (userConfig.examDirect == allTypes.get(i).key) {
                    curId = i;
                }
            }
            // 设置学科, 课程分类前缀
            courseSetPrefix = allTypes.get(curId).courseSetPrefix;
            subject = new ZJVideoSubjectBean();
            subject.id = (int) allTypes.get(curId).key;
            subject.name = allTypes.get(curId).value;
            
            // Needs binding, so it must run after the view is created.
            binding.videoHomeTitle.setText(subject.name);
        }
    }

    /**
     * Must run before initObservers and loadData, because both read adapter and viewModel, which
     * are created here.
     */
    public final void initViews() {
        binding.smartRefresh.setRefreshHeader(new PullRefreshHeader(getContext())); //设置下拉刷新
        binding.smartRefresh.setRefreshFooter(new ClassicsFooter(getContext())); //设置上拉刷新
        // Only pull-down refresh is used; the list is not paged by pulling up.
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setEnableOverScrollDrag(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.videoContent.setLayoutManager(linearLayoutManager);
        adapter = new ColumnAdapter(getContext());
        binding.videoContent.setAdapter(adapter);
        wxServe = new WxServeAct();
        // Scoped to this fragment, and onDestroy clears the store, so the view model does not
        // outlive the fragment.
        viewModel = new ViewModelProvider(this).get(ZJVideoContentViewModel.class);
    }

    /**
     * Requests the image banner for the current exam direction and shows it only when the response
     * says isShow; otherwise the view is hidden. Showing it also logs an exposure event with the
     * subject name.
     */
    public final void loadBannerInfo() {
        if (subject == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("examDirect", String.valueOf(subject.id));

        ApiClient.getApi()
                .getAssistantEntrance("55", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
                    @Override
                    public void handleData(BaseRsp<AssistantEntranceInfo> rsp) {
                        bannerInfo = rsp.getData();
                        if (bannerInfo != null && bannerInfo.isShow()) {
                            binding.assist.setVisibility(View.VISIBLE);
                            Glide
                                    .with(binding.assist)
                                    .load(bannerInfo.getPicUrl())
                                    .into(binding.assist);

                            EventTracker tracker = EventTracker.getInstance();
                            tracker.setParam("tc_mode_freecourse", subject.name);
                            tracker.track("tc_freecourse_freedata");
                        } else {
                            binding.assist.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens a column according to its status. A guest is sent to login and nothing else happens.
     * Status 1 or 3 requests the episode and remembers the column, 2 shows a "replay is being
     * generated" toast, 0 shows a "not started yet" toast, and any other value shows "expired".
     * For example, status 2 only shows a toast and makes no request.
     */
    public final void onColumnClick(ColumnItemBean column) {
        EventLogger.logEventWithId(60021001L);

        if (UserManager.getInstance().isGuest()) {
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.setPath("/login/router");
            builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
            Router.getInstance().navigateFrom(this, builder.build());
            return;
        }
        // Statuses 3 and 1 take the same path; both load the episode and set selectedColumn.
        if (column.status == 3) {
            viewModel.loadEpisode(column.id);
            selectedColumn = column;
        } else if (column.status == 1) {
            viewModel.loadEpisode(column.id);
            selectedColumn = column;
        } else if (column.status == 2) {
            ToastHelper.show("课程回放正在生成中，小可爱稍后再来吧～");
        } else if (column.status == 0) {
            ToastHelper.show("课程暂未开播，小可爱稍后再来吧～");
        } else {
            ToastHelper.show("课程已过期");
        }
    }

    /**
     * Logs a button click together with the exam direction, using the fixed date label "today"; it
     * needs subject to be non-null.
     */
    public void trackTabClick(String name) {
        EventLogger.logEventWithArgs(60020310L, "报考方向", subject.name, "直播日期",
                "今天", "按钮类型", name);

    }

    /**
     * Opens the full column list for the current exam direction.
     */
    public final void openColumnList() {
        ColumnListActivity.start(getContext(), subject.id);
        EventLogger.logEventWithArgs(60020320L, "报考方向", subject.name);
    }
    public final void initObservers() {
        // Pull-to-refresh reruns the whole loadData fan-out. The column observer ends the refresh
        // animation when a result arrives.
        binding.smartRefresh.setOnRefreshListener(new ProgressListener() {
            @Override
            public void onReady(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        viewModel.columnLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<List<ColumnItemBean>>>() {
            @Override
            public void onChanged(Resource<List<ColumnItemBean>> resource) {
                // The Start status shows the dialog only while firstLoad is true, so later
                // refreshes rely on the pull header alone.
                if (resource.status == Status.Start) {
                    if (firstLoad) {
                        getDialogManager().showProgress(getActivity(), "");
                    }
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                    // Both finish calls run on error so the header and footer stop spinning even
                    // though no data changed.
                    binding.smartRefresh.finishLoadMore();
                    binding.smartRefresh.finishRefresh();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // A success replaces the adapter's columns wholesale instead of appending,
                    // which matches the page-0 loads.
                    adapter.columnItems.clear();
                    adapter.columnItems.addAll(resource.data);
                    adapter.notifyDataSetChanged();
                    binding.smartRefresh.finishLoadMore();
                    binding.smartRefresh.finishRefresh(0, true);
                    firstLoad = false;
                }
            }
        });

        //按钮点击事件。
        adapter.onButtonClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean item, View v) {
                if (v instanceof TextView) {
                    if (UserManager.getInstance().isGuest()) {
                        RouteRequest.Builder builder = new RouteRequest.Builder();
                        builder.setPath("/login/router");
                        builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                        Router.getInstance().navigate(getContext(), builder.build());
                        return;
                    }
                    String content = ((TextView)v).getText().toString();
                    if (content.equals("准备中")) {
                        ToastUtils.showShort("课程回放正在生成中，小可爱稍后再来吧～");
                    } else if (content.equals("已预约") || content.equals(getString(R.string.zjvideo_remind))) {
                        ToastUtils.showShort("课程暂未开播，小可爱稍后再来吧～");
                    } else {
                        viewModel.loadEpisode(item.id);
                        selectedColumn = item;
                    }
                }
            }
        };

        // Books a reminder for the row. The position is stored first because the result observer
        // needs it to update the row.
        adapter.onRemindClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean item, View view) {
                if (UserManager.getInstance().isGuest()) {
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.setPath("/login/router");
                    builder.addParam("com.vallenix.android.log.event.original_button", "登录注册");
                    Router.getInstance().navigate(getContext(), builder.build());
                    return;
                }
                // 预约
                clickedPosition = pos;
                viewModel.loadRemind(item.id, subject.id);
                EventLogger.logEventWithArgs(60020310L, "报考方向", subject.name, "直播日期",
                        "今天", "按钮类型", "预约");
            }
        };

        adapter.onDetailClickListener = (pos, item, view) -> {
            EventLogger.logEventWithId(60021000L);
            ColumnDetailActivity.launch(getContext(), item.id);
        };

        adapter.onMoreClickListener = (pos, column, view) -> openColumnList();
        adapter.onColumnClickListener = (pos, column, view) -> onColumnClick(column);

        adapter.onAssistantClickListener = (pos, menuInfo, view) -> {
            Router.getInstance().openLinkFrom(this, menuInfo.getLink());
            EventTracker tracker = EventTracker.getInstance();
            tracker.setParam("tc_mode_freecourse", subject.name);
            tracker.track("tc_freecourse_datadvice_click");
        };

        adapter.onGoColumnListener = item -> {
            trackTabClick("去专栏");
        };

        // Handles the booking result. On success it marks the stored row as reminded when that
        // index is still in range, then reloads columns from the server. A false success flag
        // shows the same retry toast as a network error.
        viewModel.remindLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<RemindBean>>() {
            @Override
            public void onChanged(Resource<RemindBean> remindBeanResource) {
                if (remindBeanResource.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (remindBeanResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                    ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                } else if (remindBeanResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    if (remindBeanResource.data.success) {
                        ToastUtils.showShort("预约成功! 上课前5分钟将以短信形式提醒您~");
                        // Guards against the list having shrunk, for example after a refresh,
                        // between the click and the response.
                        if (clickedPosition < adapter.columnItems.size()) {
                            adapter.columnItems.get(clickedPosition).remindStatus = 1;
                        }
                        // The local flag is set before this check, so a missing config still keeps
                        // the optimistic row update.
                        if (userConfig == null || subject == null) {
                            return;
                        }
                        viewModel.loadColumns(pageIndex, subject.id, userConfig.provinceId);
                    } else {
                        ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
                    }
                }
            }
        });

        // Opens the loaded episode using the column stored at click time and the current subject
        // name.
        viewModel.episodeLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<EpisodeInfo>>() {
            @Override
            public void onChanged(Resource<EpisodeInfo> episodeInfoResource) {
                if (episodeInfoResource.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (episodeInfoResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (episodeInfoResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    ZJVideoUtil.openEpisode(getContext(), episodeInfoResource.data, selectedColumn, subject.name);
                }
            }
        });

        // A banner success replaces the course sets and refreshes only adapter position 0, the row
        // that shows them.
        viewModel.bannerLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<List<BaseData>>>() {
            @Override
            public void onChanged(Resource<List<BaseData>> resource) {
                if (resource.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    adapter.courseSets.clear();
                    adapter.courseSets.addAll(resource.data);
                    adapter.notifyItemChanged(0);
                }
            }
        });

        // Begins the material flow: load material info, show the popup, then send a card once the
        // subscribe result arrives.
        adapter.onMaterialClickListener = new OnItemClickListener<ColumnItemBean>() {
            @Override
            public void onItemClick(int pos, ColumnItemBean item, View view) {
                EventLogger.logEventWithId(60020313L);
                viewModel.loadMaterial((int) item.id);
            }
        };

        viewModel.materialLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<MaterialInfoBean>>() {
            @Override
            public void onChanged(Resource<MaterialInfoBean> resource) {
                if (resource.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();

                    // The popup is skipped when the lifecycle is exactly STARTED. It is shown in
                    // other states, such as RESUMED.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                        return;
                    }
                    // Tags the material with the current exam direction before handing it to the
                    // popup.
                    resource.data.examDirect = subject.id;
                    wxServe.showPopup(getBaseActivity(), resource.data, binding.getRoot(), 2, 0);
                }
            }
        });

        viewModel.jsonLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                if (resource.status == Status.Start) {
                    getDialogManager().showProgress(getActivity(), "");
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    wxServe.onCardSent();
                }
            }
        });

        // Forwards the popup's subscribe result to loadJson; that response, seen through
        // jsonLiveData, then calls wxServe.onCardSent.
        wxServe.observeSubscribeResult(getBaseActivity(), new Callback2<UpdateEvent>() {
            @Override
            public void accept(UpdateEvent updateEvent) {
                viewModel.loadJson(updateEvent.first, updateEvent.second, updateEvent.third);

            }
        });

        binding.assist.setOnClickListener(v -> {
            if (bannerInfo != null) {
                Router.getInstance().openLink(getContext(), bannerInfo.getLink());
                EventTracker tracker = EventTracker.getInstance();
                tracker.setParam("tc_mode_freecourse", subject.name);
                tracker.track("tc_freecourse_freedata_click");
            }
        });

        // Lets the user pick another exam direction; the result comes back as the subject-choice
        // broadcast.
        binding.videoHomeTitle.setOnClickListener(v -> {
            VideoRouter.openSubjectChooser(this, subject.id);
        });
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Clears all four adapter data sets first so content from the old subject is not shown
        // while the new data loads. It then rereads the config and reloads.
        if ("boardcast_kjsubject_choose".equals(intent.getAction())) {
            adapter.assistantEntrance = null;
            adapter.columnItems.clear();
            adapter.columnDetails.clear();
            adapter.courseSets.clear();
            adapter.notifyDataSetChanged();
            skipAutoRefresh = true;
            firstLoad = true;
            loadUserConfig();
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's view models so their pending LiveData state is not kept.
        getViewModelStore().clear();
    }

    /**
     * Starts every request for the current subject: paged columns from page 0 (only with a
     * config), course-set banners, column details, the assistant entrance and the image banner.
     * Without a subject it does nothing, and no result reaches the refresh header.
     */
    public final void loadData() {
        if (subject == null) {
            return;
        }
        if (userConfig != null) {
            viewModel.loadColumns(0, subject.id, userConfig.provinceId);
        }
        viewModel.loadBanners(courseSetPrefix, 0);
        loadColumns();
        loadAssistantEntrance();
        loadBannerInfo();
    }

    /**
     * Requests the assistant entrance for the exam direction. The adapter gets it only when isShow
     * is true and is cleared otherwise, then the whole list is redrawn.
     */
    public final void loadAssistantEntrance() {
        if (subject == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("examDirect", String.valueOf(subject.id));

        ApiClient.getApi()
                .getAssistantEntrance("57", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
                    @Override
                    public void handleData(BaseRsp<AssistantEntranceInfo> rsp) {
                        assistantEntrance = rsp.getData();
                        if (assistantEntrance != null && assistantEntrance.isShow()) {
                            adapter.assistantEntrance = assistantEntrance;
                        } else {
                            adapter.assistantEntrance = null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches column details with the exam direction and province. A null or empty response clears
     * the adapter's details, so stale details never stay after a reload.
     */
    public final void loadColumns() {

        if (userConfig == null || subject == null) {
            return;
        }

        CommonApiFactory.getApi().getColumnDetails(subject.id, 0L, userConfig.provinceId, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<ColumnDetailBean>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<ColumnDetailBean>> rsp) {
                        if (rsp.getData() != null && rsp.getData().size() > 0) {
                            adapter.columnDetails.clear();
                            adapter.columnDetails.addAll(rsp.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.columnDetails.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * A show/hide switch does not call onResume, so becoming visible again is handled here; the
     * isResumed check keeps it from loading before the fragment is running.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && isResumed()) {
            if (!skipAutoRefresh) {
                loadData();
            }
        }
    }

    /**
     * Reloads on each resume while visible. Because onResume follows onViewCreated, the first
     * display calls loadData twice unless skipAutoRefresh is already set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!skipAutoRefresh) {
                loadData();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the title bar for the window insets before the views are set up.
        WindowStatusBarHelper.applyWindowInsets(binding.titleContainer);
        initViews();
        loadUserConfig();
        loadData();
        // Observers are attached after the first loadData. LiveData still delivers the latest
        // value to a newly active observer, so those results are not lost.
        initObservers();
    }
}
