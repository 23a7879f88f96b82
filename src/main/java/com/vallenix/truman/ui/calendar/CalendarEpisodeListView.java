/*
 * A list of episodes whose rows cannot be clicked; each row shows the episode name and its
 * formatted start and end times. The list creates its EpisodeAdapter at construction with an empty
 * list. setEpisodes hands the adapter a new list and triggers a refresh. Rows are EpisodeItemView
 * instances whose TextView fields Injector fills after the row layout is inflated, and bindView
 * writes into those fields.
 */
package com.vallenix.truman.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Episode;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.TimeUtils;

public class CalendarEpisodeListView extends ListView {

    private List<Episode> episodes;
    private EpisodeAdapter adapter;
    /**
     * Kept so the adapter can build row views with the list's own context.
     */
    private Context context;

    public CalendarEpisodeListView(Context context) {
        super(context);
        this.context = context;
        initAdapter();
    }

    public CalendarEpisodeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAdapter();
    }

    public CalendarEpisodeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        episodes = new ArrayList<Episode>();

        adapter = new EpisodeAdapter(context);
        // Starts with an empty list, so no rows show until setEpisodes is called.
        adapter.setItems(episodes);

        this.setAdapter(adapter);
    }

    public final void setEpisodes(List<Episode> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }


    final class EpisodeItemView extends FbLinearLayout {

        /**
         * The Episode last bound to this row, replaced on each bindView.
         */
        Episode episode;

        @ViewId(R.id.item_title)
        TextView tvTitle;
        @ViewId(R.id.item_start_milli_second)
        TextView tvStartMillisecond;
        @ViewId(R.id.item_end_milli_second)
        TextView tvEndMillisecond;

        public EpisodeItemView(Context context) {
            super(context);
        }

        @Override
        protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            inflater.inflate(R.layout.calendar_episode_list_item, this, true);

            // Fills the @ViewId fields from the row just inflated. bindView reads them without
            // null checks.
            Injector.inject(this, this);
        }
    }

    final class EpisodeAdapter extends BaseListAdapter<Episode> {
        private CalendarEpisodeListView owner;
        
        public EpisodeAdapter(Context $context) {
            super($context);
            this.owner = CalendarEpisodeListView.this;
        }

        @Override
        protected final int getItemLayoutId() {
            return R.layout.calendar_episode_list_item;
        }

        @Override
        protected final View newView(LayoutInflater $inflater, ViewGroup $parent) {
            // Each row is an EpisodeItemView, whose init inflates calendar_episode_list_item into
            // itself.
            return owner.new EpisodeItemView(owner.context);
        }

        @Override
        protected final void bindView(int position, View $convertView) {
            EpisodeItemView itemView = (EpisodeItemView) $convertView;

            // The cast assumes every item in the list is an Episode.
            itemView.episode = (Episode) getItem(position);

            itemView.tvTitle.setText(itemView.episode.getName());

            String startTimeText = TimeUtils.formatTime(itemView.episode.getStartTime());
            String endTimeText = TimeUtils.formatTime(itemView.episode.getEndTime());
            itemView.tvStartMillisecond.setText(startTimeText);
            itemView.tvEndMillisecond.setText(endTimeText);
        }

        @Override
        public final boolean isEnabled(int position) {
            // Returning false for every position makes all rows non-clickable and non-selectable.
            return false;
        }
    }
}
