/*
 * Feeds a RecyclerView with barrier progress cards, optionally preceded by one banner row.
 * getItemCount adds a single row when banners is non-empty. getItemViewType marks that row, at
 * position 0, as type 1 and every other row as type 2, and onCreateViewHolder picks the holder
 * from that type. onBindViewHolder shifts each position back past the banner row before indexing
 * barriers. Callers assign both lists and the click listener directly through the public fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zjbarrier.R;
import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class BarrierListAdapter extends RecyclerView.Adapter {
    public List<ZJBarrierBean> barriers;
    public List<ZJRecommendBean> banners;

    public OnItemClickListener<ZJBarrierBean> itemClickListener;

    @Override
    public int getItemCount() {
        // Only banners.get(0) is ever bound, so any non-empty banner list adds exactly one row; a
        // null or empty list adds none.
        int bannerNum = banners != null && banners.size() != 0 ? 1 : 0;
        if (barriers == null) {
            return bannerNum;
        }
        return barriers.size() + bannerNum;
    }

    @Override
    public int getItemViewType(int position) {
        int barrierCount = barriers == null ? 0 : barriers.size();
        // The total exceeds the barrier count only when the banner row is present, so position 0
        // is the banner type (1) in that case and an ordinary barrier row (2) otherwise.
        return getItemCount() > barrierCount && (position == 0) ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BannerHolder(parent);
        }
        return new BarrierItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BarrierItemHolder) {
            // The difference between the total and barriers.size() is the banner offset, 1 or 0.
            // With a banner and 5 barriers, position 3 gives pos 2, and pos 4 is flagged as the
            // last card.
            int pos = position - (getItemCount() - barriers.size());
            ((BarrierItemHolder) holder).bind(barriers.get(pos), pos, pos == barriers.size() - 1);

        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(banners.get(0));
        }
    }

    /**
     * The click listener is attached once here and reads the banner field that bind sets, so a
     * recycled holder opens the URL of the banner it was last bound to.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ZJRecommendBean banner;
        /**
         * Applies CenterCrop and then 10dp rounded corners to every banner image.
         */
        public RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation(
                new CenterCrop(), new RoundedCorners(DimenUtil.dp2px(10))));

        public BannerHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjbarrier_item_banner, parent, false));
            imageView = itemView.findViewById(R.id.viewImg);
            imageView.setOnClickListener(v -> {
                // The banner stays null until bind runs, so an earlier tap only records the click.
                if (banner != null) {
                    Router.getInstance().openUrl(parent.getContext(), banner.url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(ZJRecommendBean banner) {
            this.banner = banner;
            // banner.topic is the image source, loaded with the shared crop-and-round options.
            Glide.with(imageView)
                    .load(banner.topic)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Renders one barrier card: title, last-position label, level-dependent colors and icon,
     * flower and barrier counts, and a progress bar. The per-level resource arrays come from
     * BarrierColors and are indexed by level - 1.
     */
    public class BarrierItemHolder extends RecyclerView.ViewHolder {
        public View topView;
        public TextView titleView;
        public TextView lastView;
        public View contentContainer;
        public ImageView levelIcon;
        public ProgressBar progressBar;
        public View contentBg;
        public TextView currLevelView;
        public TextView questionInfoView;
        public View bottomSpace;

        public int[] bgResIds = BarrierColors.bgResIds;
        public int[] iconResIds = BarrierColors.iconResIds;
        public int[] progressBgResIds = BarrierColors.progressBgResIds;
        public int[] progressDrawableResIds = BarrierColors.progressDrawableResIds;
        public int[] textColorResIds = BarrierColors.textColorResIds;

        public ZJBarrierBean barrier;
        public Context context;

        public BarrierItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjbarrier_item_list, parent, false));
            context = parent.getContext();
            topView = itemView.findViewById(R.id.viewTop);
            titleView = itemView.findViewById(R.id.viewTitle);
            lastView = itemView.findViewById(R.id.viewLast);
            contentContainer = itemView.findViewById(R.id.viewContentContainer);
            levelIcon = itemView.findViewById(R.id.viewLevelIcon);
            progressBar = itemView.findViewById(R.id.viewStudyProgress);
            contentBg = itemView.findViewById(R.id.viewContentBg);
            currLevelView = itemView.findViewById(R.id.viewCurrLevel);
            questionInfoView = itemView.findViewById(R.id.viewQuestionInfo);
            bottomSpace = itemView.findViewById(R.id.viewBottomSpace);

            // Set once per holder, this listener reports whichever barrier the latest bind stored,
            // always with 0 as the first argument.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(0, barrier, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }


        public void bind(ZJBarrierBean barrier, int pos, boolean isLast) {
            this.barrier = barrier;

            // Only the first card shows the top spacer and only the last card shows the bottom
            // spacer, which pads both ends of the list.
            if (pos == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }

            if (isLast) {
                bottomSpace.setVisibility(View.VISIBLE);
            } else {
                bottomSpace.setVisibility(View.GONE);
            }

            titleView.setText(barrier.keyPointName);
            // Each branch sets visibility explicitly because a recycled holder would otherwise
            // keep the previous card's state.
            if (barrier.last) {
                lastView.setVisibility(View.VISIBLE);
                lastView.setText("上次做到");
            } else {
                lastView.setVisibility(View.GONE);
            }

            // Level 1 maps to index 0 of each resource array; a level below 1 or past the end of
            // bgResIds skips this styling block.
            if (barrier.level - 1 < bgResIds.length && barrier.level - 1 >= 0) {
                contentContainer.setBackgroundResource(bgResIds[barrier.level - 1]);
                levelIcon.setImageResource(iconResIds[barrier.level - 1]);
                contentBg.setBackgroundResource(progressBgResIds[barrier.level - 1]);
                progressBar.setProgressDrawable(context.getResources().getDrawable(progressDrawableResIds[barrier.level - 1]));
                currLevelView.setTextColor(context.getResources().getColor(textColorResIds[barrier.level - 1]));
            }

            questionInfoView.setText(barrier.passFlowerCount + " / " + barrier.flowerCount);
            currLevelView.setText(barrier.passBarrierCount + "/" + barrier.barrierCount + "关");

            // When every barrier is passed, or when the level is 4, both the primary and the
            // secondary progress are filled to 100.
            if (barrier.passBarrierCount >= barrier.barrierCount || barrier.level == 4) {
                progressBar.setSecondaryProgress(100);
                progressBar.setProgress(100);
            } else {
                // Partial progress is scaled into the lower 70 percent of the bar. For 3 of 10
                // passed, 3 * 100 * 0.7 / 10 = 21. A barrierCount of 0 yields 0 instead of
                // dividing.
                int width = barrier.barrierCount != 0 ? (int) (barrier.passBarrierCount * 100 * 0.7 / barrier.barrierCount) : 0;
                progressBar.setSecondaryProgress(width);
                progressBar.setProgress(width);
            }

        }
    }
}
