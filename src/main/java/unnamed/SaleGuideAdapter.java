/*
 * Lists sale guide titles as text rows built in code. When the adapter is set expandable and holds
 * more than three guides, it shows the first three plus a centred fourth row, and tapping that row
 * marks the list expanded and redraws it with every guide. Whether the list is folded is worked
 * out again from the flags and the list size on each call, so count, view type and binding stay in
 * step.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.salecenter.data.SaleGuide;

import java.util.List;

/**
 * The sale guides of a lecture, a row each. An expandable list shows its first three guides and a
 * row that shows the rest.
 */
public class SaleGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOLDED_COUNT = 3;
    private static final int TYPE_GUIDE = 0;
    private static final int TYPE_EXPAND = 1;

    private final List<SaleGuide> saleGuides;
    private final Activity activity;
    private boolean expandable;
    /**
     * Set only by a tap on the expand row and never cleared here, so the list stays open after
     * that.
     */
    private boolean expanded;

    public SaleGuideAdapter(List<SaleGuide> saleGuides, Activity activity) {
        this.saleGuides = saleGuides;
        this.activity = activity;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        notifyDataSetChanged();
    }

    private boolean folded() {
        return expandable && !expanded && saleGuides.size() > FOLDED_COUNT;
    }

    @Override
    public int getItemCount() {
        if (saleGuides == null) {
            return 0;
        }
        // With five guides while folded there are 3 + 1 = 4 rows, and position 3 is the expand
        // row.
        return folded() ? FOLDED_COUNT + 1 : saleGuides.size();
    }

    @Override
    public int getItemViewType(int position) {
        return folded() && position == FOLDED_COUNT ? TYPE_EXPAND : TYPE_GUIDE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(49)));
        view.setGravity(viewType == TYPE_EXPAND ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_EXPAND) {
            view.setText("展开全部");
            view.setOnClickListener(v -> {
                expanded = true;
                notifyDataSetChanged();
            });
        } else {
            view.setText(saleGuides.get(position).getTitle());
            // Holders are recycled, so a guide row that reuses the former expand row's view would
            // still expand the list on tap without this line.
            view.setOnClickListener(null);
        }
    }
}
