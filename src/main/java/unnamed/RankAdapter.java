/*
 * Shows a ranked list in a RecyclerView. setDatas copies the given list into the adapter's own
 * list and refreshes every row, and each row is bound by RankViewHolder by its position. The first
 * three rows show a medal image instead of a number, the others show a 1-based rank, and only the
 * last row shows a bottom spacer. Avatars load through Glide, cropped to a circle, with a default
 * avatar for both placeholder and error.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.rank.data.RankInfo;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list; setDatas is the path that also notifies the view of changes.
     */
    public List<RankInfo> datas = new ArrayList<>();

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The last-row flag is worked out from the current list size, so the spacer follows the
        // data.
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bind(datas.get(position), position, position == datas.size() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zjpk_rank_item_recycler, parent, false);
        return new RankViewHolder(view);
    }

    public void setDatas(List<RankInfo> datas) {
        // A null list is ignored and the current rows stay. Otherwise the contents are copied, so
        // later changes to the caller's list do not reach the adapter.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        public ImageView medalView;
        public ImageView avatarView;
        public TextView nickView;
        public TextView winCountView;
        public TextView rankNumView;
        public View bottomSpaceView;
        public RequestOptions requestOptions;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            medalView = itemView.findViewById(R.id.viewMedal);
            avatarView = itemView.findViewById(R.id.viewAvator);
            nickView = itemView.findViewById(R.id.viewNick);
            winCountView = itemView.findViewById(R.id.viewWinCount);
            rankNumView = itemView.findViewById(R.id.viewRankNum);
            bottomSpaceView = itemView.findViewById(R.id.viewBottomSpace);

            // Built once per holder and reused for every bind.
            requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        }

        public void bind(RankInfo rankInfo, int position, boolean showLastSpace) {
            // Each branch sets both views' visibility because holders are recycled; a holder that
            // showed a medal may be rebound to a lower row. The medal becomes INVISIBLE, keeping
            // its space, while the number is GONE. Position 3, for example, shows "4".
            if (position == 0) {
                rankNumView.setVisibility(View.GONE);
                medalView.setVisibility(View.VISIBLE);
                medalView.setImageResource(R.drawable.zjpk_icon_medal_first);
            } else if (position == 1) {
                rankNumView.setVisibility(View.GONE);
                medalView.setVisibility(View.VISIBLE);
                medalView.setImageResource(R.drawable.zjpk_icon_medal_second);
            } else if (position == 2) {
                rankNumView.setVisibility(View.GONE);
                medalView.setVisibility(View.VISIBLE);
                medalView.setImageResource(R.drawable.zjpk_icon_medal_third);
            } else {
                rankNumView.setVisibility(View.VISIBLE);
                medalView.setVisibility(View.INVISIBLE);
                rankNumView.setText(String.valueOf(position + 1));
            }

            // Set in both cases so a recycled former last row loses its spacer.
            if (showLastSpace) {
                bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                bottomSpaceView.setVisibility(View.GONE);
            }
            winCountView.setText(rankInfo.winCount);
            nickView.setText(rankInfo.nickname);
            Glide
                    .with(avatarView)
                    .load(rankInfo.headImage)
                    .apply(requestOptions)
                    .error(R.drawable.user_avatar_default)
                    .placeholder(R.drawable.user_avatar_default)
                    .into(avatarView);
        }
    }
}
