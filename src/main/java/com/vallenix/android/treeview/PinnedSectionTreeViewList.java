/*
 * Keeps a copy of the current section row drawn over the top of the list. Every scroll callback
 * runs updatePinnedView, which finds the nearest section row at or above the first visible row. It
 * builds and measures a view for that row from the adapter, and works out how far the next section
 * row pushes it up. dispatchDraw then paints that view over the children. A data set observer
 * registered on the current adapter clears the cached position, so the next scroll builds the view
 * afresh.
 */
package com.vallenix.android.treeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * A tree list whose section rows stay pinned at the top while their rows scroll under them; the
 * next section row pushes the pinned one up. Which rows are sections the adapter says through
 * PinnedSectionAdapter.
 */
public class PinnedSectionTreeViewList extends TreeViewList {

    /** Adapters whose section rows pin; override either method. */
    public interface PinnedSectionAdapter {
        /**
         * The list calls only isPinnedSection; an adapter that overrides neither method pins no
         * row.
         */
        default boolean isPinnedSection(int position) {
            return isPinned(position);
        }

        default boolean isPinned(int position) {
            return false;
        }
    }

    /** Adapters that pin the rows of some tree levels. */
    public interface PinnedAdapter {
        boolean isPinnedLevel(int level);
    }

    /**
     * The adapter's view of the pinned section row. It is never added as a child, so it is
     * measured and laid out here by hand; null when nothing is pinned.
     */
    private View pinnedView;
    /**
     * Adapter position of the pinned row, or -1 when none; -1 also forces the next update to build
     * a new view.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the pinned copy is drawn above the top padding while the next
     * section row pushes it.
     */
    private int pinnedOffset;
    /**
     * The listener callers set; the list's own scrollListener must stay installed, so callers'
     * listeners are kept here and called from it.
     */
    private OnScrollListener userScrollListener;
    private ListAdapter observedAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // After a change the old view may show stale data; since no section equals -1, the
            // next update asks the adapter for a new view without reusing the old one.
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionTreeViewList(Context context) {
        super(context);
        // Calls the superclass directly, because the overridden setOnScrollListener would only
        // store the listener as the user's.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionTreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionTreeViewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        // The old adapter is unregistered so its later changes no longer reset this list's pinned
        // row.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    private boolean isPinnedSection(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // List positions count header views; with 2 headers, list position 5 is adapter
            // position 3, and a header row becomes negative and is never pinned.
            position -= getHeaderViewsCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Positions past the wrapped adapter's count are footer rows and are never pinned.
        if (!(adapter instanceof PinnedSectionAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        return ((PinnedSectionAdapter) adapter).isPinnedSection(position);
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = -1;
        // Walks back from the first visible row; with sections at 0 and 4 and first visible row 6,
        // section 4 is pinned.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinnedSection(i)) {
                section = i;
                break;
            }
        }
        // The first row's own section row, when it is fully visible at the top, needs no copy.
        View first = getChildAt(0);
        // No section at or above the first row means nothing to pin.
        if (section < 0 || (section == firstVisibleItem && first != null && first.getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
            // Measured at once because the view is not a child and the list's layout pass never
            // measures it.
            measurePinnedView(pinnedView);
            pinnedPosition = section;
        }
        // The next section row pushes the pinned copy up.
        pinnedOffset = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinnedSection(firstVisibleItem + i)) {
                View next = getChildAt(i);
                // For example, with top padding 0, a pinned height of 40 and the next section
                // row's top at 25, the offset is -15. The copy is drawn 15 pixels higher, so it
                // ends where the next section row begins.
                int bottom = getPaddingTop() + pinnedView.getMeasuredHeight();
                if (next != null && next.getTop() < bottom) {
                    pinnedOffset = next.getTop() - bottom;
                }
                break;
            }
        }
        invalidate();
    }

    private void measurePinnedView(View view) {
        // Math.max keeps the width spec at zero when the list is narrower than its padding, for
        // example before its first layout.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // A fixed height in the layout params is used exactly; otherwise the view takes the height
        // it needs.
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, MeasureSpec.EXACTLY);
        }
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the copy covers the rows scrolling under it, shifted by the
        // padding and the push offset.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
