/*
 * RecyclerView adapter that shows one header row followed by one row per ebook item. Position 0 is
 * always the header, so item rows read the list shifted by one. Tapping an item routes to the
 * ebook detail page with the member type, category name and ebook id. Tapping the header opens
 * EBookNavigator with the member types and a key built from the member type and category. The
 * setters fill the fields that binding and the click handlers read, so they should be called
 * before rows are bound or tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.ebook.data.EBookItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EBookAdapter extends RecyclerView.Adapter {

    public int fromMemberType;
    public String concreteCategoryName;
    public ArrayList<Integer> memberTypes;

    public List<EBookItemBean> ebookItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        // The extra slot is the header; an empty list still yields a count of 1 and shows only the
        // header.
        return ebookItems.size() + 1;
    }

    public void setConcreteCategoryName(String concreteCategoryName) {
        this.concreteCategoryName = concreteCategoryName;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EBookViewHolder) {
            // Undoes the header offset: position 3 binds ebookItems.get(2).
            EBookItemBean ebookItem = ebookItems.get(position - 1);
            // Every bound item is given the adapter's current member types, overwriting what it
            // held.
            ebookItem.setRequiredMemberTypes(memberTypes);
            ((EBookViewHolder) holder).bind(ebookItem, v -> {
                EventLogger.logEventWithId(40011601L);
                Router router = Router.getInstance();
                Context context = v.getContext();
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath("/member/ebook/detail");
                builder.put("fromMemberType", fromMemberType);
                builder.put("concreteCategoryName", concreteCategoryName);
                builder.put("ebookId", ebookItem.getEBookContentId());
                router.navigate(context, builder.build());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                  int viewType) {
        // Type 1 comes from getItemViewType for position 0; every other type gets an item holder.
        if (viewType == 1) {
            return new HeaderViewHolder(parent);
        }
        return new EBookViewHolder(parent);
    }

    public void setFromMemberType(int fromMemberType) {
        this.fromMemberType = fromMemberType;
    }

    public void setMemberTypes(ArrayList<Integer> types) {
        this.memberTypes = types;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // header
            return 1;
        }
        return 2;
    }

    /**
     * Kept as an inner class so the click handler can read the adapter's memberTypes,
     * fromMemberType and concreteCategoryName.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_ebook_header, parent, false));
            itemView.findViewById(R.id.list_header).setOnClickListener(v -> {
                // The key for member type 2 and category "law" is "ebook_index_2_law";
                // String.concat throws on a null category, so the category must be set before the
                // header is tapped.
                EBookNavigator.open(v.getContext(), memberTypes, "ebook_index_"
                        .concat(String.valueOf(fromMemberType)).concat("_").concat(concreteCategoryName));
                EventLogger.logEventWithId(40011611L);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

}
