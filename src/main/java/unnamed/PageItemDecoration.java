/*
 * Spaces grid items by section. The first row of a section gets 34dp above and other rows 24dp,
 * and the last row gets 34dp below. SectionHelper sets left and right from the item's column.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.smartpen.book.pickimage.PickPageActivity;

import java.util.List;

public class PageItemDecoration extends RecyclerView.ItemDecoration {

    public int sectionOffset = DpUtils.dp2px(34);
    public int itemOffset = DpUtils.dp2px(24);
    public final SectionHelper sectionHelper;
    /**
     * Held by reference, so its size at layout time decides which row counts as last.
     */
    public final List items;

    public PageItemDecoration(PickPageActivity.BookFragment f, SectionHelper sectionHelper, List items) {
        this.sectionHelper = sectionHelper;
        this.items = items;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int adapterPos = parent.getChildAdapterPosition(view);
        if (sectionHelper.isFirstRow(adapterPos)) {
            outRect.top = sectionOffset;
        } else {
            outRect.top = itemOffset;
        }
        // For rows that are not last, bottom keeps its incoming value.
        if (sectionHelper.isLastRow(adapterPos, items.size())) {
            outRect.bottom = sectionOffset;
        }

        sectionHelper.setHorizontalOffsets(outRect, sectionHelper.getColumn(adapterPos));
    }
}
