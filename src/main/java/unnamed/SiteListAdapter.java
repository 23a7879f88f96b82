/*
 * Lists sites as selectable text rows. setSites supplies the data, and bind bolds and colors the
 * row at selectedPosition. A tap stores the tapped position and reports that row's site to the
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.studyroom.R;
import com.vallenix.android.module.studyroom.home.data.SiteDetail;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder> {
    public List<SiteDetail> sites;
    public OnSiteClickListener listener;

    /**
     * Defaults to 0, so the first row is drawn as selected until this is changed.
     */
    public int selectedPosition;

    public SiteListAdapter(OnSiteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setSites is called, shows no rows.
        return sites == null ? 0 : sites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SiteViewHolder holder, int position) {
        holder.bind(sites.get(position), position == selectedPosition);
    }

    @NonNull
    @Override
    public SiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiteViewHolder(parent, listener, this);
    }

    public static class SiteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public SiteDetail site;

        /**
         * The holder receives the adapter and listener as arguments because it is a static class.
         */
        public SiteViewHolder(@NonNull ViewGroup parent, OnSiteClickListener listener, SiteListAdapter adapter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.studyroom_my_site_item, parent, false));
            nameView = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                // The selection is stored before the listener runs. setSelectedPosition does not
                // notify the adapter, so highlights change only when rows are next bound.
                adapter.setSelectedPosition(getLayoutPosition());
                listener.onSiteClick(site);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(SiteDetail site, boolean isSelected) {
            // Kept so the click handler reports the site currently shown in this recycled row.
            this.site = site;
            nameView.setText(site.getPlaceName());

            if (isSelected) {
                nameView.getPaint().setFakeBoldText(true);
                nameView.setTextColor(0xff3c7cfc);
            } else {
                nameView.getPaint().setFakeBoldText(false);
                nameView.setTextColor(0xff3c464f);
            }
            nameView.setSelected(isSelected);
        }
    }

    /**
     * Replaces the list without notifying the adapter and returns this for chaining.
     */
    public SiteListAdapter setSites(List<SiteDetail> sites) {
        this.sites = sites;
        return this;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnSiteClickListener {
        void onSiteClick(SiteDetail site);
    }
}
