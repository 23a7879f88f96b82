/*
 * Wraps a single optional view as the only item of a RecyclerView adapter. Setting the view
 * re-runs the count, which is 1 while a view is set and 0 otherwise, and every holder it makes
 * wraps that same view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The head row of a paged list: one view, shown above the rows once it is set. */
public class HeaderController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        return headerView == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view can have only one parent, so it is detached from any parent it was added to
        // earlier before a new holder wraps it.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // RecyclerView needs its own LayoutParams type on item views; this one gives full width
        // and the view's own height.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
