/*
 * Renders the live-session card of a lecture detail header as a vertical list of episodes. init
 * sets up the card and its RecyclerView once. bind stores the course key and lecture for tracking
 * and hands the episodes and the click callback to LiveAdapter, which gives each LiveViewHolder
 * the same key and callback. Each row shows the episode's title, time range, teacher avatar and
 * name, action and status, and a tap on the row goes to the caller's callback. trackLiveClick
 * reads the stored lecture, so bind must have run first.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.MyLectureDetailLiveListCardBinding;
import com.vallenix.android.ke.databinding.MyLectureDetailLiveListItemViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.CollectionUtils;
import unnamed.Consumer;
import unnamed.DimenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LectureCard;
import unnamed.LectureTracker;
import unnamed.LiveCardUtil;
import unnamed.SpaceItemDecoration;
import unnamed.TimeFormatter;

public class MyLectureDetailLiveListCard extends FbLinearLayout implements LectureCard {

    public MyLectureDetailLiveListCardBinding binding;
    public LiveAdapter adapter;

    public String courseKey;
    public Lecture lecture;

    public MyLectureDetailLiveListCard(Context context) {
        super(context);
    }

    public MyLectureDetailLiveListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailLiveListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @NonNull LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = MyLectureDetailLiveListCardBinding.inflate(inflater, this, true);
        // Sets full parent width and content-wrapping height on the card itself.
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new LiveAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(binding.header.getContext()));
    }

    public void bind(@NonNull String courseKey, @NonNull Lecture lecture, @NonNull List<Episode> episodes,
                     @NonNull Consumer<Episode> onClickEpisode) {
        this.courseKey = courseKey;
        this.lecture = lecture;
        // Only the adapter keeps the episodes; the card keeps the key and lecture for
        // trackLiveClick.
        adapter.setData(courseKey, episodes, onClickEpisode);
    }

    public View getView() {
        return this;
    }

    public void trackLiveClick() {
        // Reports a show event tagged "livecourse"; courseKey and lecture are null until bind
        // runs.
        LectureTracker.trackShow(courseKey, lecture.getTitle(), lecture.getId(), -1, "livecourse");
    }

    @Override
    public int getIndex() {
        // Fixed index 1 for this card; the exercise card reports 2.
        return 1;
    }

    public static class LiveAdapter extends RecyclerView.Adapter<LiveViewHolder> {

        public String courseKey;
        public List<Episode> episodes = new ArrayList<>();
        public Consumer<Episode> listener;

        @NonNull
        @Override
        public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LiveViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
            // Every row gets the same course key and callback; only the episode differs.
            holder.bind(courseKey, episodes.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(episodes) ? 0 : episodes.size();
        }

        /**
         * Replaces the list reference and the callback and rebinds all rows without diffing.
         */
        public void setData(@NonNull String courseKey, @NonNull List<Episode> episodes, @NonNull Consumer<Episode> listener) {
            this.courseKey = courseKey;
            this.episodes = episodes;
            this.listener = listener;
            //noinspection NotifyDataSetChanged
            notifyDataSetChanged();
        }
    }

    public static class LiveViewHolder extends BaseViewHolder<MyLectureDetailLiveListItemViewBinding> {

        public LiveViewHolder(@NonNull ViewGroup root) {
            super(root, MyLectureDetailLiveListItemViewBinding.class);
        }

        public void bind(@NonNull String courseKey, @NonNull Episode episode,
                         @NonNull Consumer<Episode> listener) {
            LiveCardUtil.renderTitle(courseKey, episode, false, true, binding.title);
            binding.time.setText(TimeFormatter.formatRange(episode.getStartTime(), episode.getEndTime()));

            // Avatar and name come from the teacher; without one they are reset to the defaults.
            if (episode.getTeacher() != null) {
                // Requests the avatar at 25dp square and crops it to a circle, showing the default
                // avatar until it loads.
                Glide.with(binding.avatar.getContext())
                        .load(episode.getTeacher().getAvatarUrl(DimenUtil.dpToPx(25), DimenUtil.dpToPx(25)))
                        .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                        .into(binding.avatar);
                binding.teacherName.setText(episode.getTeacher().getName());
            } else {
                // Clearing first cancels any load left over from the episode this recycled holder
                // showed before, which could otherwise replace the default image when it finishes.
                Glide.with(binding.avatar.getContext()).clear(binding.avatar);
                binding.avatar.setImageResource(R.drawable.user_avatar_default);
                binding.teacherName.setText("");
            }

            LiveCardUtil.renderAction(courseKey, episode, binding.action);

            binding.episodeStatus.bind(episode);

            // Replaced on each bind so the callback receives this row's episode; the callback runs
            // before the tracking call.
            itemView.setOnClickListener(v -> {
                listener.accept(episode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
