/*
 * Lists a lecture's episode sets and opens one in ExtraEpisodeListActivity when it is tapped.
 * onCreate fetches the sets on an io thread and handles the reply on the main thread. A failure
 * shows a toast and closes the screen; success builds the RecyclerView with spacing, an
 * EpisodeSetAdapter and the data. Each row shows the title, the episode count and a marker that
 * compares the set's times with the last read time kept in EpisodeSetReadStore, and tapping a row
 * records a new read time.
 */
package com.vallenix.android.ke.my.detail.extra;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.EpisodeSet;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.ExtraEpisodeSetListActivityBinding;
import com.vallenix.android.ke.databinding.ExtraEpisodeSetListItemViewBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewHolder;
import unnamed.CollectionUtils;
import unnamed.DimenUtil;
import unnamed.EpisodeSetReadStore;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ToastUtils2;

@Route("/{kePrefix}/lecture/{lectureId}/extra_episode_set/list")
public class ExtraEpisodeSetListActivity extends BaseActivity {
    @ViewBinding
    public ExtraEpisodeSetListActivityBinding binding;
    
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long lectureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiService.getInstance().fetchEpisodeSets(kePrefix, lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<List<EpisodeSet>>>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        // The screen cannot work without the list, so any failure closes it after
                        // the toast.
                        ToastUtils2.showToast("加载失败");
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<EpisodeSet>> t) {
                        setupEpisodeSetList(t.getData());
                    }
                });
    }

    /**
     * Runs once per successful response: layout manager, spacing, adapter, then data.
     */
    public final void setupEpisodeSetList(List<EpisodeSet> episodeSets) {
        getActivity();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 15dp above the first row only and 15dp below every row, so adjacent rows
                // sit 15dp apart and the list has equal margins at the top and bottom.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = outRect.top + DimenUtil.dp2px(15);
                }
                outRect.bottom = outRect.bottom + DimenUtil.dp2px(15);
            }
        });
        EpisodeSetAdapter adapter = new EpisodeSetAdapter(kePrefix, lectureId);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEpisodeSets(episodeSets);
    }

    public static class EpisodeSetViewHolder extends BaseViewHolder<ExtraEpisodeSetListItemViewBinding> {
        public EpisodeSetViewHolder(@NonNull ViewGroup parent) {
            super(parent, ExtraEpisodeSetListItemViewBinding.class);
        }

        /**
         * Binds one set: title, episode count with a 节 suffix, a click that opens the set, and the
         * read marker.
         */
        public void bindEpisodeSet(@NonNull String kePrefix,
                                   long lectureId,
                                   @NonNull EpisodeSet episodeSet) {
            binding.title.setText(episodeSet.getTitle());
            binding.episodeCount.setText(String.format("%s节",
                    episodeSet.getEpisodeCount()));
            itemView.setOnClickListener(v -> {
                // The path fills the same pattern as ExtraEpisodeListActivity's route, and the set
                // travels as the episodeSet extra that screen requires.
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.setPath(String.format("/%s/lecture/%s/extra_episode/list",
                                kePrefix, lectureId))
                        .putExtra("episodeSet", episodeSet);
                RouteRequest request = builder.build();
                Router.getInstance().route(itemView.getContext(), request);
                // Recording the read time and hiding the dot at once keeps this row in step
                // without a rebind; the next bind compares against this time.
                EpisodeSetReadStore.markRead(lectureId, episodeSet.getId(),
                        System.currentTimeMillis());
                binding.redDot.setVisibility(View.GONE);
                // Reports the click to the Sensors Data auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // 更新提示红点
            long lastReadTime = EpisodeSetReadStore.getLastReadTime(lectureId, episodeSet.getId());
            // Creation takes priority: a set created after the last read gets the 40x24dp new
            // badge even if episodes were added too. Example: with a last read of 1000, a creation
            // time of 1200 gives the badge; a creation time of 500 with a last added episode at
            // 1500 gives the 10dp dot; both at or before 1000 hide it.
            if (episodeSet.getCreatedTime() > lastReadTime) {
                // 集合创建晚于上次查看，使用"new"红点
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams)binding.redDot.getLayoutParams();
                // Both visible branches set the size and image, because a recycled holder may
                // still carry the other style.
                params.width = DimenUtil.dp2px(40);
                params.height = DimenUtil.dp2px(24);
                binding.redDot.setImageResource(R.drawable.my_lecture_detail_red_dot_new);
                binding.redDot.setVisibility(View.VISIBLE);
            } else if (episodeSet.getLastAddEpisodeTime() > lastReadTime) {
                // 上次查看后集合新增了剧集，使用红点
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams)binding.redDot.getLayoutParams();
                params.width = DimenUtil.dp2px(10);
                params.height = DimenUtil.dp2px(10);
                binding.redDot.setImageResource(R.drawable.my_lecture_detail_red_dot);
                binding.redDot.setVisibility(View.VISIBLE);
            } else {
                // Hiding explicitly matters for the same reason: a recycled row may still show a
                // dot.
                binding.redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands each holder the lecture scope together with its set; setEpisodeSets replaces the list
     * wholesale.
     */
    public static class EpisodeSetAdapter extends RecyclerView.Adapter<EpisodeSetViewHolder> {
        public String kePrefix;
        public long lectureId;
        public List<EpisodeSet> episodeSets;

        public EpisodeSetAdapter(String kePrefix,
                                 long lectureId) {
            this.kePrefix = kePrefix;
            this.lectureId = lectureId;
        }

        @NonNull
        @Override
        public EpisodeSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {
            return new EpisodeSetViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull EpisodeSetViewHolder holder, int position) {
            holder.bindEpisodeSet(kePrefix, lectureId,
                    episodeSets.get(position));
        }

        @Override
        public int getItemCount() {
            // Counts zero while no list has been set.
            return CollectionUtils.isEmpty(episodeSets) ? 0 : episodeSets.size();
        }

        public void setEpisodeSets(List<EpisodeSet> episodeSets) {
            this.episodeSets = episodeSets;
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }
    }
}
