/*
 * Shows sale entrances as centered 60dp text cells built in code; each shows its title and, when
 * tapped, opens its jump link through the activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.sundries.jpserverlist.data.PrimeServiceSaleEntrance;

import java.util.List;

/** The prime services on sale, a cell each in a grid; a tap opens the service's page. */
public class ServiceSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PrimeServiceSaleEntrance.Entrance> entrances;
    private final Activity activity;

    public ServiceSaleAdapter(List<PrimeServiceSaleEntrance.Entrance> entrances, Activity activity) {
        this.entrances = entrances;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never reads from it.
        return entrances == null ? 0 : entrances.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60)));
        view.setGravity(Gravity.CENTER);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrimeServiceSaleEntrance.Entrance entrance = entrances.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(entrance.getTitle());
        // Routing uses the stored activity rather than the view's context, tagged "jpfwsale"; this
        // listener replaces the one from the entrance the recycled cell showed before.
        view.setOnClickListener(v -> RouteUtils.open(activity, entrance.getJumpUrl(), "jpfwsale"));
    }
}
