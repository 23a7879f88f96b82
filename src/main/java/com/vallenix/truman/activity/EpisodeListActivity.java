/*
 * Shows a course's episodes in three sections (currently live, waiting, and replays), each filled
 * by its own paged EpisodeListRequest and all drawn through one EpisodeAdapter in the main list.
 * loadInitialData sends the requests; each first-page callback sets its loaded flag and calls
 * refreshView, which rebuilds the list only once every needed flag is set. resetLists clears the
 * data, bumps requestGeneration so replies to older requests are dropped, and reloads;
 * pull-to-refresh and a new filter choice both go through it. When replays are shown, a background
 * AsyncTask reads their download states from the local database into downloadStatusMap, which the
 * adapter reads and the download broadcasts update. Course id, empty tip, function bar and
 * wait-click behaviour come from overridable hooks that are empty or fixed here.
 */
package com.vallenix.truman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.FilterMenuFragment;
import com.vallenix.android.uni.ui.profile.ProfileItem;
import com.vallenix.truman.data.BaseEpisode;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.EpisodeQQGroup;
import com.vallenix.truman.api.LectureTagsApi;
import com.vallenix.truman.data.TagEntity;
import com.vallenix.truman.fragment.DownloadSelectFragment;
import com.vallenix.truman.table.EpisodeDownloadBean;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;
import com.vallenix.truman.ui.bar.FilterBar;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountManager;
import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.BaseRequest;
import unnamed.DensityUtils;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeDownloadDao;
import unnamed.EpisodeListRequest;
import unnamed.LectureRouter;
import unnamed.LoadMoreListener;
import unnamed.LoginException;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.PayResultNotifier;
import unnamed.QqApiFactory;
import unnamed.QqUtils;
import unnamed.ReceiverBuilder;
import unnamed.RefreshHandler;
import unnamed.RequestCallback;

