/*
 * Lays out the video home as one flat list drawn from four sources. Row 0 is the course sets,
 * followed by one assistant row when assistantEntrance is set, one row per column detail, a lesson
 * header, and one row per lesson. assistantCount and lessonStart compute the section bounds from
 * the current lists, so getItemViewType and binding must see the same data, and the owner must
 * notify after changing it. Every row shares one layout and RowHolder, and each tap goes to a
 * listener field that is skipped when null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the video home: the course sets first, then the assistant entrance when there is
 * one, the columns (lesson series), a header with "more", and the lessons. Positions handed to
 * the item listeners index the list the item comes from.
 */
public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.RowHolder> {

    public static final int TYPE_COURSE_SETS = 0;
    public static final int TYPE_ASSISTANT = 1;
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_LESSON_HEADER = 3;
    public static final int TYPE_LESSON = 4;

    public final Context context;
    public final List<ColumnItemBean> columnItems = new ArrayList<>();
    public final List<ColumnDetailBean> columnDetails = new ArrayList<>();
    public final List<BaseData> courseSets = new ArrayList<>();
    public AssistantEntranceInfo assistantEntrance;

    public OnItemClickListener<ColumnItemBean> onButtonClickListener;
    public OnItemClickListener<ColumnItemBean> onRemindClickListener;
    public OnItemClickListener<ColumnItemBean> onColumnClickListener;
    public OnItemClickListener<ColumnItemBean> onMaterialClickListener;
    public OnItemClickListener<ColumnItemBean> onMoreClickListener;
    public OnItemClickListener<ColumnDetailBean> onDetailClickListener;
    public OnItemClickListener<AssistantEntranceInfo> onAssistantClickListener;
    public Callback2<ColumnDetailBean> onGoColumnListener;

    /**
     * Shared by every lesson row; it formats beginTime, taken as milliseconds, as two-digit month,
     * day, hour and minute.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ColumnAdapter(Context context) {
        this.context = context;
    }

    public final int assistantCount() {
        return assistantEntrance == null ? 0 : 1;
    }

    /**
     * Index of the first lesson row: one course-set row, the assistant row if any, the column
     * rows, then the header. With an assistant and 3 columns this is 1 + 1 + 3 + 1 = 6, so the
     * header sits at 5 and lesson 0 at 6.
     */
    public final int lessonStart() {
        return 1 + assistantCount() + columnDetails.size() + 1;
    }

    @Override
    public int getItemCount() {
        // The course-set row and the header are always counted, so the list has at least two rows
        // even with no data.
        return lessonStart() + columnItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_COURSE_SETS;
        }
        // Each test compares against the end of the section before it. Without an assistant, this
        // range is empty and no position gets TYPE_ASSISTANT.
        if (position < 1 + assistantCount()) {
            return TYPE_ASSISTANT;
        }
        if (position < 1 + assistantCount() + columnDetails.size()) {
            return TYPE_COLUMN;
        }
        // Past the columns, the row at lessonStart() - 1 is the header and everything after it is
        // a lesson; in the example above, 5 is the header and 6 onward are lessons.
        return position == lessonStart() - 1 ? TYPE_LESSON_HEADER : TYPE_LESSON;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kjvideo_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Holders are recycled across row types, so the extra view is hidden and old row and
        // button listeners are dropped before each type sets its own.
        holder.extra.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        holder.button.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_COURSE_SETS:
                bindCourseSets(holder);
                break;
            case TYPE_ASSISTANT:
                holder.title.setText("学习助手");
                holder.subtitle.setText("");
                holder.button.setText("领取");
                holder.button.setOnClickListener(v -> {
                    if (onAssistantClickListener != null) {
                        // The assistant row always reports position 0, since there is at most one.
                        onAssistantClickListener.onItemClick(0, assistantEntrance, v);
                    }
                });
                break;
            case TYPE_COLUMN:
                // Skips the course-set row and any assistant row to index columnDetails; with an
                // assistant, position 2 becomes column 0.
                bindColumn(holder, position - 1 - assistantCount());
                break;
            case TYPE_LESSON_HEADER:
                holder.title.setText("直播课");
                holder.subtitle.setText("");
                holder.button.setText("更多");
                holder.button.setOnClickListener(v -> {
                    if (onMoreClickListener != null) {
                        // The header reports position -1 and a null item, so the more listener
                        // must not use them.
                        onMoreClickListener.onItemClick(-1, null, v);
                    }
                });
                break;
            default:
                // Converts the list position to an index into columnItems; in the example,
                // position 6 is lesson 0.
                bindLesson(holder, position - lessonStart());
                break;
        }
    }

    /** The titles of the banner entries among the course sets, joined. */
    public final void bindCourseSets(RowHolder holder) {
        // Only BannerData.Banner entries add a title; other course-set data is skipped, and with
        // none the subtitle is empty.
        StringBuilder titles = new StringBuilder();
        for (BaseData data : courseSets) {
            if (data instanceof BannerData.Banner) {
                if (titles.length() > 0) {
                    titles.append(" · ");
                }
                titles.append(((BannerData.Banner) data).getTitle());
            }
        }
        holder.title.setText("课程");
        holder.subtitle.setText(titles);
        // Clears any label a recycled row may still show; its click listener was already removed.
        holder.button.setText("");
    }

    public final void bindColumn(RowHolder holder, int index) {
        ColumnDetailBean column = columnDetails.get(index);
        holder.title.setText(column.title);
        holder.subtitle.setText(column.descrip);
        holder.button.setText("去专栏");
        // The row tap and the button share this open action, which reports the index into
        // columnDetails. The button first hands the column to onGoColumnListener and then opens
        // it.
        View.OnClickListener open = v -> {
            if (onDetailClickListener != null) {
                onDetailClickListener.onItemClick(index, column, v);
            }
        };
        holder.itemView.setOnClickListener(open);
        holder.button.setOnClickListener(v -> {
            if (onGoColumnListener != null) {
                onGoColumnListener.accept(column);
            }
            open.onClick(v);
        });
    }

    /**
     * The button label follows the lesson status: 1 live, 2 replay being made, 3 replay, 0 not
     * started (booked or not); any other status is over. A lesson not started and not booked
     * books its reminder; every other label goes to the button listener.
     */
    public final void bindLesson(RowHolder holder, int index) {
        ColumnItemBean item = columnItems.get(index);
        holder.title.setText(item.name);
        // Without a teacher name, the subtitle is only the begin time; otherwise it is the name, a
        // space, and the time.
        holder.subtitle.setText(item.teacherName == null
                ? timeFormat.format(new Date(item.beginTime))
                : item.teacherName + " " + timeFormat.format(new Date(item.beginTime)));
        String label;
        if (item.status == 1) {
            label = "进入直播";
        } else if (item.status == 2) {
            label = "准备中";
        } else if (item.status == 3) {
            label = "看回放";
        } else if (item.status == 0) {
            label = item.remindStatus == 1 ? "已预约" : context.getString(R.string.zjvideo_remind);
        } else {
            label = "已结束";
        }
        holder.button.setText(label);
        holder.button.setOnClickListener(v -> {
            // status and remindStatus are read at tap time from the object captured at bind, so a
            // later change to those fields affects routing even before the label is rebound.
            if (item.status == 0 && item.remindStatus != 1) {
                if (onRemindClickListener != null) {
                    onRemindClickListener.onItemClick(index, item, v);
                }
            } else if (onButtonClickListener != null) {
                onButtonClickListener.onItemClick(index, item, v);
            }
        });
        // Only lessons with material show the extra view; the reset at the start of binding keeps
        // it hidden on every other row.
        if (item.hasMaterial) {
            holder.extra.setVisibility(View.VISIBLE);
            holder.extra.setText("资料");
            holder.extra.setOnClickListener(v -> {
                if (onMaterialClickListener != null) {
                    onMaterialClickListener.onItemClick(index, item, v);
                }
            });
        }
        holder.itemView.setOnClickListener(v -> {
            if (onColumnClickListener != null) {
                onColumnClickListener.onItemClick(index, item, v);
            }
        });
    }

    /**
     * Holds the four text views of the shared row layout; ColumnListAdapter builds the same
     * holder.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView extra;
        public final TextView button;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.kjvideo_row_title);
            subtitle = itemView.findViewById(R.id.kjvideo_row_subtitle);
            extra = itemView.findViewById(R.id.kjvideo_row_extra);
            button = itemView.findViewById(R.id.kjvideo_row_button);
        }
    }
}
