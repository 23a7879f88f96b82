/*
 * RecyclerView item decoration adding spacing between items and insets at the list edges, each
 * chosen per layout breakpoint. The three BreakpointLists are set through chained setters;
 * attachTo adds the decoration to a RecyclerView, and onLayoutChanged invalidates decorations so
 * offsets are recomputed for the new width. getItemOffsets looks up values by the view's
 * breakpoint index, falling back to 0 or Padding.EMPTY, and handles linear lists and vertical
 * grids.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration implements LayoutSpec {
    public BreakpointList<Integer> verticalSpacing;
    public BreakpointList<Integer> horizontalSpacing;
    public BreakpointList<Padding> insets;

    public SpacingItemDecoration withInsets(Padding... paddings) {
        return setInsets(BreakpointList.of(paddings));
    }

    @Override
    public void attachTo(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addItemDecoration(this);
        }
    }

    public SpacingItemDecoration withHorizontalSpacing(Integer... spacing) {
        return setHorizontalSpacing(BreakpointList.of(spacing));
    }

    @Override
    public void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).invalidateItemDecorations();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers keep only the offsets set by the base class.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int itemCount = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int breakpointIndex = LayoutPositions.indexOf(view);
        int horizontalSpacing = BreakpointList.get(this.horizontalSpacing, breakpointIndex, 0);
        int verticalSpacing = BreakpointList.get(this.verticalSpacing, breakpointIndex, 0);
        Padding padding = BreakpointList.get(this.insets, breakpointIndex, Padding.EMPTY);
        boolean isVertical = linearLayoutManager.getOrientation() == RecyclerView.VERTICAL;
        // Grid is checked first because GridLayoutManager is a LinearLayoutManager; horizontal
        // grids get no offsets beyond the base class.
        if (linearLayoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) linearLayoutManager).getSpanCount();
            if (isVertical) {
                // E.g. 10 items in 3 spans give 4 rows; position 9 gives ceil(10 / 3) = 4, so it
                // is in the last row.
                int rowCount = (int) Math.ceil(itemCount * 1.0f / spanCount);
                boolean isFirst = position < spanCount;
                boolean isLast = Math.ceil((position + 1) * 1.0f / spanCount) == rowCount;
                outRect.top = isFirst ? padding.top : verticalSpacing;
                outRect.bottom = isLast ? padding.bottom : verticalSpacing;
                int column = position % spanCount;
                int horizontal = padding.left + padding.right;
                // Spreads the side insets so each column's left plus right equals (left + right) /
                // span. With insets 12 and 12 in 3 spans, columns get (12, -4), (4, 4), (-4, 12),
                // each summing to 8, so columns stay equal in width.
                float left = padding.left - horizontal * 1.0f * column / spanCount;
                outRect.left = Math.round(left);
                float right = horizontal * 1.0f / spanCount - left;
                outRect.right = Math.round(right);
                if (spanCount > 1) {
                    // Each column gets (span - 1) × spacing / span, split between left and right.
                    // With spacing 9 in 3 spans: (0, 6), (3, 3), (6, 0), so adjacent columns meet
                    // with 6 + 3 = 9. The += truncates the float sums to int.
                    float totalSpacing = (spanCount - 1) * horizontalSpacing * 1.0f / spanCount;
                    float itemSpacing = totalSpacing / (spanCount - 1);
                    float delta = column * itemSpacing;
                    outRect.left += delta;
                    outRect.right += totalSpacing - delta;
                }
            }
        } else if (isVertical) {
            // A linear list puts spacing before every item but the first, which gets the start
            // inset; only the last item gets the end inset.
            outRect.top = position == 0 ? padding.top : verticalSpacing;
            outRect.bottom = position == itemCount - 1 ? padding.bottom : 0;
            outRect.left = padding.left;
            outRect.right = padding.right;
        } else {
            // Same rule along the horizontal axis, with top and bottom insets on every item.
            outRect.left = position == 0 ? padding.left : horizontalSpacing;
            outRect.right = position == itemCount - 1 ? padding.right : 0;
            outRect.top = padding.top;
            outRect.bottom = padding.bottom;
        }
    }

    public SpacingItemDecoration withVerticalSpacing(Integer... spacing) {
        return setVerticalSpacing(BreakpointList.of(spacing));
    }

    public SpacingItemDecoration setInsets(BreakpointList<Padding> breakpointList) {
        this.insets = breakpointList;
        return this;
    }

    public SpacingItemDecoration setHorizontalSpacing(BreakpointList<Integer> breakpointList) {
        this.horizontalSpacing = breakpointList;
        return this;
    }

    public SpacingItemDecoration setVerticalSpacing(BreakpointList<Integer> breakpointList) {
        this.verticalSpacing = breakpointList;
        return this;
    }
}
