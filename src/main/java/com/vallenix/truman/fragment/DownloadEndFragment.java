/*
 * Lists the signed-in user's completed downloads (status 2) newest first and lets the user open
 * one for offline play or delete it, with an edit mode for bulk selection and deletion.
 * onActivityCreated builds the adapter and click handlers, then loads the rows once from the
 * database. After that the list changes only through user deletes and two local broadcasts,
 * success and delete, received from onStart until onDestroy. Each change ends in refreshView,
 * which rebinds items and updates the empty view, the edit bar and the delete and select labels.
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
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.LectureRouter;
import unnamed.EpisodeDownloadDao;
import unnamed.EpisodeAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AppInitializer;
import unnamed.PayResultNotifier;
import unnamed.LoginException;

/**
 * 已下载Fragment
 *
 */
public class DownloadEndFragment extends BaseFragment {

    // db
    private RuntimeExceptionDao<EpisodeDownloadBean, Integer> dao;

    // views
    @ViewId(R.id.list_load_more)
    private ListViewWithLoadMore listView;
    private EpisodeAdapter adapter;

    // 当前数据列表.
    public CopyOnWriteArrayList<DownloadItemInfo> items;

    // 编辑状态
    public boolean editMode = false;
    /**
     * Told only when a bulk delete empties the list; may be null.
     */
    public DownloadLecturesActivity.EmptyListener emptyListener;
    /**
     * Number of items whose paused flag is set; in edit mode that flag marks selection.
     */
    private int selectedCount;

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
        AppInitializer.init();

