/*
 * Shows a list of customer services in a RecyclerView; tapping a row passes its service to the
 * onSelect callback and then rebinds every row, so the shown selection follows the change.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.salecenter.data.Customer;

import java.util.Iterator;
import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceViewHolder> {

    public final Callback<Customer.CustomerService, Void> onSelect;
    public List<Customer.CustomerService> services;

    public CustomerServiceAdapter(Callback<Customer.CustomerService, Void> onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items, so no row is bound before setServices
        // supplies data.
        return EmptyChecker.isNotEmptyCollection(services) ? services.size() : 0;
    }

    @Override
    public void onBindViewHolder(
            @NonNull CustomerServiceViewHolder holder,
            int position) {
        holder.bind(
                services.get(position),
                customerService -> {
                    onSelect.apply(customerService);
                    // Redraws all rows, not only the tapped one, after onSelect has run.
                    notifyDataSetChanged();
                    return null;
                });
    }

    @NonNull
    @Override
    public CustomerServiceViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int position) {
        return new CustomerServiceViewHolder(parent);
    }

    public void setServices(List<Customer.CustomerService> services) {
        // The list must be non-null here because it is iterated right away; the adapter keeps this
        // reference rather than copying it.
        this.services = services;
        for (Customer.CustomerService service : services) {
            Iterator<Customer.CustomerServiceOption> iterator =
                    service.getServiceOptions().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelected()) {
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
