/*
 * Feeds an AdapterView a list whose positions run in this order: the optional function bar, the
 * header views, the items, the footer views, then the optional load-more footer. getCount,
 * getItem, getItemViewType, isEnabled and getView all count from topCount(). So any position
 * outside the item range gives a null item, the IGNORE view type, a disabled row, and the stored
 * view itself. Items of class EpisodeDownloadBean bind a DownloadItemView with progress and button
 * handlers. Every other item is cast to Episode and binds an EpisodeListItemView, shaped by mode
 * and statusProvider. No mutator here calls notifyDataSetChanged, so callers must do it after
 * changing items, headers or footers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeDownloadBean;
import com.vallenix.truman.ui.adapter.DownloadItemView;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;
import com.vallenix.truman.ui.adapter.EpisodeListItemView$1;
import com.vallenix.truman.ui.adapter.EpisodeListItemView$2;
import com.vallenix.truman.ui.adapter.EpisodeListItemView$3;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an episode list: the function bar, the header views, one row per item, the footer
 * views, then the load-more footer. Items are episodes (a lecture's or favourite episodes) or the
 * download rows of the download pages. {@link #getItem} takes the list's position, headers
 * included, and answers null for a row that is not an item.
 */
public class EpisodeAdapter<T> extends BaseAdapter {

    /** What the download rows' buttons ask for, by episode id. */
    public interface Listener {
        void onStart(int id);

        void onPause(int id);

        void delete(int id);
    }

    /** Where an episode's download stands (an {@link EpisodeDownloadBean} status; 99 none). */
    public interface StatusProvider {
        int getDownloadStatus(int episodeId);
    }

    private final Context context;
    private final Listener listener;
    /**
     * The adapter's own list: setItems and addItems copy elements in with addAll, so later changes
     * to the caller's list are not seen here.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Header views go after the function bar. A view is held at most once, because addHeader
     * removes it before inserting.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * When set, this is position 0. addHeader refuses it, so it never takes a second row among the
     * headers.
     */
    private View functionBar;
    /**
     * When set, this is the last position, after every footer.
     */
    private View loadMoreFooter;

    /** 1 shows episodes waiting for live, 2 replays; other values plain episodes. */
    public int mode;
    /** In edit mode a download row shows its selection instead of its button. */
    public boolean editMode;
    /**
     * May be null. Episode rows then take every status as STATUS_IDLE.
     */
    public StatusProvider statusProvider;
    public EpisodeListItemView.ItemActionListener itemListener;

    public EpisodeAdapter(Context context) {
        this(context, 0, null);
    }

    public EpisodeAdapter(Context context, int mode) {
        this(context, mode, null);
    }

    public EpisodeAdapter(Context context, Listener listener) {
        this(context, 0, listener);
    }

