package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.gwy.mkds.data.JamEnrollInfo;
import com.vallenix.android.gwy.mkds.data.JamEnrollItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The enrolment cards (see {@link JamEnrollViewHolder}): confirmCallback gets the card whose main
 * button was tapped, positionCallback the card whose position was tapped. Setting an alarm redraws
 * the list.
 */
public class JamEnrollAdapter extends RecyclerView.Adapter<JamEnrollViewHolder> {
    public final Callback2<JamEnrollItem> confirmCallback;
    public final Callback2<JamEnrollItem> positionCallback;
    private List<JamEnrollItem> items = new ArrayList<>();

    public JamEnrollAdapter(Callback2<JamEnrollItem> confirmCallback, Callback2<JamEnrollItem> positionCallback) {
        this.confirmCallback = confirmCallback;
        this.positionCallback = positionCallback;
    }

    /** Shows the info's exams; a null info or list shows none. */
    public void setData(JamEnrollInfo info) {
        items = info == null || info.getEnrollList() == null ? new ArrayList<>() : info.getEnrollList();
        notifyDataSetChanged();
    }

    public List<JamEnrollItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public JamEnrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JamEnrollViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull JamEnrollViewHolder holder, int position) {
        holder.bind(items.get(position), confirmCallback, positionCallback, alarmSet -> notifyDataSetChanged());
    }
}
