/*
 * Shows a list of episodes the user can tick for offline download, and starts downloads for the
 * ticked ones. onCreate reads the episode list and a "form" string from the arguments and wraps
 * each episode in an ItemData, marking the ones already stored for the signed-in user. initViews
 * then wires the list, the adapter and the buttons. Each row view reports check changes through
 * statusListener, which recounts the selection and refreshes the button and the summary text.
 * Further pages come through requestFactory and LoadMoreCallback and are appended to the same
 * items list.
 */
package com.vallenix.truman.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeDownloadBean;
import com.vallenix.truman.ui.adapter.EpisodeDownloadItemView;
import com.vallenix.truman.ui.bar.BackAndFinishBar;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.BaseRequest;
import unnamed.EpisodeDownloadDao;
import unnamed.TimeUtils;
import unnamed.DownloadSettings;
import unnamed.BaseListAdapter;
import unnamed.OnLoadMoreListener;
import unnamed.PayResultNotifier;
import unnamed.LoginException;
import unnamed.Logger;

public class DownloadSelectFragment extends BaseFragment
{
    /**
     * Shared row list: the adapter displays it, statusListener sums it and loadItems appends to
     * it, so each load-more page grows this same list.
     */
    ArrayList<EpisodeDownloadItemView.ItemData> items;
    /**
     * Read from the arguments and passed unchanged to every download call in downloadSelected.
     */
    private String form;
    /**
     * Fetched in onCreate before loadItems runs, because loadItems uses it for its per-episode
     * lookup.
     */
    private RuntimeExceptionDao<EpisodeDownloadBean, Integer> downloadDao;
    @ViewId(R.id.select_titlebar)
    private BackAndFinishBar titleBar;
    @ViewId(R.id.checked_left_view)
    private TextView backView;
    @ViewId(R.id.download_select_btn)
    private Button btnDownload;
    @ViewId(R.id.selected_count)
    private TextView tvSelectedCount;
    @ViewId(R.id.download_select_list)
    ListViewWithLoadMore listView;
    private LinearLayout headerView;
    private DownloadSelectAdapter adapter;
    /**
     * Set by the host to enable paging; while it is null, a load-more call marks the list as fully
     * loaded instead of sending a request.
     */
    public RequestFactory requestFactory;
    /**
     * Told through onCancel when the title bar's finish check runs and again after downloads
     * start.
     */
    public BackListener backListener;
    /**
     * Recomputed from items on every check change; zero disables the download button.
     */
    private int selectedCount = 0;
    private long selectedBytes = 0;
    /**
     * Handed to every row view in newView and again in bindView, so a reused view still reports to
     * this fragment.
     */
    private EpisodeDownloadItemView.StatusListener statusListener = new EpisodeDownloadItemView.StatusListener() {
        @Override
        public final void onStatusChanged() {
            // Totals are rebuilt from all items rather than adjusted, so they cannot drift: two
            // ticked episodes of 10485760 and 5242880 bytes give a count of 2 and 15728640 bytes.
            selectedCount = 0;
            selectedBytes = 0;
            for (EpisodeDownloadItemView.ItemData i : items) {
                if (i.checked) {
                    selectedCount++;
                    selectedBytes += i.episode.getOfflineSizeBytes();
                }
            }
            updateSelectionUi();
        }
    };

    /**
     * Shown when the network is up but not on Wi-Fi; confirming starts the download with doSync
     * true, and cancelling only closes the dialog.
     */
    final class NoWifiDialog extends AlertDialog {

