package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a paged list's head row in sight: once it scrolls out at the top, it is drawn pinned over
 * the rows while there are rows to show.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public HeaderController headerController;
    public RecyclerView.Adapter<?> rowAdapter;

    public void attach(HeaderController headerController, RecyclerView.Adapter<?> rowAdapter) {
        this.headerController = headerController;
        this.rowAdapter = rowAdapter;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        View header = headerController == null ? null : headerController.getHeaderView();
        if (header == null || rowAdapter.getItemCount() == 0 || parent.getChildCount() == 0) {
            return;
        }
        // The head row is the list's first; while it is on screen it draws itself.
        View first = parent.getChildAt(0);
        if (first == header || parent.getChildAdapterPosition(first) == 0) {
            return;
        }
        if (header.getWidth() == 0) {
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop());
        header.draw(canvas);
        canvas.restore();
    }
}