        items = new CopyOnWriteArrayList<DownloadItemView.DownloadItemInfo>();
        adapter = new EpisodeAdapter(getActivity());
        // editMode must be set before this runs; it is copied into the adapter and decides whether
        // the long-press menu is installed.
        adapter.editMode = editMode;
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setLoading(false);
        listView.finishLoadMore();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from items by position, so positions must line up with the
                // adapter's rows. In edit mode a tap toggles selection; otherwise it opens the
                // episode for offline play.
                DownloadItemInfo item = (DownloadItemInfo) items.get(position);
                if (editMode) {
                    if (item.paused) {
                        selectedCount--;
                        item.paused = false;
                    } else {
                        selectedCount++;
                        item.paused = true;
                    }
                    refreshView();
                } else {
                    LectureRouter.openEpisode(item.getEpisodeId(), item.getFrom(), true);
                    Analytics.getInstance().track(getActivity(), "fb_offline_play");
                }
            }
        });

        if (!editMode) {
            listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // Ids 1 (open) and 2 (delete) must match the cases in onContextItemSelected.
                    menu.add(0, 1, 0, R.string.menu_item_open);
                    menu.add(0, 2, 1, R.string.menu_item_delete);
                }
            });
        }

        editSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = false;
                // Selects all unless all are already selected, then clears; e.g. 4 items with 4
                // selected become 0 selected with every flag false.
                if (selectedCount != items.size()) {
                    selected = true;
                }
                selectedCount = (selected ? items.size() : 0);
                for (DownloadItemInfo item : items) {
                    item.paused = selected;
                }
                Analytics.getInstance().track(getActivity(), "fb_offline_downloaded_edit_all");
                refreshView();
            }
        });

        editDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(getActivity(), "fb_offline_downloaded_edit_all_delete");
                Analytics.getInstance().trackEvent("me_download_video_edit_page", "delete", "");
                // Removing inside the loop works because CopyOnWriteArrayList iterates a snapshot;
                // each selected row also has its download task deleted.
                for (DownloadItemInfo item : items) {
                    if (item.paused) {
                        selectedCount--;
                        items.remove(item);
                        PayResultNotifier.init();
                        PayResultNotifier.deleteTask(item.getEpisodeId());
                    }
                }
                refreshView();
                // Only a bulk delete reports the empty list to emptyListener.
                if (items.size() == 0 && emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }
        });

        // init view
        loadItems();
        // Rows are loaded once here, not on every start; later changes come from broadcasts or
        // user actions.
        refreshView();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppInitializer.init();
        // register broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.download.success");
        filter.addAction("action.download.delete");
        // Registered in onStart and removed in onDestroy, so the list keeps receiving updates
        // while stopped but not destroyed.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(downloadReceiver, filter);

        Analytics.getInstance().track(getActivity(), "download_end");
    }

    /**
     * 加载列表数据.
     */
    private void loadItems() {

        // query db
        QueryBuilder<EpisodeDownloadBean, Integer> builder = dao.queryBuilder();

        try {
            // Cleared first so a repeated call does not duplicate rows.
            items.clear();
            // done 的状态.
            int uid = AccountManager.getInstance().getCheckedUserId();
            // Only completed rows (status 2) of the signed-in user, newest ctime first.
            Iterator<EpisodeDownloadBean> iter = builder.orderBy("ctime", false).where().eq("uid", uid).and().eq("status", 2).query().iterator();
            while (iter.hasNext()) {
                EpisodeDownloadBean bean = iter.next(); // 数据库行数据.
                items.add(new DownloadItemInfo(bean));
            }
        } catch (SQLException e) {
            // Failures are only logged, leaving the list with the rows read so far.
            e.printStackTrace();
        } catch (LoginException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppInitializer.init();
        // unregister broadcast
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(downloadReceiver);
    }

    /**
     * 下载item上下文菜单事件响应
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case 1:
                Analytics.getInstance().track(getActivity(), "offline_play");
                // 立刻播放.
                EpisodeDownloadBean info = getEpisodeBean(item);
                LectureRouter.open(info.getEpisodeId(), info.getFrom());
                result = true;
                break;

            case 2:
                Analytics.getInstance().track(getActivity(), "fb_offline_downloaded_delete");
                // The task is deleted, then the first row with that id is removed; selectedCount
                // is left alone since this menu is installed only outside edit mode.
                final int episodeId = getEpisodeBean(item).getEpisodeId();
                PayResultNotifier.init();
                PayResultNotifier.deleteTask(episodeId);
                for (DownloadItemInfo v : items) {
                    if (episodeId == v.getEpisodeId()) {
                        items.remove(v);
                        refreshView();
                        break;
                    }
                }

                Analytics.getInstance().track(getActivity(), "download_end_delete");
                result = true;
                break;

            default:
                String message = "Illegal menu item id: " + item.getItemId();
                AppInitializer.init();
                break;
        }
        return result;
    }

    /**
     * 获取当前菜单选择的视频的数据。
     */
    private EpisodeDownloadBean getEpisodeBean(MenuItem item) {
        // The row is looked up from the long-pressed position; returning a DownloadItemInfo as
        // EpisodeDownloadBean compiles only because it is a subtype.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        DownloadItemInfo info = (DownloadItemInfo) listView.getItemAtPosition(menuInfo.position);
        return info;
    }

    /**
     * 接收广播。
     *
     * @formatter:off
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int episodeId = intent.getIntExtra("key.episode.id", 0);

            // 下载完成一个任务
            if (action.equals("action.download.success")) {
                // A success event adds the episode at the top unless a row with that id is already
                // present, so repeated events do not duplicate it.
                boolean exists = false;
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        exists = true;
                        break;
                    }
                }

                // 不存在，则添加到首部。
                if (!exists) {
                    getActivity().closeContextMenu();
                    // The new row is read from the database by episode id.
                    EpisodeDownloadBean epi = EpisodeDownloadDao.getEpisode(dao, episodeId);
                    items.add(0, new DownloadItemInfo(epi));
                    refreshView();
                }
            }

            // 删除一个任务
            else if (action.equals("action.download.delete")) {
                // Every row with the id is removed; selected ones also lower selectedCount.
                for (DownloadItemInfo item : items) {
                    if (item.getEpisodeId() == episodeId) {
                        if (item.paused) {
                            selectedCount--;
                        }
                        items.remove(item);
                    }
                }
                refreshView();
            }
        }
    };

    /**
     * 刷新下载完成列表.
     */
    private void refreshView() {
        // The empty view shows the no-data text for completed downloads; the edit bar is changed
        // only when items remain, shown in edit mode and hidden otherwise.
        if (items.size() == 0) {
            // 设置空view.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            showEmptyView(getResources().getString(R.string.download_end_no_data));
        } else {
            hideEmptyView();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        // Disabled plain delete label at zero selected, counted label otherwise; select none
        // appears when selectedCount equals adapter.getSelectedCount().
        if (selectedCount == 0) {
            editDeleteView.setEnabled(false);
            editDeleteView.setText(com.vallenix.pdfrender.R.string.delete);
        } else {
            editDeleteView.setEnabled(true);
            editDeleteView.setText(getString(R.string.delete_num, selectedCount));
        }

        if (selectedCount == adapter.getSelectedCount()) {
            editSelectView.setText(R.string.select_none);
        } else {
            editSelectView.setText(R.string.select_all);
        }
    }
}
