/*
 * Shows the user's services as plain text rows built in code, each filled with the service's title
 * and description, and opening the service's jump link through RouteUtils when tapped.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.sundries.jpserverlist.data.UserProceedPrimeService;

import java.util.List;

/** The prime services that the user takes, one banner each (title, state); a tap opens the service. */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<UserProceedPrimeService.Service> services;

    public ServiceAdapter(List<UserProceedPrimeService.Service> services) {
        this.services = services;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which is only called for positions
        // below this count, never reads from it.
        return services == null ? 0 : services.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80)));
        view.setPadding(DensityUtils.dp2px(15), DensityUtils.dp2px(10), DensityUtils.dp2px(15), DensityUtils.dp2px(10));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserProceedPrimeService.Service service = services.get(position);
        TextView view = (TextView) holder.itemView;
        // With no description the row shows the title alone; otherwise it shows the title and the
        // description on two lines.
        view.setText(service.getDesc() == null ? service.getTitle() : service.getTitle() + "\n" + service.getDesc());
        // The listener is set on every bind, replacing the one left from whatever service the
        // recycled row showed before.
        view.setOnClickListener(v -> RouteUtils.open(v.getContext(), service.getJumpUrl(), "jpfwservice"));
    }
}
