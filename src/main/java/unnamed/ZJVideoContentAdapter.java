/*
 * Lays out the free video page as one list. Position 0 is a header built from the banners, the
 * assistant entrance and the columns, and position 1 holds the three day tabs. Each later position
 * shows the episode at that position minus 2. Binding reads the public lists and fields every
 * time, so a change shows only once the affected rows are bound again. Every click calls the
 * matching listener field when it is set, then reports the click to the tracking helper.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.advert.RecLecture;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjvideo.ZJVideoContentFragment;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the free video page: row 0 holds the banners, the assistant entrance and the
 * columns, row 1 the yesterday/today/tomorrow tabs, and the lessons of the chosen day follow from
 * row 2 on. Clicks go to the page through the listener fields.
 */
public class ZJVideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DAYS = 1;
    public static final int TYPE_EPISODE = 2;

    public final Context context;
    public final ZJVideoContentFragment fragment;
    /**
     * Items may be image banners or recommended lectures; any other kind gets the same fixed text
     * view and no link.
     */
    public List<BaseData> banners = new ArrayList<>();
    public List<ColumnDetailBean> columnDetails = new ArrayList<>();
    public List<ColumnItemBean> episodes = new ArrayList<>();
    /** Null hides the entrance. */
    public AssistantEntranceInfo topAssist;
    /**
     * Read only by statusLabel, to pick the member replay label for users who are not members.
     */
    public UserMemberState memberState;
    /** The day of the lessons shown: -1 yesterday, 0 today, 1 tomorrow. */
    public int dayIndex;
    /** The highlighted day tab: 0 yesterday, 1 today, 2 tomorrow. */
    public int selectedTab;

    /**
     * Gets taps on a status label whenever the lesson cannot be booked from it; see canRemind in
     * bindEpisode.
     */
    public OnItemClickListener<ColumnItemBean> statusClickListener;
    public OnItemClickListener<ColumnItemBean> remindClickListener;
    public OnItemClickListener<TextView> dateTabClickListener;
    public OnItemClickListener<ColumnDetailBean> columnDetailClickListener;
    public OnItemClickListener<View> moreColumnsClickListener;
    public OnItemClickListener<ColumnItemBean> columnClickListener;
    public OnItemClickListener<AssistantEntranceInfo> assistClickListener;
    public OnItemClickListener<ColumnItemBean> materialClickListener;
    /**
     * Called before the column detail screen opens; the screen opens whether or not this is set.
     */
    public Callback2<ColumnItemBean> goColumnClickListener;

    public ZJVideoContentAdapter(Context context, ZJVideoContentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Affects only the replay label of episode rows, and only once they are bound again.
     */
    public void setMemberState(UserMemberState memberState) {
        this.memberState = memberState;
    }

    @Override
    public int getItemCount() {
        // The header and day tabs are always counted, so an empty episode list still gives 2 rows
        // and 3 episodes give 5.
        return episodes.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, never on the data: 0 header, 1 day tabs, 2 or more an
        // episode.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == 1 ? TYPE_DAYS : TYPE_EPISODE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_HEADER ? R.layout.zjvideo_content_item_header
                : viewType == TYPE_DAYS ? R.layout.zjvideo_content_item_days : R.layout.zjvideo_content_item_episode;
        // The holder caches no child views, so each bind finds them again by id.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            bindHeader(holder.itemView);
        } else if (type == TYPE_DAYS) {
            bindDays(holder.itemView);
        } else {
            // Skips the two fixed rows: position 2 binds episodes[0].
            bindEpisode(holder.itemView, position - 2);
        }
    }

    public final void bindHeader(View itemView) {
        LinearLayout bannerList = itemView.findViewById(R.id.zjvideo_banners);
        // Clearing first keeps a rebind from adding the banners a second time; the columns below
        // are cleared the same way.
        bannerList.removeAllViews();
        for (BaseData banner : banners) {
            // Image banners and recommended lectures give their url; any other kind gives null.
            String url = banner instanceof BannerData.Banner ? ((BannerData.Banner) banner).getUrl()
                    : banner instanceof RecLecture ? ((RecLecture) banner).getUrl() : null;
            View bannerView;
            if (banner instanceof BannerData.Banner) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setContentDescription(((BannerData.Banner) banner).getTitle());
                Glide.with(image).load(((BannerData.Banner) banner).getImageUrl()).into(image);
                bannerView = image;
            } else {
                TextView text = new TextView(context);
                text.setText("推荐课程");
                bannerView = text;
            }
            bannerView.setOnClickListener(v -> {
                // A null or empty url makes the tap tracked only, with no routing.
                if (url != null && !url.isEmpty()) {
                    Router.getInstance().routeUrl(context, url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            bannerList.addView(bannerView);
        }

        ImageView assistView = itemView.findViewById(R.id.zjvideo_top_assist);
        if (topAssist == null) {
            assistView.setVisibility(View.GONE);
        } else {
            assistView.setVisibility(View.VISIBLE);
            Glide.with(assistView).load(topAssist.getPicUrl()).into(assistView);
            // The entry is copied so the click passes the entry that was bound, even if topAssist
            // is replaced before the tap; the listener always gets position 0.
            AssistantEntranceInfo assist = topAssist;
            assistView.setOnClickListener(v -> {
                if (assistClickListener != null) {
                    assistClickListener.onItemClick(0, assist, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        itemView.findViewById(R.id.zjvideo_columns_title).setVisibility(columnDetails.isEmpty() ? View.GONE : View.VISIBLE);
        // The more button gets its listener even while the title is hidden for an empty column
        // list; the listener receives the tapped view as both item and view.
        itemView.findViewById(R.id.zjvideo_columns_more).setOnClickListener(v -> {
            if (moreColumnsClickListener != null) {
                moreColumnsClickListener.onItemClick(0, v, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        LinearLayout columnList = itemView.findViewById(R.id.zjvideo_columns);
        columnList.removeAllViews();
        for (int i = 0; i < columnDetails.size(); i++) {
            ColumnDetailBean column = columnDetails.get(i);
            TextView columnView = new TextView(context);
            // Twelve density-independent pixels rounded to whole pixels, e.g. 36 at density 3 and
            // 18 at density 1.5, with half of that above and below.
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            columnView.setPadding(padding, padding / 2, padding, padding / 2);
            columnView.setText(column.title);
            int index = i;
            columnView.setOnClickListener(v -> {
                if (columnDetailClickListener != null) {
                    columnDetailClickListener.onItemClick(index, column, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            columnList.addView(columnView);
        }
    }

    public final void bindDays(View itemView) {
        // Both arrays are indexed like selectedTab, 0 yesterday to 2 tomorrow, so they must stay
        // the same length and order.
        int[] groupIds = {R.id.zjvideo_day_group_0, R.id.zjvideo_day_group_1, R.id.zjvideo_day_group_2};
        int[] labelIds = {R.id.zjvideo_day_0, R.id.zjvideo_day_1, R.id.zjvideo_day_2};
        for (int i = 0; i < groupIds.length; i++) {
            View group = itemView.findViewById(groupIds[i]);
            TextView label = itemView.findViewById(labelIds[i]);
            // The selected tab shows the gradient on its group and drops the label's white round
            // background; every other tab shows the reverse.
            group.setBackgroundResource(i == selectedTab ? R.drawable.zjvideo_bg_blue_gradient : 0);
            label.setBackgroundResource(i == selectedTab ? 0 : R.drawable.zjvideo_round_white_11);
            label.setTextColor(context.getResources().getColor(i == selectedTab
                    ? R.color.fbui_bg_date_selected : R.color.fbui_color_tab_indicator_typ2));
            int index = i;
            group.setOnClickListener(v -> {
                if (dateTabClickListener != null) {
                    // The listener receives the tab index and its label; selectedTab is not
                    // changed here, so the highlight moves only when the page sets it and the row
                    // binds again.
                    dateTabClickListener.onItemClick(index, label, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public final void bindEpisode(View itemView, int index) {
        // The index comes from the position minus 2 and must be within the episodes list.
        ColumnItemBean episode = episodes.get(index);
        ((TextView) itemView.findViewById(R.id.zjvideo_episode_name)).setText(episode.name);
        // beginTime and endTime are read as epoch milliseconds in the device's time zone: the text
        // gives month, day, hour and minute of the start, then only hour and minute of the end.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        ((TextView) itemView.findViewById(R.id.zjvideo_episode_time)).setText(
                format.format(new Date(episode.beginTime)) + " - " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(episode.endTime)));
        ((TextView) itemView.findViewById(R.id.zjvideo_episode_teacher)).setText(episode.teacherName);

        TextView statusView = itemView.findViewById(R.id.zjvideo_episode_status);
        statusView.setText(statusLabel(episode));
        // A lesson not started and not booked offers the booking; every other label goes to the
        // page, which acts on its text.
        boolean canRemind = episode.status == 0 && episode.remindStatus != 1;
        // canRemind is fixed when the row binds, so if the lesson's status or booking changes
        // afterwards, clicks keep going to the same listener until the row is bound again.
        statusView.setOnClickListener(v -> {
            OnItemClickListener<ColumnItemBean> listener = canRemind ? remindClickListener : statusClickListener;
            if (listener != null) {
                listener.onItemClick(index, episode, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        View materialView = itemView.findViewById(R.id.zjvideo_episode_material);
        // The material button shows only when hasMaterial is set, but its listener is set either
        // way.
        materialView.setVisibility(episode.hasMaterial ? View.VISIBLE : View.GONE);
        materialView.setOnClickListener(v -> {
            if (materialClickListener != null) {
                materialClickListener.onItemClick(index, episode, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        View columnView = itemView.findViewById(R.id.zjvideo_episode_column);
        // The column link shows only for a positive productId; a tap calls goColumnClickListener
        // first and then opens the column detail screen itself.
        columnView.setVisibility(episode.productId > 0 ? View.VISIBLE : View.GONE);
        columnView.setOnClickListener(v -> {
            if (goColumnClickListener != null) {
                goColumnClickListener.accept(episode);
            }
            ColumnDetailActivity.start(context, episode.productId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap elsewhere on the row goes to columnClickListener with the episode's index.
        itemView.setOnClickListener(v -> {
            if (columnClickListener != null) {
                columnClickListener.onItemClick(index, episode, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The label of a lesson's button by its status: booking for one not started (booked or not),
     * live, replay being made, replay (a member replay of yesterday for non-members), or expired.
     */
    public final String statusLabel(ColumnItemBean episode) {
        // Status 0 is not started, 1 live, 2 replay being prepared, 3 replay, and any other value
        // expired; e.g. status 0 with remindStatus 1 shows the booked label.
        switch (episode.status) {
            case 0:
                return episode.remindStatus == 1 ? "已预约" : context.getString(R.string.zjvideo_remind);
            case 1:
                return "看直播";
            case 2:
                return "准备中";
            case 3:
                // All three must hold: the lesson is flagged for member replay, yesterday's
                // lessons are shown (dayIndex -1), and memberState is not a member; the same
                // lesson on today's list shows the plain replay label.
                if (episode.memberReplay == 1 && dayIndex == -1 && !ZJVideoUtil.isMember(memberState)) {
                    return "会员回放";
                }
                return "看回放";
            default:
                return "已过期";
        }
    }
}
