/*
 * Shows the signed-in user's unfinished downloads (database status 1 or 0) and lets the user
 * start, pause or delete each one, with an edit mode for selecting and deleting several at once.
 * onResume rebuilds items from the database and corrects each row's status from the live
 * DownloadManager task table. It then registers a local broadcast receiver that keeps items in
 * step with download events until onPause. Row buttons and the long-press menu both go through
 * startEpisode, pauseEpisode and deleteEpisode, which send the command to PayResultNotifier and
 * update the matching item at once. Every change ends in refreshView, which rebinds items to the
 * adapter and updates the empty view, the edit bar and its labels.
 */
package com.vallenix.truman.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.activity.DownloadLecturesActivity;
import com.vallenix.truman.table.EpisodeDownloadBean;
import com.vallenix.truman.ui.adapter.DownloadItemView;
import com.vallenix.truman.ui.adapter.DownloadItemView.DownloadItemInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DownloadConfig;
import unnamed.DownloadException;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeDownloadDao;
import unnamed.EpisodeProgress;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AppInitializer;
import unnamed.PayResultNotifier;
import unnamed.LoginException;

/**
 * 正在下载Fragment
 *
 */
public class DownloadActiveFragment extends BaseFragment {

    // db
    private RuntimeExceptionDao<EpisodeDownloadBean, Integer> dao;

    // views.
    @ViewId(R.id.list_load_more)
    private ListViewWithLoadMore listView;
    private EpisodeAdapter adapter;

    /**
     * Time in milliseconds of the last refresh that actually ran; refreshView compares against it
     * to drop progress-only refreshes that arrive too soon.
     */
    private long lastRefreshTime;

    // 当前数据列表.
    public CopyOnWriteArrayList<DownloadItemInfo> items;
    /**
     * Must be set before onActivityCreated, where it is copied into the adapter and decides
     * whether taps toggle selection or the long-press menu is installed.
     */
    public boolean editMode;
    /**
     * Told only when a bulk delete leaves the list empty; may be null.
     */
    public DownloadLecturesActivity.EmptyListener emptyListener;
    /**
     * Kept in step with the paused flags by every handler that toggles or removes a selected item.
     */
    private int selectedCount;   // 当前已选择的项目数目

