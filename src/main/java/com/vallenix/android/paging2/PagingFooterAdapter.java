/*
 * Shows at most one footer row under a paged list, chosen from the latest load state.
 * updateLoadState stores the state, maps it through toViewType to a ViewType and calls
 * notifyDataSetChanged. getItemCount then reports 0 or 1 row, and onCreateViewHolder asks the
 * ViewHolderFactory for the matching holder, handing error rows the stored error and a retry
 * action. Each holder gets its text and listeners when it is created, because binding does
 * nothing. DefaultFooterViewFactory supplies the stock rows: empty and error text, a no-more-data
 * line and a loading image loaded through Glide.
 */
package com.vallenix.android.paging2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnimatedImageDrawable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.Consumer;
import unnamed.DrawableTransformation;
import com.bumptech.glide.Glide;
import unnamed.ListUtils;
import unnamed.LoadState;
import unnamed.PagingFooterDefaults;
import unnamed.Supplier;

/**
 * 分页页脚提示文字 adapter
 */
public class PagingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Builds every footer holder, and its isCompact also decides in getItemCount whether the
     * FINISHED row is counted.
     */
    public final ViewHolderFactory viewHolderFactory;
    /**
     * Given to the INIT_ERROR holder as its click action; it may be null, and the default factory
     * checks for that before calling it.
     */
    public final Consumer<Void> initRetryAction;
    /**
     * Given in the same way to the NEXT_ERROR holder.
     */
    public final Consumer<Void> nextRetryAction;
    /**
     * Read once each time an INIT_EMPTY holder is created, so a later change in its answer only
     * shows in the next empty row created.
     */
    public final Supplier<Boolean> compactSupplier;

    /**
     * Last state passed to updateLoadState; onCreateViewHolder reads its error for the two error
     * rows.
     */
    public LoadState loadState;
    /**
     * Stays null until the first updateLoadState, and getItemCount treats null like IGNORE.
     */
    public ViewType viewType;

    /**
     * @param initRetryAction 初始化加载失败时重试按钮点击回调
     * @param nextRetryAction 下一页加载失败时重试按钮点击回调
     * @param compactSupplier 是否紧凑模式
     */
    public PagingFooterAdapter(@NonNull ViewHolderFactory viewHolderFactory,
                               @Nullable Consumer<Void> initRetryAction,
                               @Nullable Consumer<Void> nextRetryAction,
                               @NonNull Supplier<Boolean> compactSupplier) {
        this.viewHolderFactory = viewHolderFactory;
        this.initRetryAction = initRetryAction;
        this.nextRetryAction = nextRetryAction;
        this.compactSupplier = compactSupplier;
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1. FINISHED counts only when the factory is compact, so a finished list
        // shows the no-more-data row with a compact factory and no footer at all otherwise. Every
        // other type except IGNORE counts 1.
        if (viewType == null || viewType == ViewType.IGNORE) {
            return 0;
        } else if (viewType != ViewType.FINISHED || viewHolderFactory.isCompact()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when getItemCount returned 1, so viewType is non-null here;
        // onCreateViewHolder later receives this int back.
        return viewType.value;
    }

    /**
     * Checks run in order and the first match wins. A NEXT loading state gives NEXT_LOADING. A
     * result with load type INIT and no previous page gives INIT_EMPTY before hasNext is looked
     * at. Any other result without a next page gives FINISHED. An error gives INIT_ERROR or
     * NEXT_ERROR by its load type. Everything else, such as an INIT loading state or a NEXT result
     * that still has a next page, gives IGNORE and so no row.
     */
    public final ViewType toViewType(@NonNull LoadState state) {
        if (state instanceof LoadState.LoadingState
                && ((LoadState.LoadingState) state).getLoadType() == LoadType.NEXT) {
            return ViewType.NEXT_LOADING;
        } else if (state instanceof LoadState.ResultState) {
            LoadState.ResultState resultState = (LoadState.ResultState) state;
            if (resultState.getLoadType() == LoadType.INIT
                    && !resultState.hasPrevious()) {
                return ViewType.INIT_EMPTY;
            } else if (!resultState.hasNext()) {
                return ViewType.FINISHED;
            }
        }
        if (state instanceof LoadState.ErrorState) {
            LoadState.ErrorState errorState = (LoadState.ErrorState) state;
            if (errorState.getLoadType() == LoadType.INIT) {
                return ViewType.INIT_ERROR;
            } else if (errorState.getLoadType() == LoadType.NEXT) {
                return ViewType.NEXT_ERROR;
            }
        }
        return ViewType.IGNORE;
    }

    /**
     * 更新加载状态
     */
    public void updateLoadState(@NonNull LoadState loadState) {
        // The state is stored before it is mapped, so onCreateViewHolder, which runs after the
        // notify, reads the error that matches viewType.
        this.loadState = loadState;
        viewType = toViewType(loadState);
        // The row count can go from 0 to 1 or from 1 to 0, or stay at 1 with a new type, so a full
        // change is reported and RecyclerView asks for the count and view type again.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The int is matched back to a ViewType constant by its value.
        if (viewType == ViewType.INIT_EMPTY.value) {
            return viewHolderFactory.createEmptyViewHolder(parent, inflater, compactSupplier.get());
        } else if (viewType == ViewType.INIT_ERROR.value) {
            // Stays null unless the stored state is an ErrorState.
            Throwable throwable = null;
            if (loadState instanceof LoadState.ErrorState) {
                throwable = ((LoadState.ErrorState) loadState).getError();
            }
            return viewHolderFactory.createInitErrorViewHolder(parent, inflater, throwable, initRetryAction);
        } else if (viewType == ViewType.NEXT_LOADING.value) {
            return viewHolderFactory.createLoadingViewHolder(parent, inflater);
        } else if (viewType == ViewType.NEXT_ERROR.value) {
            Throwable throwable = null;
            if (loadState instanceof LoadState.ErrorState) {
                throwable = ((LoadState.ErrorState) loadState).getError();
            }
            return viewHolderFactory.createNextErrorViewHolder(parent, inflater, throwable, nextRetryAction);
        } else if (viewType == ViewType.FINISHED.value) {
            return viewHolderFactory.createFinishedViewHolder(parent, inflater);
        }
        // IGNORE has no branch because getItemCount reports no row for it.
        return null;
    }

    /**
     * Nothing to bind, because every holder receives its text and click action from the factory
     * when it is created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 创建页脚 view holder
     */
    public interface ViewHolderFactory {
        /**
         * isCompact is the adapter's compactSupplier value, read when this holder is created.
         */
        @NonNull
        RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater,
                                           boolean isCompact);

        /**
         * throwable is the stored error or null, and viewClickAction is the adapter's
         * nextRetryAction, which may be null.
         */
        @NonNull
        RecyclerView.ViewHolder createNextErrorViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater,
                                               @Nullable Throwable throwable, @Nullable Consumer<Void> viewClickAction);

        @NonNull
        RecyclerView.ViewHolder createLoadingViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater);

        @NonNull
        RecyclerView.ViewHolder createFinishedViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater);

        /**
         * throwable is the stored error or null, and viewClickAction is the adapter's
         * initRetryAction, which may be null.
         */
        @NonNull
        RecyclerView.ViewHolder createInitErrorViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater,
                                               @Nullable Throwable throwable, @Nullable Consumer<Void> viewClickAction);

        /**
         * getItemCount reads this on every count, and true lets the FINISHED row show.
         */
        boolean isCompact();
    }

    /**
     * 分页页脚视图类型
     */
    public enum ViewType {
        /**
         * value is handed to RecyclerView as the view type. Each constant has its own number so
         * onCreateViewHolder can tell them apart, and IGNORE's 0 never reaches it.
         */
        IGNORE(0),
        INIT_EMPTY(1),
        INIT_ERROR(2),
        NEXT_LOADING(3),
        NEXT_ERROR(4),
        FINISHED(5);

        public final int value;

        ViewType(int value) {
            this.value = value;
        }
    }

    /**
     * 默认的页脚视图 view holder 工厂
     */
    public static class DefaultFooterViewFactory implements ViewHolderFactory {

        @Override
        @NonNull
        public RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup parent,
                                                  @NonNull LayoutInflater inflater, boolean isCompact) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
            // attachToRoot is false so that RecyclerView adds the view itself.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.paging2_footer_empty, parent, false)) {
            };
            TextView textView = holder.itemView.findViewById(R.id.text);
            // Text and padding are set only when the layout has a view with id text.
            if (textView != null) {
                textView.setText(getEmptyText());
                // Compact mode moves the text up, with 40dp above and 140dp below instead of 100dp
                // on each side, and 30dp at the sides, all passed through ListUtils.dpToPx.
                textView.setPadding(ListUtils.dpToPx(30F), ListUtils.dpToPx(isCompact ? 40F : 100F),
                        ListUtils.dpToPx(30F), ListUtils.dpToPx(isCompact ? 140F : 100F));
            }
            return holder;
        }

        @NonNull
        public String getEmptyText() {
            // Overriding this method replaces the text outright, while overriding only
            // getEmptyHint changes the text through this call.
            return getEmptyHint();
        }

        /** The empty list's text, by its other name; {@link #getEmptyText} reads it. */
        @NonNull
        public String getEmptyHint() {
            return "没有内容";
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createNextErrorViewHolder(@NonNull ViewGroup parent,
                                                      @NonNull LayoutInflater inflater,
                                                      @Nullable Throwable throwable,
                                                      @Nullable Consumer<Void> viewClickAction) {
            // A next-page error reuses the short no-more-data layout rather than the full empty
            // layout.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.paging2_footer_no_more_data, parent, false)) {
            };
            TextView textView = holder.itemView.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(getErrorText());
                // A click runs the retry action when one was given and then passes the view to
                // SensorsDataAutoTrackHelper. The row itself does not change; a different row
                // appears only after the next updateLoadState.
                textView.setOnClickListener(v -> {
                    if (viewClickAction != null) {
                        viewClickAction.accept(null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            return holder;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder createInitErrorViewHolder(@NonNull ViewGroup parent,
                                                       @NonNull LayoutInflater inflater,
                                                       @Nullable Throwable throwable,
                                                       @Nullable Consumer<Void> viewClickAction) {
            // An initial-load error uses the empty-list layout with its padding as inflated; only
            // the text and the click differ from the empty row.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.paging2_footer_empty, parent, false)) {
            };
            TextView textView = holder.itemView.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(getErrorText());
                textView.setOnClickListener(v -> {
                    if (viewClickAction != null) {
                        viewClickAction.accept(null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            return holder;
        }

        @NonNull
        public String getErrorText() {
            // Both error rows show this text.
            return "加载失败，点击重试";
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createLoadingViewHolder(@NonNull ViewGroup parent,
                                                    @NonNull LayoutInflater inflater) {
            // LoadingViewHolder inflates its own view from the parent's context.
            return new LoadingViewHolder(parent);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder createFinishedViewHolder(@NonNull ViewGroup parent,
                                                     @NonNull LayoutInflater inflater) {
            // Shows getFinishedText in the no-more-data layout and has no click listener.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.paging2_footer_no_more_data, parent, false)) {
            };
            TextView textView = holder.itemView.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(getFinishedText());
            }
            return holder;
        }

        @NonNull
        public String getFinishedText() {
            // Delegates to getNoMoreHint, as getEmptyText does to getEmptyHint.
            return getNoMoreHint();
        }

        /** The last row's text, by its other name; {@link #getFinishedText} reads it. */
        @NonNull
        public String getNoMoreHint() {
            return "没有更多数据了";
        }

        /**
         * Inflates the loading layout. If the layout has an ImageView with id loading, Glide loads
         * paging2_loading into it with CircleCrop, and the same crop, wrapped in
         * DrawableTransformation, is registered for AnimatedImageDrawable resources.
         */
        public static class LoadingViewHolder extends RecyclerView.ViewHolder {

            public LoadingViewHolder(@NonNull ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.paging2_footer_loading, parent, false));
                ImageView loadingImage = itemView.findViewById(R.id.loading);
                if (loadingImage != null) {
                    CircleCrop crop = new CircleCrop();
                    Glide.with(itemView.getContext())
                            .load(R.drawable.paging2_loading)
                            .transform(crop)
                            .transform(AnimatedImageDrawable.class, new DrawableTransformation(crop))
                            .into(loadingImage);
                }
            }
        }

        @Override
        public boolean isCompact() {
            // PagingFooterDefaults gives the answer for this factory, and in getItemCount that
            // answer decides whether the FINISHED row is shown.
            return PagingFooterDefaults.isCompact(this);
        }
    }
}