public class EpisodeListActivity extends BaseActivity {
    /**
     * Default filter with id -1 and virtual tag 0. It is the fallback selection, the first entry
     * of the filter menu, and has the key "-1_0" that onFilterSelected recognises by its "-1"
     * prefix.
     */
    public static TagEntity.DatasEntity allTag = new TagEntity.DatasEntity(-1L, "全部", 0L);
    @ViewId(R.id.title_bar)
    public FilterBar titleBar;
    @ViewId(R.id.pull_refresh_container)
    protected PtrFrameLayout pullRefreshContainer;
    protected ViewGroup funcBar;
    @ViewId(R.id.episode_list_view)
    public ListViewWithLoadMore listView;
    @ViewId(R.id.episode_main_wrapper)
    protected ViewGroup mainContainer;
    protected View currLiveView;
    @ViewId(R.id.episode_container)
    ViewGroup downloadContainer;
    private View waitView;
    private View waitTipView;
    protected View tipView;
    private ViewGroup liveWaitHeader;
    protected EpisodeAdapter adapter;
    private ViewGroup footerView;
    protected EpisodeAdapter currLiveAdapter;
    private ListView currLiveListView;
    /**
     * Maps episode id to download status. The db task writes it from a background thread while the
     * UI thread reads it through statusProvider, so it uses a concurrent map. Ids with no entry
     * are reported as 99, and a download-success broadcast stores 2.
     */
    protected ConcurrentHashMap<Integer, Integer> downloadStatusMap = new ConcurrentHashMap<Integer, Integer>();
    /**
     * The three section lists are appended to by the request callbacks and cleared only by
     * resetLists.
     */
    protected List<Episode> liveWaitEpisodes = new ArrayList<Episode>();
    public List<Episode> currLiveEpisodes = new ArrayList<Episode>();
    public List<Episode> replayEpisodes = new ArrayList<Episode>();
    /**
     * Never null after loadArguments. Its id and virtual tag id go into every request that
     * createRequest builds.
     */
    protected TagEntity.DatasEntity selectedFilter = allTag;
    protected TagEntity tagEntity;
    private ArrayList<FilterMenuFragment.FilterData> filterData = new ArrayList<FilterMenuFragment.FilterData>();
    public EpisodeQQGroup qqGroup;
    private LayoutInflater inflater;
    /**
     * 只显示直播预告
     */
    protected boolean waitOnly = false;
    /**
     * Each flag is set by the onFinish of its section's first-page request. refreshView waits for
     * all three, or only liveWaitLoaded when waitOnly is set.
     */
    public boolean currLoaded = false;
    public boolean liveWaitLoaded = false;
    public boolean replayLoaded = false;
    /**
     * Totals come from request.total and fill the count labels in the tip rows.
     */
    private int waitTotal = 0;
    public int replayTotal = 0;
    /**
     * Set when a page returns fewer than 10 items. These flags decide whether the list keeps a
     * load-more listener or disables it.
     */
    private boolean liveWaitNoMore = false;
    public boolean replayNoMore = false;
    /**
     * Set in onDestroy so that refreshView ignores callbacks that arrive after the activity is
     * gone.
     */
    private boolean destroyed;
    /**
     * Holds the latest download-status query. It is cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private AsyncTask dbTask = null;
    private FragmentManager fragmentManager;
    /**
     * While true, the back key closes the download selector instead of leaving the activity.
     */
    private boolean downloadShowing = false;
    private DownloadSelectFragment downloadFragment;
    protected boolean downloadEnabled = true;
    //筛选
    private FilterMenuFragment filterMenuFragment;
    boolean filterOpen = false;
    protected boolean loading = false;
    /**
     * Set by a pull-to-refresh. refreshView ends the pull animation once the reloaded data is all
     * in, then clears the flag.
     */
    private boolean refreshPending = false;
    /**
     * Incremented by resetLists. Each request captures the value it was sent with, and its
     * callbacks return early on a mismatch. For example, a reply sent under generation 0 that
     * arrives after a filter change has moved the value to 1 is dropped and never appended to the
     * cleared lists.
     */
    private int requestGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!loadArguments()) {
            Toast.makeText(this, com.easemob.helpdeskdemo.R.string.illegal_call, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initViews();
        // A tap on the title bar flips the right button's selected state and opens or closes the
        // filter menu, using filterOpen to tell which.
        titleBar.setListener(new FilterBar.Listener() {
            @Override
            public final void onBackClick() {
                if (titleBar.getRightImageBtn().isSelected()) {
                    titleBar.setRightBtnSelected(false);
                } else {
                    titleBar.setRightBtnSelected(true);
                }
                if (filterOpen) {
                    hideFilterMenu();
                } else {
                    showFilterMenu();
                }
            }
        });
        // One action handler is shared by the main adapter and the current-live adapter.
        itemView = new EpisodeListItemView.ActionHandler(this);
        adapter = new EpisodeAdapter(getBaseContext());
        adapter.statusProvider = new EpisodeAdapter.StatusProvider() {
            @Override
            public final int getDownloadStatus(final int episodeId) {
                final Integer status = (downloadStatusMap != null) ? downloadStatusMap.get(Integer.valueOf(episodeId)) : null;
                return status != null ? status : 99;
            }
        };
        adapter.itemListener = itemView;
        listView.setAdapter(adapter);
        // Taps in the main list open a replay unless the adapter is in mode 1, the live-wait mode
        // set by showLiveWaitList. The stored watched percent is passed on, or -1.0 when the
        // episode has no watch history.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Analytics.getInstance().logEvent(getBaseContext(), "fb_episode_list_page_open_item");
                final Episode episode = (Episode) adapter.getItem(position);
                if (1 != adapter.mode) {
                    if (null != episode.getWatchHistory()) {
                        LectureRouter.openReplay(getCourseId(), episode.getId(), episode.getWatchHistory().getWatchedPercent(), getLiveFrom());
                    } else {
                        LectureRouter.openReplay(getCourseId(), episode.getId(), -1.0, getLiveFrom());
                    }
                    Analytics.getInstance().logEvent(getBaseContext(), "replay");
                }
            }
        });
        // Pull-to-refresh reloads every section through refresh and resetLists.
        Logger.attachRefresh(this, pullRefreshContainer, new RefreshHandler() {
            @Override
            public final void onRefreshBegin() {
                refresh();
            }
        });
        refreshView();
        // Starts the section requests. Their callbacks trigger the real first draw through
        // refreshView.
        loadInitialData();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.episode_list_activity;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 10) {
            int episodeId = data.getIntExtra("episode_id", 0);
            for (Episode episode : replayEpisodes) {
                if (episodeId == episode.getId()) {
                    if (episode.getWatchHistory() == null) {
                        episode.setWatchHistory(new BaseEpisode.WatchHistory(0, 0.0));
                    }
                    episode.getWatchHistory().setWatchedPercent(data.getDoubleExtra("watch.progress", episode.getWatchHistory().getWatchedPercent()));
                    refreshView();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (downloadShowing) {
            hideDownloadFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        cancelDbTask();
    }

    @Override
    public ReceiverBuilder getReceiverFilter() {
        return super.getReceiverFilter().addAction("action.download.success", this)
            .addAction("action.download.material.succ", this);
    }

    @Override
    public void handleIntent(final Intent intent) {
        boolean handled = true;
        if ("action.download.success".equals(intent.getAction())) {
            int episodeId = intent.getIntExtra("key.episode.id", 0);
            if (downloadStatusMap.containsKey(episodeId)) {
                downloadStatusMap.remove(episodeId);
            }
            downloadStatusMap.put(episodeId, 2);
            if (2 == adapter.mode) {
                adapter.notifyDataSetChanged();
            }
        } else if ("action.download.material.succ".equals(intent.getAction())) {
            if (2 == adapter.mode) {
                adapter.notifyDataSetChanged();
            }
        } else {
            handled = false;
        }
        if (!handled) {
            super.handleIntent(intent);
        }
    }

    /**
     * The filter falls back to allTag when the extra is absent or null. waitOnly defaults to
     * false.
     */
    public boolean loadArguments() {
        if (getIntent().hasExtra("episode.list.filter")) {
            this.selectedFilter = getIntent().getParcelableExtra("episode.list.filter");
        }
        if (null == selectedFilter) {
            selectedFilter = allTag;
        }

        this.waitOnly = getIntent().getBooleanExtra("ui.list.wait.only", false);
        return true;
    }

    /**
     * 刷新数据和页面
     */
    protected final void refresh() {
        this.refreshPending = true;
        resetLists();
    }

    /**
     * Returns -1 here. The value goes into every episode, tag and routing request.
     */
    public int getCourseId() {
        return -1;
    }

    public void initViews() {
    }

    public final void setTitle(final String title) {
        titleBar.setTitleText(title);
    }

    /**
     * Runs after each first-page load and does nothing until every required section is loaded. It
     * then dismisses the loading dialog, shows the title bar's right area only when qqGroup is
     * enabled, and either shows the empty tip or rebuilds the adapter from scratch. Live-wait mode
     * is used when waitOnly is set or when both current-live and replay are empty. Otherwise it
     * adds the current-live block, a tappable waiting footer, and the replay list. For example,
     * with 1 live, 0 replays and 3 waiting, the live block and waiting footer are added, and
     * downloadEnabled stays false.
     */
    public void refreshView() {
        if (!destroyed && ((waitOnly) ? liveWaitLoaded : (currLoaded && liveWaitLoaded && replayLoaded))) {
            pageContext.dismissDialog(LoadingDialog.class);
            if (refreshPending) {
                refreshPending = false;
                pullRefreshContainer.refreshComplete();
            }
            if (this.qqGroup != null && qqGroup.isEnabledTag()) {
                titleBar.setRightAreaVisibility(true);
            } else {
                titleBar.setRightAreaVisibility(false);
            }

            if (this.isAllEmpty()) {
                this.listView.setVisibility(View.GONE);
                DensityUtils.showEmptyTip(mainContainer, getEmptyTip());
            } else {
                this.listView.setVisibility(View.VISIBLE);
                DensityUtils.hideEmptyTip(mainContainer);
                this.footerView = (ViewGroup) (inflater.inflate(R.layout.list_with_load_more_footer, null));
                adapter.setLoadMoreFooter(footerView);
                adapter.notifyDataSetChanged();
                // Downloads stay disabled unless the replay branch below turns them back on, so
                // initFuncBar sees whether replays are shown.
                this.downloadEnabled = false;
                adapter.reset();
                adapter.notifyDataSetChanged();
                // Nulled so that showLiveWaitList and showReplayList inflate fresh tip rows after
                // the adapter reset.
                waitTipView = null;
                tipView = null;
                final boolean showLiveWait = (waitOnly || isListEmpty(currLiveEpisodes) && isListEmpty(replayEpisodes));
                if (showLiveWait) {
                    showLiveWaitList();
                } else {
                    if (!isListEmpty(currLiveEpisodes) || !isListEmpty(currLiveEpisodes)) {
                        // The current-live view, list and adapter are built once and reused on
                        // later rebuilds. Only their items are replaced.
                        if (null == this.currLiveView) {
                            this.currLiveView = inflater.inflate(R.layout.episode_area_curr_live, null);
                            this.currLiveListView = (ListView) (currLiveView.findViewById(R.id.episode_curr_live_list));
                            this.currLiveAdapter = new EpisodeAdapter(getBaseContext(), 1);
                            currLiveAdapter.itemListener = itemView;
                            currLiveListView.setAdapter(currLiveAdapter);
                            currLiveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                    Episode episode = (Episode) currLiveAdapter.getItem(position);
                                    openLive(getCourseId(), episode, getLiveFrom());
                                    Analytics.getInstance().logEvent(getBaseContext(), "live");
                                    Analytics.getInstance().logEvent(getBaseContext(), "episode_list_live");
                                }
                            });
                        }
                        currLiveAdapter.setItems(currLiveEpisodes);
                        currLiveAdapter.notifyDataSetChanged();
                        addFooterView(currLiveView);
                    }
                    // Tapping the waiting footer calls the onWaitClick hook, which is empty here,
                    // and logs an event.
                    if (!isListEmpty(liveWaitEpisodes)) {
                        final EpisodeListActivity self = this;
                        waitView = inflater.inflate(R.layout.episode_area_live_wait, null);
                        waitView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(final View v) {
                                ArrayList<Episode> episodes = new ArrayList<Episode>();
                                episodes.addAll(self.liveWaitEpisodes);
                                onWaitClick();
                                Analytics.getInstance().logEvent(self, "episode_list_live_coming");
                            }
                        });
                        addFooterView(waitView);
                    }

                    if (!isListEmpty(replayEpisodes)) {
                        downloadEnabled = true;
                        showReplayList();
                    }
                }
                // showsFuncBar returns false here, so the function bar appears only when an
                // override enables it.
                if (showsFuncBar()) {
                    initFuncBar();
                }
            }
        }
    }

    public String getEmptyTip() {
        return "";
    }

    /**
     * True only when all three sections are empty, which is when refreshView shows the empty tip.
     */
    protected final boolean isAllEmpty() {
        return (isListEmpty(currLiveEpisodes) && isListEmpty(replayEpisodes)) && isListEmpty(liveWaitEpisodes);
    }

    public final void setDownloadEnabled(final boolean enabled) {
        this.downloadEnabled = enabled;
    }

    /**
     * 初始化功能条。
     */
    public void initFuncBar() {
        if (this.qqGroup != null) {
            if (downloadEnabled || (qqGroup.getQqGroup() != null && qqGroup.getQqGroup().getQqGroupId() != null)) {
                funcBar = (ViewGroup) (getLayoutInflater().inflate(R.layout.lecture_episode_list_func_bar, null));
            } else {
                funcBar = (ViewGroup) (getLayoutInflater().inflate(R.layout.lecture_episode_list_func_pc_code, null));
            }

            adapter.setFunctionBar(funcBar);

            if (downloadEnabled || (qqGroup.getQqGroup() != null && qqGroup.getQqGroup().getQqGroupId() != null)) {
                final EpisodeListActivity self = this;
                ViewGroup pcCode = (ViewGroup) funcBar.findViewById(R.id.func_bar_pc_code);
                pcCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        Analytics.getInstance().logEvent(self, "fb_episode_number");
                        openPcCodePage();
                    }
                });

                ViewGroup download = ((ViewGroup) funcBar.findViewById(R.id.func_bar_download));
                if (downloadEnabled) {
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            showDownloadFragment();
                        }
                    });
                } else {
                    download.setVisibility(View.GONE);
                }

                View qqGroupDivider = funcBar.findViewById(R.id.func_bar_qq_group_divider);
                // This local qqGroup hides the field, which is why the listeners below use
                // EpisodeListActivity.this.qqGroup to read the group data.
                final ViewGroup qqGroup = (ViewGroup) funcBar.findViewById(R.id.func_bar_qq_group);
                final boolean hasQqGrp = (this.qqGroup != null && this.qqGroup.getQqGroup() != null && this.qqGroup.getQqGroup().getQqGroupId() != null);
                if (hasQqGrp) {
                    qqGroup.setVisibility(View.VISIBLE);
                    qqGroupDivider.setVisibility(View.VISIBLE);
                    View qqGroupHelp = qqGroup.findViewById(R.id.func_bar_qq_group_help);
                    qqGroupHelp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            BaseActivity activity = self;
                            String qqGrpId = EpisodeListActivity.this.qqGroup.getQqGroup().getQqGroupId();
                            Intent intent = new Intent(activity, EpisodeJoinQQGroupHelpActivity.class);
                            intent.putExtra("qq.number", qqGrpId);
                            LectureRouter.startWithIntent(activity, intent, true);
                        }
                    });
                    qqGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            // Shows a toast when the app is not installed. Otherwise it asks to
                            // join the group using its Android key.
                            QqUtils.prepare();
                            Activity activity = self;
                            String androidKey = EpisodeListActivity.this.qqGroup.getQqGroup().getAndroidKey();
                            Analytics.getInstance().logEvent(activity, "fb_lecture_join_qq_group");
                            if (!QqUtils.isInstalled(activity)) {
                                DensityUtils.showToast(activity.getString(R.string.episode_qq_not_installed));
                            } else {
                                QqApiFactory.create("tencentYOUR_QQ_APP_ID", activity).joinGroup(activity, androidKey);
                            }
                        }
                    });
                } else {
                    qqGroup.setVisibility(View.GONE);
                    qqGroupDivider.setVisibility(View.GONE);
                }
            } else {
                final EpisodeListActivity self = this;
                TextView pcCode = (TextView) funcBar.findViewById(R.id.pc_code);
                ImageView pcCodeHelp = (ImageView) funcBar.findViewById(R.id.btn_pc_code_help);
                pcCode.setText(qqGroup.getCode());
                pcCodeHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        Analytics.getInstance().logEvent(self, "fb_episode_number");
                        openPcCodePage();
                    }
                });

                funcBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        Analytics.getInstance().logEvent(self, "fb_episode_number");
                        openPcCodePage();
                    }
                });
            }
            this.addHeaderView(0, funcBar);
        }
    }

    /**
     * Opens the live page for the tapped current-live episode, passing the course id and the
     * source tag from getLiveFrom.
     */
    public void openLive(final int courseId, final Episode episode, final String from) {
        LectureRouter.openLive(pageContext.getActivity(), courseId, episode.getId(), false, from);
    }

    /**
     * Header and footer rows belong to the adapter, so each insertion is followed by a redraw to
     * make the row appear.
     */
    protected final void addHeaderView(final int index, final View v) {
        adapter.addHeaderView(0, v);
        adapter.notifyDataSetChanged();
    }

    private void addFooterView(final View v) {
        adapter.addFooterView(v);
        adapter.notifyDataSetChanged();
    }

    protected void onWaitClick() {
    }

    /**
     * Does nothing until qqGroup is loaded, because the page needs its code.
     */
    protected final void openPcCodePage() {
        if (this.qqGroup != null) {
            LectureRouter.openPcCode(this, qqGroup.getCode());
        }
    }

    /**
     * The tip row is inflated at most once per rebuild, because refreshView nulls tipView; later
     * pages only update its count label. Load-more requests the next page starting at the current
     * list size. For example, after 10 items it asks for start 10 and count 10; if 4 come back,
     * replayNoMore becomes true and the next call disables load-more. The adapter is then switched
     * to replay mode 2 and a download-status query is started.
     */
    public final void showReplayList() {
        if (!isListEmpty(this.replayEpisodes)) {
            String tipLabel = getString(R.string.episode_replay_tip, replayTotal);
            if (null == tipView) {
                tipView = inflater.inflate(R.layout.episode_area_list_tip, null);
                addFooterView(tipView);
            }
            ProfileItem tipItem = (ProfileItem) (tipView.findViewById(R.id.episode_list_number));
            tipItem.setName(tipLabel);
            if (replayNoMore) {
                listView.disableLoadMore();
            } else {
                listView.setLoading(false);
                listView.setOnLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public final void onLoadMore() {
                        listView.setLoading(true);
                        loadReplay(replayEpisodes.size());
                    }
                });
            }
            adapter.clear();
            adapter.mode = 2;
            adapter.setItems(this.replayEpisodes);
            final List<Episode> episodes = this.replayEpisodes;
            // Any earlier query is cancelled first so that only the newest one refills
            // downloadStatusMap.
            cancelDbTask();
            if (!isListEmpty(episodes)) {
                // Builds a per-user unique id for every loaded replay, reads the matching
                // EpisodeDownloadBean rows, then clears and refills downloadStatusMap and hands a
                // redraw to PayResultNotifier. A LoginException or SQLException is printed. If it
                // happens before the query completes, the map keeps its old contents.
                dbTask = new AsyncTask() {
                    @Override
                    protected final Object doInBackground(final Object[] params) {
                        try {
                            int userId = AccountManager.getInstance().getCheckedUserId();
                            RuntimeExceptionDao dao = EpisodeDownloadDao.getDao(EpisodeDownloadBean.class);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (Episode episode : episodes) {
                                ids.add(EpisodeDownloadBean.composeUniqueId(userId, episode.getId()));
                            }
                            List datas = dao.queryBuilder().where().in("_id", ids).query();
                            downloadStatusMap.clear();
                            for (Object data : datas) {
                                EpisodeDownloadBean bean = (EpisodeDownloadBean) data;
                                downloadStatusMap.put(bean.getEpisodeId(), bean.getStatus());
                            }
                            PayResultNotifier.getInstance().post(new Runnable() {
                                @Override
                                public final void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } catch (LoginException e) {
                            e.printStackTrace();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                };
                dbTask.execute();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * In live-wait mode, a count tip row is added when showLiveWaitHeader is true; otherwise a
     * plain load-more header view is added. Paging works as in showReplayList, using
     * liveWaitNoMore and the list size as the next start. The adapter is switched to mode 1.
     */
    private void showLiveWaitList() {
        if (!this.isListEmpty(liveWaitEpisodes)) {
            String tipLabel = getString(R.string.episode_live_wait_number_tip, waitTotal);
            if (null == waitTipView && showLiveWaitHeader()) {
                waitTipView = inflater.inflate(R.layout.episode_area_list_tip, null);
                addFooterView(waitTipView);
            }
            if (!showLiveWaitHeader()) {
                this.liveWaitHeader = (ViewGroup) (inflater.inflate(R.layout.list_with_load_more_header, null));
                addFooterView(liveWaitHeader);
            }
            if (null != waitTipView) {
                ProfileItem tipItem = (ProfileItem) (waitTipView.findViewById(R.id.episode_list_number));
                tipItem.setName(tipLabel);
            }
            if (liveWaitNoMore) {
                listView.disableLoadMore();
            } else {
                listView.setLoading(false);
                listView.setOnLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public final void onLoadMore() {
                        listView.setLoading(true);
                        loadLiveWait(liveWaitEpisodes.size());
                    }
                });
            }
            adapter.clear();
            adapter.mode = 1;
            adapter.setItems(this.liveWaitEpisodes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading dialog is shown only when no section has any data, as on first open or after
     * resetLists. Flags are cleared before sending so that refreshView waits for the new replies.
     * Load-more stays disabled until a section re-enables it. With waitOnly set, only the waiting
     * section is requested. onLoadFinished is called right after the requests are sent, not when
     * they finish.
     */
    private void loadInitialData() {
        if (isListEmpty(currLiveEpisodes) && isListEmpty(liveWaitEpisodes) && isListEmpty(replayEpisodes)) {
            pageContext.showDialog(LoadingDialog.class, null);
        }
        currLoaded = false;
        liveWaitLoaded = false;
        replayLoaded = false;
        listView.disableLoadMore();
        if (!waitOnly) {
            loadCurrentLive();
            loadReplay(0);
        }
        loadLiveWait(0);
        if (showsFuncBar()) {
            onLoadFinished();
        }
    }

    /**
     * Fetches the course's tags each time the menu opens, behind the loading dialog. On success
     * the tags are stored and the menu is built; on error a toast is shown. The dialog is
     * dismissed in onFinish.
     */
    protected final void showFilterMenu() {
        Analytics.getInstance().logEvent("fb_episode_list_page_filter_show");
        pageContext.showDialog(LoadingDialog.class, null);
        new LectureTagsApi(getCourseId()) {
            @Override
            public final void onSuccess(final TagEntity tags) {
                super.onSuccess(tags);
                tagEntity = tags;
                setupFilterMenu();
            }

            @Override
            public final void onError(final ApiError error) {
                super.onError(error);
                DensityUtils.showToast(getString(R.string.load_data_fail));
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                pageContext.dismissDialog(LoadingDialog.class);
            }
        }.execute(this);
    }

    protected final void hideFilterMenu() {
        pageContext.dismissFragment(FilterMenuFragment.class);
        filterOpen = false;
    }

    /**
     * Joins the tag id and virtual tag id, so id 12 with virtual tag 3 gives "12_3" and allTag
     * gives "-1_0".
     */
    private static String filterKey(final TagEntity.DatasEntity filter) {
        return filter.getId() + "_" + filter.getVirtualTagId();
    }

    /**
     * Menu entries are allTag followed by the fetched tags, with the current filter passed as the
     * selection. Picking a filter whose name matches the current one scrolls the list to the top
     * and closes the menu. Any other pick stores it, sets the right text (the default label for a
     * key starting with "-1", the tag name otherwise), and reloads through resetLists.
     */
    protected final void setupFilterMenu() {
        filterData.clear();
        filterData.add(new FilterMenuFragment.FilterData(filterKey(allTag), allTag.getName(), allTag));
        List<TagEntity.DatasEntity> list = tagEntity.getDatas();
        for (TagEntity.DatasEntity i : list) {
            filterData.add(new FilterMenuFragment.FilterData(filterKey(i), i.getName(), i));
        }

        filterMenuFragment = pageContext.showFragment(FilterMenuFragment.class, FilterMenuFragment.newArguments(filterData, new FilterMenuFragment.FilterData(
                filterKey(selectedFilter), selectedFilter.getName(), selectedFilter)));
        final EpisodeListActivity self = this;
        filterMenuFragment.listener = new FilterMenuFragment.FilterMenuListener() {
            @Override
            public final void onFilterSelected(final FilterMenuFragment.FilterData selectedFilter) {
                titleBar.setRightBtnSelected(false);
                if (self.selectedFilter.getName().equals(selectedFilter.getName())) {
                    self.listView.setSelection(0);
                    onDismiss();
                } else {
                    self.selectedFilter = (TagEntity.DatasEntity) selectedFilter.getExtraData();
                    if (selectedFilter.getId().startsWith(String.valueOf(allTag.getId()))) {
                        titleBar.setRightText("筛选");
                    } else {
                        titleBar.setRightText(selectedFilter.getName());
                    }
                    resetLists();
                    onDismiss();
                }
            }

            @Override
            public final void onDismiss() {
                pageContext.dismissFragment(FilterMenuFragment.class);
                titleBar.setRightBtnSelected(false);
                self.filterOpen = false;
            }
        };
        self.filterOpen = true;
    }

    /**
     * Clears the adapters, the lists and the loaded flags. The generation is bumped before
     * loadInitialData sends new requests, so the new requests carry the new value and older
     * replies are ignored.
     */
    protected final void resetLists() {
        if (currLiveAdapter != null && !currLiveAdapter.isEmpty()) {
            currLiveAdapter.clear();
        }
        if (!currLiveEpisodes.isEmpty()) {
            currLiveEpisodes.clear();
        }
        currLoaded = false;
        if (!replayEpisodes.isEmpty()) {
            replayEpisodes.clear();
        }
        replayLoaded = false;
        if (!liveWaitEpisodes.isEmpty()) {
            liveWaitEpisodes.clear();
        }
        liveWaitLoaded = false;
        requestGeneration++;

        if (adapter != null && !adapter.isEmpty()) {
            adapter.clear();
        }
        loadInitialData();
    }

    /**
     * Type 3 pages of 10 replays. onSuccess appends the page and sets replayNoMore from its size.
     * onFinish enables downloads only when replays exist. For the first page it marks the section
     * loaded and runs the full refreshView; later pages only refresh the replay list.
     */
    public void loadReplay(final int start) {
        int count = 10;
        final boolean firstTime = start == 0;
        final BaseRequest request = createRequest(3, start, count);
        final int generation = requestGeneration;
        request.callback = new RequestCallback<List<Episode>>() {
            @Override
            public final void onSuccess(final List<Episode> episodes) {
                if (generation != requestGeneration) {
                    return;
                }
                replayEpisodes.addAll(episodes);
                replayTotal = request.total;
                if (episodes.size() < 10) {
                    replayNoMore = true;
                } else {
                    replayNoMore = false;
                }
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                if (generation != requestGeneration) {
                    return;
                }
                if (replayEpisodes.isEmpty()) {
                    setDownloadEnabled(false);
                } else {
                    setDownloadEnabled(true);
                }
                if (firstTime) {
                    replayLoaded = true;
                    refreshView();
                } else {
                    showReplayList();
                }
            }
        };
        request.execute(this);
    }

    /**
     * Type 1 pages of 10 waiting episodes, following the same first-page and later-page split as
     * loadReplay and keeping waitTotal and liveWaitNoMore up to date.
     */
    public void loadLiveWait(final int start) {
        int count = 10;
        final boolean firstTime = start == 0;
        final BaseRequest request = createRequest(1, start, count);
        final int generation = requestGeneration;
        request.callback = new RequestCallback<List<Episode>>() {
            @Override
            public final void onSuccess(final List<Episode> episodes) {
                if (generation != requestGeneration) {
                    return;
                }
                liveWaitEpisodes.addAll(episodes);
                waitTotal = request.total;
                if (episodes.size() < 10) {
                    liveWaitNoMore = true;
                } else {
                    liveWaitNoMore = false;
                }
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                if (generation != requestGeneration) {
                    return;
                }
                if (firstTime) {
                    liveWaitLoaded = true;
                    refreshView();
                } else {
                    showLiveWaitList();
                }
            }
        };
        request.execute(this);
    }

    /**
     * Type 2 current-live episodes come from a single request of up to 20 items with no paging.
     */
    public void loadCurrentLive() {
        BaseRequest request = createRequest(2, 0, 20);
        final int generation = requestGeneration;
        request.callback = new RequestCallback<List<Episode>>() {
            @Override
            public final void onSuccess(final List<Episode> episodes) {
                if (generation != requestGeneration) {
                    return;
                }
                currLiveEpisodes.addAll(episodes);
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                if (generation != requestGeneration) {
                    return;
                }
                currLoaded = true;
                refreshView();
            }
        };
        request.execute(this);
    }

    public boolean showsFuncBar() {
        return false;
    }

    protected boolean showLiveWaitHeader() {
        return true;
    }

    public void onLoadFinished() {

    }

    /**
     * The type codes follow the callers: 1 for waiting, 2 for current live, 3 for replays. The
     * filter's long ids are cast to int for the request.
     */
    public BaseRequest createRequest(final int type, final int start, final int count) {
        return new EpisodeListRequest(getCourseId(), (int) selectedFilter.getId(), (int) selectedFilter.getVirtualTagId(), type, start, count);
    }

    /**
     * Treats null the same as an empty list.
     */
    private static boolean isListEmpty(final List<Episode> episodes) {
        return episodes == null || episodes.size() == 0;
    }

    /**
     * Returns the first episode with the given id, or null when none matches or the list is null.
     */
    protected static Episode findEpisode(final List<Episode> episodes, final int episodeId) {
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.getId() == episodeId) {
                    return episode;
                }
            }
        }
        return null;
    }

    public String getFromType() {
        return "from.normal";
    }

    /**
     * Maps the source type: "from.interview" becomes "from.interview.live", "from.favorite" stays
     * as it is, and anything else becomes "from.normal.live".
     */
    final String getLiveFrom() {
        final String from = getFromType();
        return from.equals("from.interview") ? "from.interview.live" : (from.equals("from.favorite") ? "from.favorite" : "from.normal.live");
    }

    /**
     * Clears the reference after cancelling so that showReplayList can start a fresh task.
     */
    private void cancelDbTask() {
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
    }

    /**
     * Set in onCreate and given to both adapters as their item action listener.
     */
    private EpisodeListItemView.ItemActionListener itemView;

    /**
     * The first call creates the selector from a copy of the replays loaded at that moment and
     * adds it hidden; every call then shows it. Its requestFactory issues type 3 requests from the
     * given offset with a page size of 10. fragmentManager is assigned only on creation, and
     * hideDownloadFragment relies on that. commitAllowingStateLoss lets the transaction run even
     * after state has been saved.
     */
    protected final void showDownloadFragment() {
        if (null == downloadFragment) {
            final EpisodeListActivity self = this;
            ArrayList<Episode> episodes = new ArrayList<Episode>();
            episodes.addAll(replayEpisodes);
            downloadFragment = DownloadSelectFragment.newInstance(episodes, getLiveFrom());
            downloadFragment.backListener = new DownloadSelectFragment.BackListener() {
                @Override
                public final void onCancel() {
                    hideDownloadFragment();
                }
            };
            downloadFragment.requestFactory = new DownloadSelectFragment.RequestFactory() {
                @Override
                public final BaseRequest createRequest(final int size, final int offset, final int limit) {
                    return self.createRequest(3, offset, 10);
                }
            };
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.add(R.id.episode_container, downloadFragment);
            trans.hide(downloadFragment);
            trans.commitAllowingStateLoss();
        }
        downloadShowing = true;
        downloadContainer.setVisibility(View.VISIBLE);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.show(downloadFragment);
        trans.commitAllowingStateLoss();
        Analytics.getInstance().logEvent(getBaseContext(), "mine_lecture_download");
    }

    /**
     * Removes the fragment and drops the reference, so the next showDownloadFragment builds a new
     * one from the current replay list.
     */
    private void hideDownloadFragment() {
        downloadShowing = false;
        downloadContainer.setVisibility(View.GONE);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.remove(downloadFragment);
        trans.commitAllowingStateLoss();
        downloadFragment = null;
    }

    /**
     * Serves as the dialog class key for pageContext show and dismiss calls, and shows the loading
     * string as its text.
     */
    public static class LoadingDialog extends FbProgressDialogFragment {
        @Override
        protected final String getLoadingText() {
            return getString(R.string.loading);
        }
    }
}
