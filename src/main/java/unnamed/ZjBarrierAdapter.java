package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.vallenix.android.zjbarrier.R;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierSubBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each sub-item to one row showing connector lines, a lock or go icon or a star rating, and
 * a title.
 */
public class ZjBarrierAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list rather than null.
     */
    public List<ZJBarrierSubBean> items = new ArrayList<>();
    /**
     * Only affects whether the first row shows its top connector line.
     */
    public PromotionBean promotion;
    public OnItemClickListener<ZJBarrierSubBean> clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            ((DetailViewHolder) holder).bind(position, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder; viewType is not consulted.
        return new DetailViewHolder(parent, clickListener);
    }

    /**
     * Non-static so bind can read promotion and getItemCount from the adapter.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public ZJBarrierSubBean item;

        /**
         * Field initializers run after super(), so itemView is already inflated here.
         */
        public View topLine = itemView.findViewById(R.id.viewTop);
        public View bottomLine = itemView.findViewById(R.id.viewBottom);
        public ImageView star1 = itemView.findViewById(R.id.viewStar1);
        public ImageView star2 = itemView.findViewById(R.id.viewStar2);
        public ImageView star3 = itemView.findViewById(R.id.viewStar3);
        public ImageView goIcon = itemView.findViewById(R.id.viewGo);
        public TextView titleView = itemView.findViewById(R.id.viewItemTitle);
        public ImageView[] stars;

        public DetailViewHolder(ViewGroup parent, OnItemClickListener<ZJBarrierSubBean> clickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjbarrier_item_detail, parent, false));
            // The array order matches flowerCount: index i is the i-th star.
            stars = new ImageView[3];
            stars[0] = star1;
            stars[1] = star2;
            stars[2] = star3;
            itemView.setOnClickListener(view -> {
                // Clicks on status 0 items are not forwarded but are still tracked. The position
                // passed is the one from the last bind.
                if (clickListener != null && item.status != 0) {
                    clickListener.onItemClick(position, item, itemView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        public void bind(int p, ZJBarrierSubBean bean) {
            this.item = bean;
            this.position = p;
            // Top line only on the first row when there is no promotion. Bottom line only on the
            // last row.
            if (p == 0 && promotion == null) {
                topLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
            }
            if (p == getItemCount() - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

            // Status 0 shows the lock icon, status 1 the go icon, and any other status hides the
            // icon and shows stars.
            if (bean.status == 0) {
                goIcon.setVisibility(View.VISIBLE);
                goIcon.setImageResource(R.drawable.zjbarrier_icon_lock);
                for (int i = 0; i < stars.length; i++) {
                    stars[i].setVisibility(View.GONE);
                }
            } else  if (bean.status == 1) {
                goIcon.setVisibility(View.VISIBLE);
                goIcon.setImageResource(R.drawable.zjbarrier_icon_go);
                for (int i = 0; i < stars.length; i++) {
                    stars[i].setVisibility(View.GONE);
                }
            } else {
                goIcon.setVisibility(View.GONE);
                for (int i = 0; i < stars.length; i++) {
                    // flowerCount fills stars from the left. For example, 2 gives two filled and
                    // one empty, 3 or more fills all, and 0 or less fills none.
                    if (i < bean.flowerCount) {
                        stars[i].setImageResource(R.drawable.zjbarrier_icon_star_3);
                    } else {
                        stars[i].setImageResource(R.drawable.zjbarrier_icon_star_3_empty);
                    }
                    stars[i].setVisibility(View.VISIBLE);
                }
            }

            titleView.setText(bean.keyPointName);
        }
    }
}
