/*
 * Builds each row in code as a padded, 16sp TextView instead of inflating a layout, and binds a
 * TargetType's value into it. The selection lives only in selectedPosition, which callers set
 * through setSelectedPosition; that call rebinds every row. A tap does not change the selection.
 * It only calls the listener, so the caller decides whether to mark the tapped row.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zhaojiao.common.user.TargetType;

import java.util.List;

/**
 * The list of exam directions to choose from, one row each with its name; the selected row is
 * shown bold. A tap hands the direction to the listener.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    /** Told which direction was tapped. */
    public interface OnSubjectClickListener {
        void onSubjectClick(TargetType item);
    }

    private final List<TargetType> items;

    private final OnSubjectClickListener listener;

    /**
     * -1 matches no adapter position, so no row is bold until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public SubjectAdapter(List<TargetType> items, OnSubjectClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** Marks the row at the position as the current choice; -1 marks none. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound because two rows need their typeface changed, the one losing
        // the selection and the one gaining it; moving from 2 to 5, for example, changes rows 2
        // and 5.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = ListUtils.dpToPx(16f);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TargetType item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.nameView.setText(item.value);
        holder.nameView.setSelected(selected);
        holder.nameView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The lambda captures this bind's item, so a recycled holder gets a fresh listener on each
        // bind and reports the direction it currently shows.
        holder.nameView.setOnClickListener(v -> listener.onSubjectClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. No row is bound then, so items.get in onBindViewHolder is
        // never reached with a null list.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }
}
