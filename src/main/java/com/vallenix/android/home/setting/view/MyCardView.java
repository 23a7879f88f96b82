/*
 * Binds MyCardData to the profile card row of a multi-type list. onCreateViewHolder inflates the
 * card layout through MyCardViewHolder. onBindViewHolder fills the today's-episodes text and then
 * sets up the member entry. The member entry shows the combined member-and-instructor view and
 * hides the single one. A tap opens the member rights route with a fixed title and then calls
 * onVipClicked, which a subclass may override. The host's request tag is passed on to each holder.
 */
package com.vallenix.android.home.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.ke.data.PeriodEpisodesWrapper;
import com.vallenix.android.kuaiji.R;

import java.util.List;

import unnamed.MultiTypeAdapter;
import unnamed.RequestTag;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The card on the profile page: today's episodes, and the member and head-teacher entry, which
 * opens the member rights.
 */
public class MyCardView extends MultiTypeAdapter.ItemViewBinder<MyCardData, MyCardView.MyCardViewHolder> {

    public final RequestTag requestTag;

    public MyCardView(RequestTag requestTag) {
        this.requestTag = requestTag;
    }

    @NonNull
    @Override
    public MyCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated from the parent's context, not with the given inflater; the list
        // attaches it.
        return new MyCardViewHolder(parent, requestTag, R.layout.profile_my_card_item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCardViewHolder holder, @NonNull MyCardData data) {
        holder.bindPeriodEpisodes(data.getPeriodEpisodesWrapper());
        bindMemberEntry(holder, data);
    }

    /** Shows the member and head-teacher entry; a tap opens the member rights. */
    public void bindMemberEntry(RecyclerView.ViewHolder holder, MyCardData data) {
        // Holders are reused, so both entry views are set on every bind: the single one hidden,
        // the combined one shown.
        holder.itemView.findViewById(R.id.single_vip).setVisibility(View.GONE);
        View entry = holder.itemView.findViewById(R.id.vip_and_instructor);
        entry.setVisibility(View.VISIBLE);
        entry.setOnClickListener(view -> {
            Router.getInstance().open(view.getContext(), new RouteRequest.Builder()
                    .setPath("/member/rights")
                    .addParam("pageTitle", "我的会员")
                    .build());
            // Runs after the route request has been sent, on the same tap.
            onVipClicked();
        });
    }

    /** Told after the member entry has opened; nothing more to do here. */
    public void onVipClicked() {
    }

    /** The card's views. */
    public static class MyCardViewHolder extends RecyclerView.ViewHolder {

        public final RequestTag requestTag;
        public final TextView episodeToday;

        public MyCardViewHolder(ViewGroup parent, RequestTag requestTag, int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            this.requestTag = requestTag;
            episodeToday = itemView.findViewById(R.id.card_my_episode_today);
        }

        /** The number of today's episodes, or that there is none. */
        public void bindPeriodEpisodes(PeriodEpisodesWrapper wrapper) {
            // Only the list's size is read; a null wrapper and a null or empty list all give the
            // no-episodes text.
            List episodes = wrapper == null ? null : wrapper.getPeriodEpisodes();
            if (episodes == null || episodes.isEmpty()) {
                episodeToday.setText("今日暂无直播课");
            } else {
                // For example, 3 episodes show "今日有 3 节直播课".
                episodeToday.setText("今日有 " + episodes.size() + " 节直播课");
            }
        }
    }
}
