/*
 * Shows a list of awards in a RecyclerView. setDatas replaces the adapter's own copy of the list
 * and redraws every row. Each row shows an award's thumbnail, name and rounded price in views that
 * its holder finds once. The adapter copies the caller's list, so later changes to that list are
 * not shown until setDatas is called again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.mission.bean.AwardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The award strip of the task centre: each award's picture, name and price in coins.
 */
public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.AwardHolder> {

    private final List<AwardBean> datas = new ArrayList<>();

    public void setDatas(List<AwardBean> awards) {
        // Clearing first means a null argument simply leaves the strip empty.
        datas.clear();
        if (awards != null) {
            datas.addAll(awards);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AwardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AwardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_mission_award_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AwardHolder holder, int position) {
        AwardBean award = datas.get(position);
        holder.nameView.setText(award.name);
        // The price is rounded to the nearest whole number before it is shown; a price of 12.5
        // shows as 13.
        holder.priceView.setText(String.valueOf(Math.round(award.price)));
        // Glide loads the image asynchronously into this view, replacing any earlier request on
        // it, so a recycled row shows the right award.
        Glide.with(holder.imageView).load(award.thumbnailImage).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the three views once for each inflated row, so binding does not search the layout
     * again.
     */
    static class AwardHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView priceView;

        AwardHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.viewAwardImage);
            nameView = itemView.findViewById(R.id.viewAwardName);
            priceView = itemView.findViewById(R.id.viewAwardPrice);
        }
    }
}
