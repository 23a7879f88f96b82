/*
 * Shows one spec as a title and a flow of option chips, of which at most one stays selected after
 * a selecting click. bindSpec rebuilds the chips from the spec's items on each bind. Clicking an
 * enabled chip toggles that item through toggleItem and then passes the whole spec to the
 * callback. Chip states are read only at bind time, so the display changes once the spec is bound
 * again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;
import com.vallenix.android.ke.detail.spec.Spec;
import com.vallenix.android.ke.detail.spec.SpecItem;
import com.vallenix.android.ui.FbFlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SpecSegmentViewHolder extends RecyclerView.ViewHolder {
    public SpecSegmentViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ke_spec_segment, parent, false));
    }

    public void bindSpec(Spec spec, Callback<Spec, Void> onSpecChangedCallback) {
        ((TextView) itemView.findViewById(R.id.spec_title)).setText(spec.getLabelTitle());
        FbFlowLayout itemsContainer = itemView.findViewById(R.id.spec_items);

        // The container is cleared first because holders are reused; without this, chips from an
        // earlier bind would pile up.
        itemsContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (SpecItem item : spec.getSpecItems()) {
            TextView itemView =
                    (TextView) inflater.inflate(R.layout.ke_spec_item, itemsContainer, false);
            itemView.setText(item.getName());
            // The activated state marks selection. Disabled items keep their text and state but
            // get no click listener.
            itemView.setActivated(item.isSelected());
            itemView.setEnabled(item.isEnable());
            if (item.isEnable()) {
                itemView.setOnClickListener(
                        v -> {
                            // The toggle runs before the callback, so the callback receives the
                            // spec with the new selection already applied.
                            toggleItem(spec, item);
                            onSpecChangedCallback.apply(spec);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
            }
            itemsContainer.addView(itemView);
        }
    }

    /**
     * Flips the clicked item. When it turns on, every other item is cleared; turning it off leaves
     * the others untouched, so no selection is allowed. For example, with A on and B off, clicking
     * B leaves A off and B on, and clicking B again leaves both off.
     */
    public final void toggleItem(Spec spec, SpecItem toggledItem) {
        toggledItem.setSelected(!toggledItem.isSelected());
        if (!toggledItem.isSelected()) {
            return;
        }
        for (SpecItem item : spec.getSpecItems()) {
            if (toggledItem != item) {
                item.setSelected(false);
            }
        }
    }

}
