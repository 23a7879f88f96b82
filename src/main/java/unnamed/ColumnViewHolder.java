/*
 * Binds one column card in a RecyclerView: the constructor inflates the item layout, caches its
 * child views and wires click handlers, and bind() fills them from a ColumnDetailBean. bind()
 * stores the detail and up to three lesson beans in fields that the click lambdas read at click
 * time, so a click reports whatever was bound most recently. Course rows are filled from the first
 * three entries of the lesson list. The number of visible rows and which connecting lines show
 * depend on the list size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.widget.ColumnCourseView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ColumnViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView updateView;
    public TextView personsView;
    public TextView infoView;
    public ImageView coverView;
    public View columnTopView;
    public ColumnCourseView courseView1;
    public ColumnCourseView courseView2;
    public ColumnCourseView courseView3;
    /**
     * Set by bind and read by the top-view click handler when a click happens.
     */
    public ColumnDetailBean detail;
    /**
     * Lesson beans for the three course rows, taken by bind from positions 0, 1 and 2 of
     * item.lessens and passed to itemListener on a row click.
     */
    public ColumnItemBean lesson1;
    public ColumnItemBean lesson2;
    public ColumnItemBean lesson3;
    /**
     * Built once per holder with a rounded-corners transform of 16 and applied to every cover load
     * in bind.
     */
    public final RequestOptions imageOptions;

    public ColumnViewHolder(ViewGroup parent, OnItemClickListener<ColumnDetailBean> listener, OnItemClickListener<ColumnItemBean> itemListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjvideo_home_column_item, parent, false));
        columnTopView = itemView.findViewById(R.id.viewColumnTop);
        courseView1 = itemView.findViewById(R.id.viewCourse1);
        courseView2 = itemView.findViewById(R.id.viewCourse2);
        courseView3 = itemView.findViewById(R.id.viewCourse3);
        // The third row is the last one, so its horizontal and vertical divider views are hidden
        // once here.
        courseView3.findViewById(R.id.viewHorizonLine).setVisibility(View.GONE);
        courseView3.findViewById(R.id.viewLineVertical).setVisibility(View.GONE);
        imageOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(16));

        coverView = itemView.findViewById(R.id.viewCover);
        titleView = itemView.findViewById(R.id.viewTitle);
        updateView = itemView.findViewById(R.id.viewUpdate);
        personsView = itemView.findViewById(R.id.viewPersons);
        infoView = itemView.findViewById(R.id.viewInfoContent);

        // This also turns off the third row's own line; bind only toggles the lines of rows one
        // and two, so it stays off.
        courseView3.setIsLineVisible(false);
        // Each handler passes 0 as the position rather than the adapter position. A null listener
        // only skips the callback, and the click is still sent to the tracking helper.
        columnTopView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(0, detail, itemView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        courseView1.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(0, lesson1, itemView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        courseView2.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(0, lesson2, itemView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        courseView3.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(0, lesson3, itemView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Fills a course row's order label and title. The index is zero-based, so index 2 shows "第" +
     * ChineseNumbers.format(3) + "节".
     */
    public final void bindLessonItem(ColumnItemBean item, ColumnCourseView view, int index) {
        TextView orderView = view.findViewById(R.id.viewLessonOrder);
        TextView titleView = view.findViewById(R.id.viewCourseTitle);
        orderView.setText("第" + ChineseNumbers.format(index + 1) + "节");
        titleView.setText(item.name);
    }

    /**
     * Can run again on a reused holder, so every row's visibility and line state is set explicitly
     * on each call.
     */
    public void bind(int position, ColumnDetailBean item) {
        this.detail = item;
        Glide.with(itemView)
                .load(item.coverUrl)
                .apply(imageOptions)
                .into(coverView);
        titleView.setText(item.title);
        // For example, playNum 5 and periodNum 12 give "更新5/12节".
        updateView.setText("更新" + item.playNum + "/" + item.periodNum + "节");
        // Counts above 1000 are shown in thousands with one decimal, e.g. 2500 gives "2.5k人已蹭课".
        // Exactly 1000 is not above the limit and shows "1000人已蹭课".
        if (item.watchNum > 1000) {
            personsView.setText(String.format("%.1f", item.watchNum / 1000f) + "k人已蹭课");
        } else {
            personsView.setText(item.watchNum + "人已蹭课");
        }
        infoView.setText(item.descrip);

        // A null lesson list hides all three rows and returns before any lesson field is touched.
        if (item.lessens == null) {
            courseView1.setVisibility(View.GONE);
            courseView2.setVisibility(View.GONE);
            courseView3.setVisibility(View.GONE);
            return;
        }
        // Rows are set from last to first, and a row's line shows only when the next row exists.
        // For example, size 2 hides row 3, binds row 2 with its line off, and turns row 1's line
        // on.
        if (item.lessens.size() > 2) {
            courseView3.setVisibility(View.VISIBLE);
            lesson3 = item.lessens.get(2);
            bindLessonItem(lesson3, courseView3, 2);
            courseView2.setIsLineVisible(true);
        } else {
            courseView3.setVisibility(View.GONE);
            courseView2.setIsLineVisible(false);
        }
        if (item.lessens.size() > 1) {
            courseView2.setVisibility(View.VISIBLE);
            lesson2 = item.lessens.get(1);
            bindLessonItem(lesson2, courseView2, 1);
            courseView1.setIsLineVisible(true);
        } else {
            courseView2.setVisibility(View.GONE);
            courseView1.setIsLineVisible(false);
        }
        // An empty list reaches this else, so all three rows end up hidden.
        if (item.lessens.size() > 0) {
            courseView1.setVisibility(View.VISIBLE);
            lesson1 = item.lessens.get(0);
            bindLessonItem(lesson1, courseView1, 0);
        } else {
            courseView1.setVisibility(View.GONE);
        }
    }
}
