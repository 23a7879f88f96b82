/*
 * Shows scheduled live lessons in a RecyclerView, one full-size card per ColumnItemBean. The
 * adapter creates ColumnViewHolders, and bind fills each card's avatar, title, teacher, time range
 * and status badge from its item. Card and badge taps are routed back through two Consumer2
 * callbacks. A looping animation asset plays on cards whose status is 1 and is stopped when the
 * card is detached from the window, so cards that have scrolled away stop animating.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.uni.databinding.AppItemKjvideoBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ColumnVideoAdapter extends RecyclerView.Adapter {
    /**
     * May be null, which getItemCount reports as zero items; setItems only swaps this reference
     * and does not notify the adapter.
     */
    public List<ColumnItemBean> items;
    /**
     * Both listeners are read only when a holder is created in onCreateViewHolder, so assigning
     * them after holders exist does not reach those holders.
     */
    public Consumer2<ColumnItemBean> onRemindClickListener;
    public Consumer2<ColumnItemBean> onItemClickListener;
    public int viewMode;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ColumnItemBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColumnViewHolder) {
            ((ColumnViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnViewHolder(parent, onRemindClickListener, onItemClickListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the looping animation on cards that leave the window; bind starts it again when a
        // status-1 item is shown.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ColumnViewHolder) {
            ((ColumnViewHolder) holder).stopAnimation();
        }
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        public AppItemKjvideoBinding binding;
        public ColumnItemBean item;
        public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        public ColumnViewHolder(@NonNull ViewGroup parent, Consumer2<ColumnItemBean> onRemindClickListener, Consumer2<ColumnItemBean> onItemClickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_kjvideo, parent, false));
            // -1 is MATCH_PARENT, so each card fills the RecyclerView in both width and height.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
            itemView.setLayoutParams(layoutParams);
            binding = AppItemKjvideoBinding.bind(itemView);
            itemView.setOnClickListener(view -> {

                if (onItemClickListener != null) {
                    onItemClickListener.accept(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // The badge acts as a reserve button only for an upcoming item (status 0) that is not
            // yet reminded (remindStatus 0); in every other state it opens the item just like a
            // card tap. Both handlers act on the item most recently passed to bind.
            binding.status.setOnClickListener(view -> {
                if (item.status == 0 && item.remindStatus == 0) {
                    if (onRemindClickListener != null) {
                        onRemindClickListener.accept(item);
                    }
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.accept(item);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        /**
         * Creates a new SVGAParser on each call; once decoding completes, the view gets the result
         * with 9999 loops and starts playing. A decode error or a thrown exception leaves the view
         * unchanged.
         */
        public final void playLivingAnimation(SVGAImageView livingView) {
            try {
                SVGAParser svgaParser = new SVGAParser(AppContextHolder.getContext());
                svgaParser.decodeFromAssets("zjvideo_living.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity entity) {
                        SvgaDrawable drawable = new SvgaDrawable(entity);
                        livingView.setImageDrawable(drawable);
                        livingView.setLoops(9999);
                        livingView.setClearsAfterStop(false);
                        livingView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bind(ColumnItemBean itemBean) {
            // Stored so that the click handlers set up in the constructor act on whichever entry
            // is currently bound.
            this.item = itemBean;
            String avatar = AvatarUrlHelper.getAvatarUrl(itemBean.teacherAvatar);
            ((ImageRequestBuilder) Glide.with(binding.avatar).load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .placeholder(R.drawable.user_avatar_default))
                    .into(binding.avatar);
            binding.courseTitle.setText(item.name);
            binding.teacherName.setText(item.teacherName);
            // beginTime and endTime are epoch milliseconds shown as HH:mm; a lesson from 9:00 to
            // 10:30 shows the label followed by 09:00-10:30.
            binding.time.setText("开课时间:" + timeFormat.format(new Date(item.beginTime)) + "-" + timeFormat.format(new Date(item.endTime)));
            // Status 1 shows the live container instead of the badge; 0 shows a reserve or
            // reserved badge depending on remindStatus; 3 shows a replay badge; any other value
            // shows a preparing badge on the reserved background.
            if (item.status == 1) {
                binding.liveContainer.setVisibility(View.VISIBLE);
                binding.status.setVisibility(View.GONE);
                playLivingAnimation(binding.living);

            } else if (item.status == 0) {
                binding.liveContainer.setVisibility(View.GONE);
                binding.status.setVisibility(View.VISIBLE);
                if (item.remindStatus == 0) {
                    binding.status.setBackgroundResource(R.drawable.app_video_unsubmit);
                    binding.status.setText("预约");
                } else {
                    binding.status.setBackgroundResource(R.drawable.app_video_submited);
                    binding.status.setText("已预约");
                }
            } else if (item.status == 3) {
                binding.liveContainer.setVisibility(View.GONE);
                binding.status.setVisibility(View.VISIBLE);
                binding.status.setBackgroundResource(R.drawable.app_video_liveing);
                binding.status.setText("看回放");
            } else {
                binding.liveContainer.setVisibility(View.GONE);
                binding.status.setVisibility(View.VISIBLE);
                binding.status.setBackgroundResource(R.drawable.app_video_submited);
                binding.status.setText("准备中");
            }
        }

        /**
         * Called from onViewDetachedFromWindow, and delegates to the living view's w method.
         */
        public void stopAnimation() {
            binding.living.w();
        }
    }
}
