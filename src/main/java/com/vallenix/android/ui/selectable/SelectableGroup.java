/*
 * Keeps the shown items and the selection in two lists of its own, refilled by setData and read by
 * the adapter that setup installs with the grid layout and gap decoration. A tap goes from the
 * row's click listener to onItemClicked, which updates the selection and each item's flag through
 * setSelected, redraws all rows, then tells the listener. Rows and taps appear only once setup has
 * run.
 */
package com.vallenix.android.ui.selectable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemViewHolder;
import unnamed.ViewHolderFactory;

/**
 * A grid of items the user selects by tapping: one at a time, or several when the config says
 * multiSelect; with cancelable, tapping a selected item unselects it. Items that implement
 * Selectable carry their own selected flag, which the group keeps up to date; after each change
 * the listener gets the tapped item and the selected items in data order.
 */
public class SelectableGroup extends RecyclerView {

    /** An item that knows whether it is selected. */
    public interface Selectable {
        /**
         * Read only by setData, to seed the selection from items that arrive already selected.
         */
        boolean isSelected();

        /**
         * Called by the group each time it adds this item to or removes it from the selection.
         */
        void setSelected(boolean selected);
    }

    /** Told after a tap changed the selection. */
    public interface OnSelectionChangedListener<T> {
        void onSelectionChanged(T item, List<T> selectedItems);
    }

    /** Grid and selection settings. */
    public static class Config {
        public final int spanCount;
        public final int horizontalGap;
        public final int verticalGap;
        public final boolean multiSelect;
        public final boolean cancelable;

        private Config(Builder builder) {
            this.spanCount = builder.spanCount;
            this.horizontalGap = builder.horizontalGap;
            this.verticalGap = builder.verticalGap;
            this.multiSelect = builder.multiSelect;
            this.cancelable = builder.cancelable;
        }

        public static class Builder {
            private int spanCount = 1;
            private int horizontalGap;
            private int verticalGap;
            private boolean multiSelect;
            private boolean cancelable;

            public Builder spanCount(int spanCount) {
                // Counts below 1 become 1, which keeps GapDecoration's modulo and division off
                // zero.
                this.spanCount = Math.max(1, spanCount);
                return this;
            }

            public Builder horizontalGap(int horizontalGap) {
                this.horizontalGap = horizontalGap;
                return this;
            }

            public Builder verticalGap(int verticalGap) {
                this.verticalGap = verticalGap;
                return this;
            }

            public Builder multiSelect(boolean multiSelect) {
                this.multiSelect = multiSelect;
                return this;
            }

            public Builder cancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }

    /**
     * The shown items in data order; adapter positions index straight into it.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * The selection in the order it was made, compared by equals; the listener gets it re-sorted.
     */
    private final List<Object> selectedItems = new ArrayList<>();
    private ViewHolderFactory<Object> holderFactory;
    private OnSelectionChangedListener<Object> listener;
    private Config config = new Config.Builder().build();
    private ItemDecoration gapDecoration;

    public SelectableGroup(@NonNull Context context) {
        super(context);
    }

    public SelectableGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableGroup(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public <T> void setup(ViewHolderFactory<T> holderFactory, OnSelectionChangedListener<T> listener, Config config) {
        // The casts drop T so one group holds any item type; items reach holders and the listener
        // as Objects, so setData's data must be of this T.
        this.holderFactory = (ViewHolderFactory<Object>) (ViewHolderFactory<?>) holderFactory;
        this.listener = (OnSelectionChangedListener<Object>) (OnSelectionChangedListener<?>) listener;
        this.config = config;
        setLayoutManager(new GridLayoutManager(getContext(), config.spanCount));
        // Removes the previous decoration so a second setup does not add its gaps on top of the
        // old ones.
        if (gapDecoration != null) {
            removeItemDecoration(gapDecoration);
        }
        gapDecoration = new GapDecoration(config);
        addItemDecoration(gapDecoration);
        setAdapter(new GroupAdapter());
    }

    /** Shows the items; those that are Selectable and selected start out selected. */
    public void setData(List<?> data) {
        items.clear();
        selectedItems.clear();
        if (data != null) {
            items.addAll(data);
            for (Object item : data) {
                if (item instanceof Selectable && ((Selectable) item).isSelected()) {
                    selectedItems.add(item);
                }
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void onItemClicked(Object item) {
        // Membership uses equals, so equal items in the data share one selected state.
        boolean selected = selectedItems.contains(item);
        if (selected) {
            // Without cancelable a tap on a selected item does nothing, and the listener is not
            // told.
            if (!config.cancelable) {
                return;
            }
            setSelected(item, false);
        } else {
            if (!config.multiSelect) {
                // Iterates a copy because setSelected removes from selectedItems, which would
                // break iteration of the list itself.
                for (Object other : new ArrayList<>(selectedItems)) {
                    setSelected(other, false);
                }
            }
            setSelected(item, true);
        }
        // Redraws every row, as both the newly selected and the unselected rows change; the
        // adapter exists here since taps only come from its rows.
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            // Rebuilds the selection in data order: with items A, B, C and multiSelect, tapping C
            // then A leaves selectedItems [C, A] but the listener gets [A, C].
            List<Object> ordered = new ArrayList<>();
            for (Object each : items) {
                if (selectedItems.contains(each)) {
                    ordered.add(each);
                }
            }
            listener.onSelectionChanged(item, ordered);
        }
    }

    private void setSelected(Object item, boolean selected) {
        if (selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        if (item instanceof Selectable) {
            ((Selectable) item).setSelected(selected);
        }
    }

    private final class GroupAdapter extends Adapter<BaseItemViewHolder<Object>> {
        @NonNull
        @Override
        public BaseItemViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holderFactory.createViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseItemViewHolder<Object> holder, int position) {
            final Object item = items.get(position);
            holder.bind(item);
            // Set on every bind because holders are recycled; this drives the row's selected-state
            // drawables.
            holder.itemView.setSelected(selectedItems.contains(item));
            // A new listener per bind captures this row's current item, so a recycled holder never
            // reports the item it showed before.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Gaps between grid cells, none at the outer edges. */
    private static final class GapDecoration extends ItemDecoration {
        private final Config config;

        GapDecoration(Config config) {
            this.config = config;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == NO_POSITION) {
                return;
            }
            int span = config.spanCount;
            int column = position % span;
            // Splits each gap between neighbours so every cell loses the same width: with 3
            // columns and horizontalGap 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and
            // 20/0, 20 each, and neighbours sit 30 apart.
            outRect.left = column * config.horizontalGap / span;
            outRect.right = config.horizontalGap - (column + 1) * config.horizontalGap / span;
            // Only items in the first row (positions below spanCount) go without a top gap.
            outRect.top = position >= span ? config.verticalGap : 0;
        }
    }
}
