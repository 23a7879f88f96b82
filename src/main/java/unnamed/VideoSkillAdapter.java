/*
 * Shows a list of skill videos, each row with a title, a watch-progress or duration label, a play
 * count and a rounded cover image. When GroupBuyManager reports group buying, tapping a row starts
 * group buying. Otherwise the tap logs an event, passes the video id to the listener and opens the
 * MP4 player with share info built from the cached user target config. The static formatters turn
 * durations and counts into the row labels.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.module.zhaojiao.video.mp4.urlplay.ZJMp4PlayActivity;
import com.vallenix.android.module.zhaojiao.video.skill.SkillVideo;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class VideoSkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled and changed by the caller, and this class makes no notify call for it; getItemCount
     * reads its size directly.
     */
    public List<SkillVideo> videos = new ArrayList<>();
    public Callback2<Long> listener;

    public VideoSkillAdapter(Callback2<Long> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // isLast is true only for the final position, and only that row shows the bottom view.
        if (holder instanceof SkillViewHolder) {
            ((SkillViewHolder) holder).bind(videos.get(position), position == getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a SkillViewHolder that shares the adapter's listener.
        return new SkillViewHolder(parent, listener);
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        public Callback2<Long> listener;

        public SkillViewHolder(@NonNull ViewGroup parent, Callback2<Long> listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjvideo_skill_list_recycler_item, parent, false));
            this.listener = listener;
        }

        public static String formatWatchPercent(SkillVideo video) {
            // A played video shows playDuration * 100 / videoDuration as a percentage, with a
            // fixed zero label when the duration is 0; an unplayed one shows its total duration.
            if (video.isPlayed != 0) {
                if (video.videoDuration != 0) {
                    return String.format("观看 %s%%", video.playDuration * 100 / video.videoDuration);
                } else {
                    return "观看  0%";
                }
            } else {
                return formatDuration(video.videoDuration);
            }

        }

        public static String formatDuration(long duration) {
            // Example: 3725 gives 1 h, 2 min and 5 s, so "01:02:05"; under an hour the hour part
            // is left out, so 125 gives "02:05".
            int h = (int) (duration / 3600);
            int m = (int) (duration % 3600 / 60);
            int s = (int) (duration % 60);
            String ret = h > 0 ? String.format(Locale.getDefault(), "%02d:", h) : "";
            ret += String.format(Locale.getDefault(), "%02d:%02d", m, s);
            return ret;
        }

        public static String formatPlayCount(int count) {
            // From 10000 up, the count is shown in units of ten thousand with one decimal, e.g.
            // 12345 becomes "1.2  万"; below that it is printed as is.
            if (count >= 10000) {
                return String.format("%.1f", 1.0f * count / 10000) + "  万";
            } else {
                return String.valueOf(count);
            }
        }

        public void bind(SkillVideo video, boolean isLast) {
            ViewBinder itemBinder = new ViewBinder(itemView);
            itemBinder.setVisibility(R.id.viewBottom, isLast ? View.VISIBLE : View.GONE);
            itemBinder.setText(R.id.viewTitle, video.title);
            itemBinder.setText(R.id.viewWatchPercent, formatWatchPercent(video));
            itemBinder.setText(R.id.viewWatchedPersonNum, formatPlayCount(video.playCount));
            // Center crop runs first, then 8 dp rounded corners, so the corners are cut from the
            // cropped image.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCropTransform(),
                    new RoundedCornersTransformation(DimenUtil.dpToPx(8))));
            ImageView imageView = itemView.findViewById(R.id.viewCover);
            Glide.with(itemView)
                    .load(video.coverImage)
                    .apply(options)
                    .into(imageView);
            // The listener is set again on every bind, so a recycled holder always acts on the
            // video it currently shows.
            itemView.setOnClickListener(v -> {
                // The view's context is expected to resolve to an FbActivity; the cast fails
                // otherwise.
                FbActivity activity = (FbActivity) ContextUtils.getActivity(v);
                if (GroupBuyManager.getInstance().isGroupBuying()) {
                    GroupBuyManager.start(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    EventLogger.logEventWithId(60011402L);
                    if (Objects.nonNull(listener))
                        listener.accept(video.id);
                    ZJMp4PlayActivity.start(activity, video.videoUrl, video.title, buildShareInfo(video));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public final ShareInfo buildShareInfo(SkillVideo video) {
            ShareInfo shareInfo = new ShareInfo();
            // Without a cached user target config, no share info is built and null goes on to the
            // player.
            UserTargetConfig targetConfig = SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
            if (null == targetConfig) {
                return null;
            } else {
                shareInfo.setTitle(video.title);
                shareInfo.setDescription(String.format("%s人已观看", video.playCount));
                RouteRequest.Builder builder = new RouteRequest.Builder();
                // The target page depends on whether the app runs in its test environment.
                String url = FbAppConfig.getInstance().isTestEnv()
                        ? "http://www.test-host.example/depot/teacher-interview/index.html"
                        : "https://www.app-host.example/depot/teacher-interview/index.html";
                builder.url(url);
                // The jump URL carries the user's exam direction, school section and subject, plus
                // the video id, as parameters.
                builder.param("examDirection", targetConfig.examDirect);
                builder.param("schoolSection", targetConfig.schoolSection);
                builder.param("subject", targetConfig.subject);
                builder.param("id", video.id);
                shareInfo.setJumpUrl(builder.build().toUrl());
                return shareInfo;
            }
        }
    }
}