        protected NoWifiDialog(Context context) {
            super(context);
            setMessage(context.getString(R.string.download_no_wifi));
            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.download_no_wifi_download),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Analytics.getInstance().onEvent(getOuterFragment().getActivity(), "download_select_no_wifi_ok");
                            getOuterFragment().downloadSelected(true);
                        }
                    }
            );
            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(com.vallenix.pdfrender.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Analytics.getInstance().onEvent(getOuterFragment().getActivity(), "download_select_no_wifi_cancel");
                            dismiss();
                        }
                    }
            );
        }

        final DownloadSelectFragment getOuterFragment() {
            return DownloadSelectFragment.this;
        }
    }

    /**
     * Binds ItemData rows to EpisodeDownloadItemView views and uses each item's position field to
     * decide whether the row can be ticked.
     */
    public final class DownloadSelectAdapter extends BaseListAdapter<EpisodeDownloadItemView.ItemData> {
        private DownloadSelectFragment outerFragment;

        public DownloadSelectAdapter(Context context) {
            super(context);
            outerFragment = DownloadSelectFragment.this;
        }

        @Override
        protected final int getItemLayoutId() {
            return R.layout.adapter_download_select_item;
        }

        @Override
        protected final View newView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            EpisodeDownloadItemView downloadItemView = new EpisodeDownloadItemView(outerFragment.getActivity());
            downloadItemView.setStatusListener(outerFragment.statusListener);
            return downloadItemView;
        }

        @Override
        protected final void bindView(int i, View view) {
            String prefix;
            EpisodeDownloadItemView itemView = (EpisodeDownloadItemView) view;
            itemView.setStatusListener(outerFragment.statusListener);
            EpisodeDownloadItemView.ItemData itemData = (EpisodeDownloadItemView.ItemData) getItem(i);
            itemView.itemData = itemData;
            Episode episode = itemData.episode;
            itemView.titleView.setText(episode.getTitle());
            // The teacher may be missing; the empty string then clears any name left over from a
            // reused row.
            if (episode.getTeacher() != null) {
                prefix = episode.getTeacher().getName();
            } else {
                prefix = "";
            }
            itemView.teacherNameView.setText(prefix);
            itemView.timeView.setText(TimeUtils.formatTimeRange(episode.getStartTime(), episode.getEndTime()));
            long offlineSizeBytes = itemData.episode.getOfflineSizeBytes();
            // A size of zero shows blank text rather than a formatted zero.
            if (offlineSizeBytes == 0) {
                itemView.sizeView.setText("");
            } else {
                itemView.sizeView.setText(Logger.formatFileSize(offlineSizeBytes));
            }
            itemView.setOnClickListener(itemView.clickListener);
            // only items that are not downloaded yet can be selected
            if (itemData.position == 0) {
                // 0 is View.VISIBLE.
                itemView.checkBox.setVisibility(0);
                itemView.checkBox.setChecked(itemData.checked);
            } else {
                // 4 is View.INVISIBLE, so the box keeps its layout space; any row with a nonzero
                // position shows the finished-status text in place of its size.
                itemView.checkBox.setVisibility(4);
                itemView.setChecked(false, false);
                itemView.sizeView.setText(R.string.download_status_end);
            }
            itemView.setTag(itemData);
        }
    }

    /**
     * Host callback for leaving the selection screen.
     */
    public interface BackListener {
        void onCancel();
    }

    /**
     * Builds the request for one page; the fragment passes the current item count as the offset
     * and 10 as the limit.
     */
    public interface RequestFactory {
        BaseRequest createRequest(int position, int offset, int limit);
    }

    /**
     * Shown when no network is available; its only button closes it.
     */
    final static class NetworkUnavailableDialog extends AlertDialog {

        protected NetworkUnavailableDialog(Context context) {
            super(context);
            setMessage(context.getString(R.string.network_not_available));
            setButton(BUTTON_NEGATIVE, context.getString(com.easemob.helpdeskdemo.R.string.ok),
                    new OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
        }
    }

    /**
     * Episodes travel in the arguments Bundle as a parcelable list under "episodeList" and are
     * read back in onCreate.
     */
    public static DownloadSelectFragment newInstance(ArrayList<Episode> episodes, String form) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("episodeList", episodes);
        bundle.putString("form", form);
        DownloadSelectFragment downloadSelectFragment = new DownloadSelectFragment();
        downloadSelectFragment.setArguments(bundle);
        return downloadSelectFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Episode> episodes = null;
        Bundle arguments = getArguments();
        // Without arguments, episodes stays null and the list starts empty.
        if (arguments != null) {
            episodes = arguments.getParcelableArrayList("episodeList");
            form = arguments.getString("form");
        }
        downloadDao = EpisodeDownloadDao.getDao(EpisodeDownloadBean.class);
        items = new ArrayList();
        loadItems(episodes);
    }

    /**
     * Wraps each episode in an ItemData and appends it to items; a null or empty list adds
     * nothing. The user id is read once per batch, so a LoginException there skips the whole
     * batch.
     */
    void loadItems(List<Episode> episodes) {
        if (episodes != null && episodes.size() != 0) {
            try {
                int uid = AccountManager.getInstance().getCheckedUserId();
                for (Episode ep : episodes) {
                    EpisodeDownloadBean downloadBean = null;
                    EpisodeDownloadItemView.ItemData itemData = new EpisodeDownloadItemView.ItemData(ep);
                    try {
                        // Looks for a stored download row that matches both the episode and the
                        // user; on SQLException the row is still added as selectable.
                        downloadBean = downloadDao.queryBuilder().where().eq("episodeId", ep.getId()).and().eq("uid", uid).queryForFirst();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (downloadBean != null) {
                        // already stored as downloaded for this user
                        itemData.position = 2;
                    }
                    items.add(itemData);
                }
            } catch (LoginException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_download_select, viewGroup, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        final DownloadSelectFragment fragment = this;
        backView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        backView.setText(com.vallenix.pdfrender.R.string.cancel);
        backView.setTextSize(16.0f);
        backView.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_small), backView.getPaddingTop(), backView.getPaddingRight(), backView.getPaddingBottom());
        // Finishing from the title bar always proceeds: it notifies the back listener and returns
        // true.
        titleBar.setDelegate(new BackAndFinishBar.Delegate() {
            @Override
            public final boolean canFinish() {
                if (fragment.backListener != null) {
                    BackListener listener = fragment.backListener;
                }
                fragment.notifyBackListener();
                return true;
            }

            @Override
            public final void onFinish() {
            }
        });
        // Routes by network state: with no network it shows NetworkUnavailableDialog, on Wi-Fi it
        // downloads at once with doSync false, and on other connections it asks first through
        // NoWifiDialog.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Analytics.getInstance().onEvent(fragment.getActivity(), "fb_episode_download_btn_click");
                Analytics.getInstance().logEvent("episode_download_page", "download", "", fragment.selectedCount);
                if (!DownloadSettings.getInstance().isNetworkAvailable()) {
                    new NetworkUnavailableDialog(fragment.getActivity()).show();
                } else if (DownloadSettings.getInstance().isWifiConnected()) {
                    fragment.downloadSelected(false);
                } else {
                    Analytics.getInstance().onEvent(fragment.getActivity(), "download_select_no_wifi");
                    new NoWifiDialog(fragment.getActivity()).show();
                }
            }
        });
        // Inflated without a parent and then attached to the adapter as its header.
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_with_favorite_header, null);
        listView.setLoading(false);
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // Same steps as LoadMoreListener; this instance serves the first page request.
                if (fragment.requestFactory == null) {
                    fragment.listView.setAllLoaded();
                    return;
                }
                fragment.listView.setLoading(true);
                // The offset is the current item count, so with 25 rows the request asks for 10
                // items starting at offset 25.
                BaseRequest request = fragment.requestFactory.createRequest(3, fragment.items.size(), 10);
                // The callback appends the page and installs a fresh LoadMoreListener for later
                // pages.
                request.callback = new LoadMoreCallback(fragment);
                request.call((FbActivity) fragment.getActivity());
            }
        });
        adapter = new DownloadSelectAdapter(getActivity());
        adapter.setHeaderView(headerView);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // Runs once here so the button starts disabled and the summary shows zero before any tick.
        updateSelectionUi();
        refreshAdapter();
    }

    /**
     * Starts a download for each ticked item, shows the count in a toast, redraws the list, tells
     * the back listener and logs the count. doSync is false from the Wi-Fi path and true from
     * NoWifiDialog's confirm button.
     */
    public final void downloadSelected(boolean doSync) {
        int counter = 0;
        for (int i = 0; i < items.size(); i++) {
            EpisodeDownloadItemView.ItemData item = items.get(i);
            if (item.checked) {
                // mark as downloading
                item.position = 1;
                PayResultNotifier.getInstance();
                // Each ticked episode gets its own call with the same form value.
                PayResultNotifier.download(item.episode, doSync, form);
                counter++;
            }
        }
        Toast.makeText(getActivity(), getString(R.string.download_selected_tip, Integer.valueOf(counter)), Toast.LENGTH_LONG).show();
        refreshAdapter();
        // The listener is notified after the list is redrawn, in the same way as when the title
        // bar finishes.
        notifyBackListener();
        HashMap hashMap = new HashMap();
        hashMap.put("count", counter+"");
        Analytics.getInstance().onEvent(getActivity(), "download_select_download", hashMap);
    }

    public void onStart() {
        super.onStart();
        Analytics.getInstance().onEvent(getActivity(), "episode_list_download");
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public final void notifyBackListener() {
        if (backListener != null) {
            backListener.onCancel();
        }
    }

    /**
     * Gives the adapter the items list again before notifying it, so rows appended by loadItems
     * appear.
     */
    final void refreshAdapter() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * The button is enabled only when at least one item is ticked; the summary puts the count and
     * the formatted byte total into a string resource.
     */
    public final void updateSelectionUi() {
        if (selectedCount == 0) {
            btnDownload.setEnabled(false);
        } else {
            btnDownload.setEnabled(true);
        }
        String selectCountText = String.format(getString(R.string.download_selected_count_tip, Integer.valueOf(selectedCount), Logger.formatFileSize(selectedBytes)));
        tvSelectedCount.setText(selectCountText);
    }
}