    @ViewId(R.id.edit_delete_btn)
    private TextView editDeleteView;
    @ViewId(R.id.edit_delete_select)
    private TextView editSelectView;
    @ViewId(R.id.edit_delete_bar)
    private ViewGroup editBar;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init();
        dao = EpisodeDownloadDao.createDao(EpisodeDownloadBean.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter's per-row buttons call the same start, pause and delete helpers as the
        // context menu, so both paths change items the same way.
        adapter = new EpisodeAdapter(getActivity(), new EpisodeAdapter.Listener() {

            @Override
            public void onStart(int id) {
                startEpisode(id);
                Analytics.getInstance().track(getActivity(), "download_active_click_start");
            }

            @Override
            public void onPause(int id) {
                pauseEpisode(id);
                Analytics.getInstance().track(getActivity(), "download_active_click_pause");
            }

            @Override
            public void delete(int id) {
                deleteEpisode(id);
            }
        });
        adapter.editMode = editMode;
        // A fresh list is bound here so refreshView never sees null; onResume later replaces it
        // with the rows loaded from the database.
        items = new CopyOnWriteArrayList<DownloadItemView.DownloadItemInfo>();
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // Load-more is switched off because the whole list is read at once.
        listView.setLoading(false);
        listView.finishLoadMore();

        if (editMode) {
            // In edit mode an item's paused flag serves as its selection mark; each tap flips it
            // and moves selectedCount by one so the delete label stays accurate.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DownloadItemInfo item = (DownloadItemInfo) adapter.getItem(position);
                    if (item.paused) {
                        selectedCount--;
                        item.paused = false;
                    } else {
                        selectedCount++;
                        item.paused = true;
                    }
                    refreshView(true);
                }
            });
        }

        if (!editMode) {
            listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                    // 根据当前状态，显示开始和暂停
                    int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
                    DownloadItemInfo item = (DownloadItemInfo) listView.getItemAtPosition(position);

                    // 下载中，等待
                    if (1 == item.getStatus() || 3 == item.getStatus()) {
                        // Ids 3, 4 and 5 must match the cases in onContextItemSelected: 3 starts,
                        // 4 pauses, 5 deletes. Pause is offered for downloading (1) or waiting
                        // (3), start only for stopped (0).
                        menu.add(0, 4, 0, R.string.menu_item_download_pause);
                    }
                    // 已停止
                    else if (item.getStatus() == 0) {
                        menu.add(0, 3, 0, R.string.menu_item_download_start);
                    }
                    // 删除当前任务
                    menu.add(0, 5, 1, R.string.menu_item_delete);
                }
            });
        }


        editSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = false;
                Analytics.getInstance().track(getActivity(), "fb_offline_downloading_edit_all");
                // Selects every item unless all are already selected, in which case it clears
                // them; e.g. with 3 items and 1 selected, a tap sets selectedCount to 3 and every
                // flag true, and a second tap sets it back to 0.
                if (selectedCount != items.size()) {
                    selected = true;
                }
                selectedCount = (selected ? items.size() : 0);
                for (DownloadItemInfo item : items) {
                    item.paused = selected;
                }
                refreshView(true);
            }
        });

        editDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(getActivity(), "fb_offline_downloading_edit_all_delete");
                // CopyOnWriteArrayList iterates over a snapshot, so removing items inside this
                // loop does not disturb the iteration.
                for (DownloadItemInfo item : items) {
                    if (item.paused) {
                        selectedCount--;
                        items.remove(item);
                        PayResultNotifier.init();
                        // Each selected row is removed from the list and its download task is
                        // deleted through PayResultNotifier.
                        PayResultNotifier.deleteTask(item.getEpisodeId());
                    }
                }
                refreshView(true);
                // Only a bulk delete reports the empty list; deletes from the menu or from
                // broadcasts do not call the listener.
                if (items.size() == 0 && emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }
        });
    }

    /**
     * 删除一个下载任务
     */
    private void deleteEpisode(int id) {
        String message = "delete episodeId:" + id;
        AppInitializer.init();
        PayResultNotifier.init();
        // The task is deleted first, then the first row with that id is removed and the view
        // refreshed; if no row matches, only the task deletion happens.
        PayResultNotifier.deleteTask(id);
        for (DownloadItemInfo item : items) {
            if (item.getEpisodeId() == id) {
                items.remove(item);
                refreshView(true);
                break;
            }
        }
    }

    /**
     * 暂停一个下载任务
     */
    private void pauseEpisode(int id) {
        String message = "pause episodeId:" + id;
        AppInitializer.init();
        PayResultNotifier.init();
        // The row is marked stopped (0) locally without waiting for a stop broadcast; every row
        // with the id is updated, as the loop has no break.
        PayResultNotifier.pauseTask(id);
        for (DownloadItemInfo item : items) {
            if (item.getEpisodeId() == id) {
                item.setStatus(0);
                refreshView(true);
            }
        }
    }

    /**
     * 开始一个下载任务
     */
    private void startEpisode(int id) {
        String message = "start episodeId:" + id;
        AppInitializer.init();
        PayResultNotifier.init();
        // The row is shown as downloading (1) at once; the start broadcast later sets the same
        // status.
        PayResultNotifier.startTask(id);
        for (DownloadItemInfo item : items) {
            if (item.getEpisodeId() == id) {
                item.setStatus(1);
                refreshView(true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        AppInitializer.init();
        QueryBuilder<EpisodeDownloadBean, Integer> builder = dao.queryBuilder();

        // Statuses 1 and 0 select the unfinished rows; completed rows (status 2) are listed by
        // DownloadEndFragment.
        List<Integer> statuses = new ArrayList<Integer>();
        statuses.add(1);
        statuses.add(0);

        // A new list is built on every resume and selection is reset to zero; refreshView binds
        // this new list object to the adapter.
        items = new CopyOnWriteArrayList<DownloadItemInfo>();
        selectedCount = 0;
        try {
            int uid = AccountManager.getInstance().getCheckedUserId();
            // Newest first by ctime, limited to the signed-in user's rows.
            Iterator<EpisodeDownloadBean> iter = builder.orderBy("ctime", false).where().eq("uid", uid).and().in("status", statuses).query().iterator();
            while (iter.hasNext()) {
                EpisodeDownloadBean bean = iter.next();
                EpisodeProgress data = new EpisodeProgress(bean.getEpisodeId());
                try {
                    // A failed progress load is only logged; the row is still shown with the
                    // downloadedBytes value the object holds.
                    data.load();
                } catch (DownloadException e) {
                    e.printStackTrace();
                }
                // get real status
                DownloadManager mgr = DownloadManager.getInstance();
                int status;
                // The stored status is corrected from the live task table: a stored 0 stays
                // stopped; otherwise a task in DownloadManager.tasks with state 2 gives 1
                // (downloading), and a missing task or any other state gives 3 (waiting). For
                // example, a stored 1 with no task in the table is shown as 3.
                if (bean.getStatus() == 0) {
                    status = 0;
                } else {
                    DownloadTask tsk = mgr.tasks.get(bean.getEpisodeId());
                    if (tsk != null && 2 == tsk.state) {
                        status = 1;
                    } else {
                        status = 3;
                    }
                }
                String.format("Load data epsodeId:%d, status:%d", bean.getEpisodeId(), status);
                AppInitializer.init();

                bean.setStatus(status);
                DownloadItemInfo item = new DownloadItemInfo(bean);
                item.downloadedBytes = data.downloadedBytes;
                items.add(item);
            }
        } catch (SQLException e) {
            // A query or login failure is only logged; the list then holds the rows read before
            // the failure, or none.
            e.printStackTrace();
        } catch (LoginException e) {
            e.printStackTrace();
        }

        // Passing true makes the reloaded list show regardless of the progress throttle.
        refreshView(true);

        // register broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.download.add");
        filter.addAction("action.download.wait");
        filter.addAction("action.download.start");
        filter.addAction("action.download.progress");
        filter.addAction("action.download.error");
        filter.addAction("action.download.success");
        filter.addAction("action.download.stop");
        filter.addAction("action.download.delete");
        // Registered on each resume and removed in onPause, so no events are applied while paused;
        // the reload above picks up changes on the next resume.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInitializer.init();

        // unregister broadcast
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // A position past the list's count returns false without acting.
        if (menuInfo.position >= listView.getCount()) {
            return result;
        }
        DownloadItemInfo info = (DownloadItemInfo) listView.getItemAtPosition(menuInfo.position);

        switch (item.getItemId()) {
            case 3:
                Analytics.getInstance().track(getActivity(), "fb_offline_downloading_cancel_pause");
                startEpisode(info.getEpisodeId());
                result = true;
                break;
            case 4:
                Analytics.getInstance().track(getActivity(), "fb_offline_downloading_pause");
                pauseEpisode(info.getEpisodeId());
                result = true;
                break;
            case 5:
                Analytics.getInstance().track(getActivity(), "fb_offline_downloading_delete");
                deleteEpisode(info.getEpisodeId());
                result = true;
                break;
            // Any unknown id returns false, letting normal menu handling continue.
            default:
                String message = "Illegal menu item id: " + item.getItemId();
                AppInitializer.init();
                break;
        }
        return result;
    }

    /**
     * 接收下载广播并更新列表
     *
     * @formatter:off
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing episode id reads as 0.
            int episodeId = intent.getIntExtra("key.episode.id", 0);

            if (!"action.download.progress".equals(action)) {
                String.format("downloadReceiver action:%s, episodeId:%s", action, episodeId);
                AppInitializer.init();
            }

            // 下载队列中添加一个新的任务.
            if (action.equals("action.download.add")) {
                // The new task is read from the database, shown as waiting (3) and placed at the
                // top, matching the newest-first order used in onResume.
                EpisodeDownloadBean epi = EpisodeDownloadDao.getEpisode(dao, episodeId);
                epi.setStatus(3);
                items.add(0, new DownloadItemInfo(epi));
                // Any open long-press menu is closed before the list shifts under it.
                getActivity().closeContextMenu();
                refreshView(true);
            }

            // 完成一个任务
            else if (action.equals("action.download.success")) {
                Analytics.getInstance().track(getActivity(), "fb_episode_download_done");
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        getActivity().closeContextMenu();
                        // A finished download leaves this list; if it was selected, selectedCount
                        // drops with it.
                        if (item.paused) {
                            selectedCount--;
                        }
                        items.remove(item);
                        refreshView(true);
                        break;
                    }
                }
            }

            // 删除一个任务
            else if (action.equals("action.download.delete")) {
                // No break here: every row with the id is removed, and selected ones lower
                // selectedCount.
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        if (item.paused) {
                            selectedCount--;
                        }
                        items.remove(item);
                    }
                }
                refreshView(true);
            }

            // 任务发生了改变.
            else if (action.equals("action.download.error") || action.equals("action.download.stop")) {
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        // Error and stop both show the row as stopped (0) with zero speed.
                        item.setStatus(0);
                        item.speed = 0;
                        if (1 == item.getStatus()) {
                            EpisodeDownloadBean epi = EpisodeDownloadDao.getEpisode(dao, episodeId);
                            item.setMeta(epi.getMeta());
                        }
                        refreshView(true);
                        break;
                    }
                }
            }

            // 任务发生了改变.
            else if (action.equals("action.download.wait")) {
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        // Waiting is status 3, the same value onResume gives a task that is not
                        // currently running.
                        item.setStatus(3);
                        item.speed = 0;
                        if (1 == item.getStatus()) {
                            EpisodeDownloadBean epi = EpisodeDownloadDao.getEpisode(dao, episodeId);
                            item.setMeta(epi.getMeta());
                        }
                        refreshView(true);
                        break;
                    }
                }
            }

            // 任务发生了改变.
            else if (action.equals("action.download.start")) {
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        // A started task is shown as downloading (1), with speed reset until
                        // progress arrives.
                        item.setStatus(1);
                        item.speed = 0;
                        if (1 == item.getStatus()) {
                            EpisodeDownloadBean epi = EpisodeDownloadDao.getEpisode(dao, episodeId);
                            item.setMeta(epi.getMeta());
                        }
                        refreshView(true);
                        break;
                    }
                }
            }

            // 下载进度发生了改变.
            else if (action.equals("action.download.progress")) {
                // Missing extras read as 0.
                long downloadedBytes = intent.getLongExtra("key.episode.download.downloadedBytes", 0);
                float speed = intent.getFloatExtra("key.episode.download.speed", 0);
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        item.downloadedBytes = downloadedBytes;
                        item.speed = speed;
                        // Progress passes false, so the refresh is skipped when the last one ran
                        // within DownloadConfig.REFRESH_INTERVAL milliseconds; the item still
                        // keeps the newest values for the next refresh.
                        refreshView(false);
                        break;
                    }
                }
            }
        }
    };

    /**
     * 刷新正在下载列表.
     *
     * @param listUpdated 列表是否发生了变化
     */
    private void refreshView(boolean listUpdated) {
        // Only progress updates are throttled; any list change always refreshes and resets the
        // timer.
        if (!listUpdated && System.currentTimeMillis() - lastRefreshTime <= DownloadConfig.REFRESH_INTERVAL) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();

        if (items.size() == 0) {
            // setItems runs on each refresh because onResume swaps in a new list object.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            showEmptyView(getResources().getString(R.string.download_active_no_data));
            // The edit bar is hidden once nothing is left; with items it is made visible only in
            // edit mode.
            editBar.setVisibility(View.GONE);
        } else {
            hideEmptyView();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            if (editMode) {
                editBar.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected the delete button is disabled and shows the plain label; otherwise
        // it shows the count, e.g. 2 selected formats delete_num with 2.
        if (selectedCount == 0) {
            editDeleteView.setEnabled(false);
            editDeleteView.setText(com.vallenix.pdfrender.R.string.delete);
        } else {
            editDeleteView.setEnabled(true);
            editDeleteView.setText(getString(R.string.delete_num, selectedCount));
        }

        // The select button offers select none when selectedCount equals
        // adapter.getSelectedCount(), and select all otherwise.
        if (selectedCount == adapter.getSelectedCount()) {
            editSelectView.setText(R.string.select_none);
        } else {
            editSelectView.setText(R.string.select_all);
        }
    }
}
