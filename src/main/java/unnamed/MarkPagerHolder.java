/*
 * Shows a page of video marks as a vertical list, or an empty-state text when there are none. The
 * holder keeps one MarkListAdapter, rebuilt on each non-empty updateMarks call, and removeMark and
 * updateMark forward to it. Each adapter row wraps a Mark in a MarkListItem that also stores
 * whether its action panel is open and its text expanded, so this survives view reuse.
 * MarkItemHolder binds a row, loads a page thumbnail through PageImageLoader, and turns taps on
 * the cover, action button and text action button into DownloadAction objects of type 0, 2 and 1,
 * passed to the caller's Consumer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoMarkListMarkItemViewBinding;
import com.vallenix.android.module.video.databinding.VideoMarkListPagerItemViewBinding;
import com.vallenix.android.module.video.play.page.common.mark.data.Mark;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MarkPagerHolder extends BaseViewHolder<VideoMarkListPagerItemViewBinding> {
    /**
     * Null until updateMarks gets a non-empty list. An empty call does not clear it, so it keeps
     * the last non-empty list's adapter.
     */
    public MarkListAdapter adapter;

    public MarkPagerHolder(@NonNull ViewGroup parent) {
        super(parent, VideoMarkListPagerItemViewBinding.class);
    }

    /**
     * courseId is used only to decide, through LiveChecker, whether the adapter treats the marks
     * as live.
     */
    public void updateMarks(int courseId, PageImageLoader player, List<Mark> data, Consumer<DownloadAction> clickCallback) {
        if (EmptyChecker.isEmptyCollection(data)) {
            binding.emptyView.setText("暂无标记～");
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
            // All decorations are removed first because updateMarks can run many times on the same
            // holder. Without this, spacing and timeline decorations would pile up.
            while (binding.recyclerView.getItemDecorationCount() > 0) {
                binding.recyclerView.removeItemDecorationAt(0);
            }
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every row gets 25dp below it. The first row also gets 10dp on top, added
                    // after super has zeroed the rect, so its top is exactly 10dp.
                    int position = parent.getChildAdapterPosition(view);
                    outRect.bottom = DimenUtil.dpToPx(25.0F);
                    if (position == 0) {
                        outRect.top += DimenUtil.dpToPx(10.0F);
                    }
                }
            });
            binding.recyclerView.addItemDecoration(new TimelineDecoration());
            // A fresh adapter is built each time, so per-row panel and expansion state starts
            // over.
            this.adapter = new MarkListAdapter();
            binding.recyclerView.setAdapter(adapter);
            adapter.setMarks(LiveChecker.isLive(courseId), player, data, clickCallback);
        }
    }

    public void removeMark(Mark mark) {
        if (adapter != null) {
            adapter.removeMark(mark);
            // When the last row goes, the empty text returns. For example, removing the only mark
            // leaves getItemCount at 0 and hides the list.
            if (adapter.getItemCount() == 0) {
                binding.emptyView.setText("暂无标记～");
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public void updateMark(Mark mark) {
        if (adapter != null) {
            adapter.updateMark(mark);
        }
    }

    /**
     * One mark row. Its holder may be rebound to different marks as the list scrolls.
     */
    public static class MarkItemHolder extends BaseViewHolder<VideoMarkListMarkItemViewBinding> {
        /**
         * Kept on the holder so the cover click set later in showMarkIcon, possibly after an async
         * image load, reaches the current callback.
         */
        public Consumer<DownloadAction> clickListener;
        /**
         * Subscription of the image load still in flight for this row. It is disposed before the
         * next load starts.
         */
        public Disposable disposable;

        public MarkItemHolder(@NonNull ViewGroup parent) {
            super(parent, VideoMarkListMarkItemViewBinding.class);
        }

        /**
         * The adapter passes the row position as courseId, so setPosition on each DownloadAction
         * here receives the row index.
         */
        public void bind(int courseId, boolean isLive,
                PageImageLoader player, MarkListAdapter.MarkListItem item,
                Consumer<DownloadAction> clickCallback) {
            this.clickListener = clickCallback;
            Mark mark = item.mark;
            binding.timeText.setText(TimeFormatter.format(mark.getRelativeTime()));
            loadCover(courseId, mark,
                    player, mark.getPageNum());
            // Panel visibility is restored from the item, because a reused holder may still show
            // the previous row's state.
            binding.actionPanel.setVisibility(item.showActions ? View.VISIBLE : View.GONE);
            binding.menuButton.setOnClickListener(v -> {
                // The menu toggles the panel and records the new state on the item. The analytics
                // event is logged only when opening, with a type value that depends on isLive.
                if (binding.actionPanel.getVisibility() != View.VISIBLE) {
                    binding.actionPanel.setVisibility(View.VISIBLE);
                    item.showActions = true;
                    EventTracker.logEventWithId(
                            40011763L, "type",
                            isLive ? "直播" : "回放");
                } else {
                    binding.actionPanel.setVisibility(View.GONE);
                    item.showActions = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.closeButton.setOnClickListener((v) -> {
                binding.actionPanel.setVisibility(View.GONE);
                item.showActions = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The action button sends type 2 and the text action button sends type 1. With no
            // callback, a tap is only tracked.
            binding.actionButton.setOnClickListener((v) -> {
                if (clickCallback != null) {
                    DownloadAction downloadAction = new DownloadAction();
                    downloadAction.setMark(item.getMark());
                    downloadAction.setType(2);
                    downloadAction.setPosition(courseId);
                    clickCallback.accept(downloadAction);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The separator and text action appear only for mark type 3.
            binding.textActionSeparator.setVisibility(mark.getMarkType() == 3 ?
                    View.VISIBLE : View.GONE);
            binding.textActionButton.setVisibility(mark.getMarkType() == 3 ?
                    View.VISIBLE : View.GONE);
            binding.textActionButton.setOnClickListener((v) -> {
                if (clickCallback != null) {
                    DownloadAction downloadAction = new DownloadAction();
                    downloadAction.setMark(item.getMark());
                    downloadAction.setType(1);
                    downloadAction.setPosition(courseId);
                    clickCallback.accept(downloadAction);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Expansion changes are written back to the item, and setText receives the saved
            // state, so expansion survives rebinding.
            binding.markText.setOnExpandStateChangedListener(item::setExpanded);
            binding.markText.setText(mark.getMark(), item.isExpanded());
            // Mark text is shown only for type 3 marks with non-empty text.
            binding.markText.setVisibility(mark.getMarkType() != 3 ||
                    StringUtils.isEmptyText(mark.getMark()) ? View.GONE : View.VISIBLE);
        }

        /**
         * Hides the type icon until showMarkIcon runs. Without a player, the default drawable is
         * shown at once and nothing is subscribed.
         */
        public void loadCover(int courseId, Mark mark, PageImageLoader player, int pageNum) {
            binding.typeIcon.setVisibility(View.GONE);
            if (player == null) {
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.video_mark_list_default);
                showMarkIcon(courseId, bitmap, mark);
                return;
            }
            // Cancels the previous row's load so a late result cannot overwrite this mark's cover
            // after the holder is reused.
            if (disposable != null) {
                disposable.dispose();
            }
            player.loadPageImage(pageNum, false, new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Stored so the next loadCover can cancel this load.
                    MarkItemHolder.this.disposable = disposable;
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // A null bitmap falls back to the default drawable.
                    if (bitmap == null) {
                        bitmap = ImageUtils.getBitmap(R.drawable.video_mark_list_default);
                    }
                    showMarkIcon(courseId, bitmap, mark);
                }

                @Override
                public void onError(Throwable e) {
                    showMarkIcon(courseId, ImageUtils.getBitmap(R.drawable.video_mark_list_default), mark);
                }

                @Override
                public void onComplete() {
                    // Refers to the holder's field; clearing it leaves nothing to dispose once the
                    // load is done.
                    disposable = null;
                }
            });
        }

        /**
         * A null or recycled bitmap is skipped, leaving the previous cover. Types 1, 2 and 3 pick
         * key, question and custom icons. Any other type keeps whatever image the icon last had,
         * but the icon is still made visible.
         */
        public final void showMarkIcon(int courseId, Bitmap bitmap, Mark mark) {
            if (bitmap != null && !bitmap.isRecycled()) {
                binding.coverImage.setImageBitmap(bitmap);
            }
            switch (mark.getMarkType()) {
                case 2:
                    binding.typeIcon.setImageResource(R.drawable.video_mark_type_question);
                    break;
                case 1:
                    binding.typeIcon.setImageResource(R.drawable.video_mark_type_key);
                    break;
                case 3:
                    binding.typeIcon.setImageResource(R.drawable.video_mark_type_custom);
                    break;
                default:
            }
            binding.typeIcon.setVisibility(View.VISIBLE);
            // The listener field is read at tap time, so a later bind's callback is used.
            binding.coverImage.setOnClickListener((v) -> {
                if (clickListener != null) {
                    DownloadAction downloadAction = new DownloadAction();
                    downloadAction.setMark(mark);
                    downloadAction.setType(0);
                    downloadAction.setPosition(courseId);
                    clickListener.accept(downloadAction);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public static class MarkListAdapter
            extends RecyclerView.Adapter<MarkItemHolder> {

        /**
         * One MarkListItem per Mark, in the order given to setMarks.
         */
        public List<MarkListItem> items = new ArrayList<>();
        public Consumer<DownloadAction> clickCallback;
        public PageImageLoader player;
        public boolean live;

        @NonNull
        @Override
        public MarkItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MarkItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull MarkItemHolder holder, int position) {
            // The position is passed as bind's courseId argument.
            holder.bind(position, live, player, items.get(position), clickCallback);
        }

        /**
         * Replaces every row with new items, so every panel is closed and all text collapsed
         * again.
         */
        public void setMarks(boolean live, PageImageLoader player, List<Mark> data,
                Consumer<DownloadAction> clickCallback) {
            this.live = live;
            this.clickCallback = clickCallback;
            this.player = player;
            items.clear();
            for (Mark mark : data) {
                items.add(new MarkListItem(mark));
            }
            notifyDataSetChanged();
        }

        /**
         * Matches by id and removes only the first match. The loop breaks right after removing,
         * which keeps the for-each iterator from failing. For example, with ids 5, 7 and 9,
         * removing 7 notifies position 1.
         */
        public void removeMark(Mark mark) {
            int position = 0;
            for (MarkListItem listItem : items) {
                if (listItem.getMark().getId() == mark.getId()) {
                    items.remove(listItem);
                    notifyItemRemoved(position);
                    break;
                }
                position += 1;
            }
        }

        /**
         * Swaps in the new Mark but keeps the item's panel and expansion state.
         */
        public void updateMark(Mark mark) {
            for (int i = 0; i < items.size(); i++) {
                MarkListItem markListItem = items.get(i);
                if (markListItem.getMark().getId() == mark.getId()) {
                    markListItem.setMark(mark);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when items is null or empty.
            return EmptyChecker.isEmptyCollection(items) ? 0 : items.size();
        }

        /**
         * Per-row wrapper holding the Mark plus UI state that must outlive view reuse.
         */
        public static class MarkListItem {
            public Mark mark;
            public boolean showActions;
            public boolean expanded;

            public MarkListItem(Mark mark) {
                this.mark = mark;
            }

            public Mark getMark() {
                return mark;
            }

            public boolean isShowActions() {
                return showActions;
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setShowActions(boolean showActions) {
                this.showActions = showActions;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            public void setMark(Mark mark) {
                this.mark = mark;
            }
        }
    }
}