    /**
     * Every public constructor ends here. Mode 0 means plain episodes, and a null listener leaves
     * the buttons of download rows without handlers.
     */
    private EpisodeAdapter(Context context, int mode, Listener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Replaces the contents; null just empties the list.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void addItems(List<T> moreItems) {
        if (moreItems != null) {
            items.addAll(moreItems);
        }
    }

    /**
     * Removes only the first element equal to the item; an absent item changes nothing.
     */
    public void removeItem(T item) {
        items.remove(item);
    }

    /** Drops the items. */
    public void clear() {
        items.clear();
    }

    /** Drops the items, the header views and the footer views; the bars stay. */
    public void reset() {
        items.clear();
        headers.clear();
        footers.clear();
    }

    @Override
    public boolean isEmpty() {
        // Only items count, so the list reports empty even while headers, footers or bars are
        // shown.
        return items.isEmpty();
    }

    /** How many rows can be selected in edit mode: every item. */
    public int getSelectedCount() {
        return items.size();
    }

    public void setFunctionBar(View bar) {
        functionBar = bar;
    }

    public void setLoadMoreFooter(View footer) {
        loadMoreFooter = footer;
    }

    /**
     * Removing first turns a repeated add into a move. The index applies after that removal and is
     * capped at the end: with 2 headers, index 5 inserts at 2.
     */
    public void addHeader(int index, View header) {
        headers.remove(header);
        // The function bar has its own first row; listed again it would take two rows.
        if (header != functionBar) {
            headers.add(Math.min(index, headers.size()), header);
        }
    }

    public void addHeaderView(int index, View header) {
        addHeader(index, header);
    }

    /**
     * Adding a footer that is already present moves it to the end.
     */
    public void addFooterView(View footer) {
        footers.remove(footer);
        footers.add(footer);
    }

    /** Takes the view out of the headers (or the footers) wherever it is. */
    public void removeHeader(View view) {
        // The footers are searched only when the view was not a header; in each list only the
        // first match is removed.
        if (!headers.remove(view)) {
            footers.remove(view);
        }
    }

    public void clearHeaders() {
        headers.clear();
    }

    /**
     * Counts the rows before the first item: 1 for the function bar when it is set, plus the
     * headers. A bar and 2 headers give 3, so item 0 sits at position 3.
     */
    private int topCount() {
        return (functionBar == null ? 0 : 1) + headers.size();
    }

    @Override
    public int getCount() {
        // With a bar, 2 headers, 10 items, 1 footer and a load-more footer: 1 + 2 + 10 + 1 + 1 =
        // 15.
        return topCount() + items.size() + footers.size() + (loadMoreFooter == null ? 0 : 1);
    }

    @Override
    public T getItem(int position) {
        // Continuing that example, position 3 gives index 0 and position 13 gives index 10. Index
        // 10 is not below the size of 10, so the answer is null, as it is for any negative index.
        int index = position - topCount();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id shifts whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycled row classes: type 0 for episode rows and type 1 for download rows. Bars,
        // headers and footers answer IGNORE, so the list does not recycle them into item slots.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item == null) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        return item instanceof EpisodeDownloadBean ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only item rows can be clicked; bars, headers and footers report disabled.
        return getItem(position) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int top = topCount();
        if (position < top) {
            if (functionBar != null) {
                // With a bar, header i is at position i + 1; without one, headers start at
                // position 0.
                return position == 0 ? functionBar : headers.get(position - 1);
            }
            return headers.get(position);
        }
        int index = position - top;
        // Past the items come the footers, then the load-more footer. With top 3, 10 items and 1
        // footer, position 14 gives 14 − 3 − 10 = 1, which is not below 1, so the load-more footer
        // is returned.
        if (index >= items.size()) {
            index -= items.size();
            return index < footers.size() ? footers.get(index) : loadMoreFooter;
        }
        T item = items.get(index);
        if (item instanceof EpisodeDownloadBean) {
            // A recycled view is reused only when it is already a DownloadItemView; otherwise a
            // new row is built.
            DownloadItemView row = convertView instanceof DownloadItemView ? (DownloadItemView) convertView
                    : new DownloadItemView(context);
            bindDownload(row, (EpisodeDownloadBean) item);
            return row;
        }
        EpisodeListItemView row = convertView instanceof EpisodeListItemView ? (EpisodeListItemView) convertView
                : new EpisodeListItemView(context);
        // Any item that is not an EpisodeDownloadBean must be an Episode, or this cast throws
        // ClassCastException.
        bindEpisode(row, (Episode) item, position);
        return row;
    }

    private void bindEpisode(EpisodeListItemView row, Episode episode, int position) {
        row.titleView.setText(episode.getTitle());
        row.timeView.setText(TimeUtils.formatTimeRange(episode.getStartTime(), episode.getEndTime()));
        row.teacherNameView.setText(episode.getTeacher() == null ? "" : episode.getTeacher().getName());
        // Only mode 2 changes these rows; mode 1 binds exactly like a plain episode.
        boolean replay = mode == 2;
        // The progress area shows only for replays that have a watch history, yet the text below
        // is set whenever a history exists.
        row.progressArea.setVisibility(replay && episode.getWatchHistory() != null ? View.VISIBLE : View.GONE);
        if (episode.getWatchHistory() != null) {
            // A watched fraction of 0.456 becomes 45.6 and rounds to 46.
            row.watchProgressView.setText(String.format(java.util.Locale.ROOT, "已观看%d%%",
                    (int) Math.round(episode.getWatchHistory().getWatchedPercent() * 100)));
        }
        int status = statusProvider == null ? EpisodeDownloadBean.STATUS_IDLE
                : statusProvider.getDownloadStatus(episode.getId());
        row.downloadedStatusView.setVisibility(status == EpisodeDownloadBean.STATUS_END ? View.VISIBLE : View.GONE);
        // Replays can be evaluated and have handouts; the other rows show the tabs masked.
        row.commentMaskView.setVisibility(replay ? View.GONE : View.VISIBLE);
        // Every bind installs fresh listeners, replacing the ones a recycled row held for its
        // previous episode.
        row.commentTab.setOnClickListener(replay ? new EpisodeListItemView$1(row, itemListener, episode)
                : new EpisodeListItemView$2(row));
        String materialId = episode.getMaterialId();
        // An empty material id counts the same as no material.
        boolean hasMaterial = materialId != null && !materialId.isEmpty();
        row.handoutsMaskView.setVisibility(replay && hasMaterial ? View.GONE : View.VISIBLE);
        boolean downloaded = false;
        try {
            // Because of short-circuiting, storage is checked only when there is a material id.
            downloaded = hasMaterial && MaterialDownloadManager.isMaterialDownloaded(episode.getId(), materialId);
        } catch (NoSdcardException e) {
            // no storage: shown as not downloaded
        }
        row.handoutsStatusView.setText(downloaded ? "查看讲义" : "下载讲义");
        // The listener receives the downloaded state computed at this bind, so the row must be
        // bound again after a download finishes.
        row.handoutsTab.setOnClickListener(replay && hasMaterial
                ? new EpisodeListItemView$3(row, downloaded, itemListener, episode.getId(), materialId, episode)
                : new EpisodeListItemView$2(row));
    }

    private void bindDownload(DownloadItemView row, final EpisodeDownloadBean bean) {
        // The bean's episode may be null; title and time then stay blank and the total size is 0.
        Episode episode = bean.getEpisodeDetailObj();
        row.titleView.setText(episode == null ? "" : episode.getTitle());
        row.timeView.setText(episode == null ? "" : TimeUtils.formatTimeRange(episode.getStartTime(), episode.getEndTime()));
        long downloaded = 0;
        float speed = 0;
        boolean selected = false;
        // Only DownloadItemInfo beans carry byte and speed figures; other beans show 0 bytes and
        // no progress.
        if (bean instanceof DownloadItemView.DownloadItemInfo) {
            DownloadItemView.DownloadItemInfo info = (DownloadItemView.DownloadItemInfo) bean;
            downloaded = info.downloadedBytes;
            speed = info.speed;
            selected = info.paused;
        }
        row.sizeView.setText(Logger.formatFileSize(downloaded));
        long total = episode == null ? 0 : (long) episode.getOfflineSize();
        row.downloadProgress.setMax(100);
        // 30 MB of 120 MB gives 25. min caps the bar at 100 when downloaded exceeds the total, and
        // a total of 0 shows 0 instead of dividing by zero.
        row.downloadProgress.setProgress(total > 0 ? (int) Math.min(100, downloaded * 100 / total) : 0);
        final int status = bean.getStatus();
        boolean running = status == EpisodeDownloadBean.STATUS_START;
        // Speed is shown, and non-zero, only while the status is STATUS_START.
        row.setSpeed(running ? speed : 0);
        row.speedView.setVisibility(running ? View.VISIBLE : View.GONE);
        // Edit mode swaps the status button for the selection image. The status button is shown
        // selected while a download is running or waiting.
        row.selectImageView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.selectImageView.setSelected(selected);
        row.statusImage.setVisibility(editMode ? View.GONE : View.VISIBLE);
        row.statusImage.setSelected(running || status == EpisodeDownloadBean.STATUS_WAIT);
        // The listener is fixed at construction, so either every download row gets action handlers
        // or none does.
        if (listener == null) {
            return;
        }
        // The id and status are captured at bind time. A tap therefore acts on the status from the
        // last bind, and the row must be bound again when the status changes.
        final int episodeId = bean.getEpisodeId();
        row.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running or waiting download pauses; a paused one starts again.
                if (status == EpisodeDownloadBean.STATUS_START || status == EpisodeDownloadBean.STATUS_WAIT) {
                    listener.onPause(episodeId);
                } else {
                    listener.onStart(episodeId);
                }
            }
        });
        row.getActionView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.delete(episodeId);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}
