/*
 * Shows a teacher passed as a parcelable "teacher" extra, with an introduction header, a history
 * title header and a paged list of that teacher's episodes from TeacherEpisodeApi. onCreate checks
 * the extra, attaches an empty adapter and requests page 0. Each response fills the intro from the
 * Teacher object and adds both headers only on page 0. It then appends that page's episodes and
 * either marks the list fully loaded or registers a load-more listener that asks for pageIndex +
 * 1. A failed request still shows the intro header and stops further loading.
 */
package com.vallenix.truman.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.BackBar;
import com.vallenix.truman.api.TeacherEpisodeApi;
import com.vallenix.truman.data.Teacher;
import com.vallenix.truman.data.TeacherEpisode;
import com.vallenix.truman.ui.adapter.TeacherEpisodeHistoryTitle;
import com.vallenix.truman.ui.adapter.TeacherEpisodeView;
import com.vallenix.truman.ui.adapter.TeacherEpisodeView$1;
import com.vallenix.truman.ui.adapter.TeacherIntroductionView;
import com.google.android.gms.R;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.LoadMoreListener;
import unnamed.Logger;

public class TeacherEpisodeListActivity extends BaseActivity
{
    @ViewId(com.vallenix.android.kuaiji.R.id.title_bar)
    BackBar titleBar;
    @ViewId(com.vallenix.android.kuaiji.R.id.episode_list)
    ListViewWithLoadMore listView;
    @ViewId(R.id.main_container)
    ViewGroup container;

    TeacherEpisodeAdapter adapter;
    Teacher teacher;
    private int teacherId;
    int pageIndex;

    TeacherIntroductionView introView;
    TeacherEpisodeHistoryTitle historyTitle;

    @Override
    protected final int getLayoutResId()
    {
        return com.vallenix.android.kuaiji.R.layout.activity_teacher_episode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        teacher = getIntent().getParcelableExtra("teacher");
        // Without a teacher, the activity shows an error toast and finishes before any view or
        // adapter is set up.
        if (teacher == null)
        {
            Toast.makeText(this, com.easemob.helpdeskdemo.R.string.illegal_call, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            titleBar.setTitle(teacher.getName());
            teacherId = teacher.getId();

            adapter = new TeacherEpisodeAdapter(getBaseContext());
            adapter.addItems(new ArrayList<TeacherEpisode>());
            listView.setAdapter(adapter);

            // Both header views are created once and reused. They are added to the adapter only
            // when page 0 answers, so later pages do not duplicate them.
            introView = new TeacherIntroductionView(this);
            historyTitle = new TeacherEpisodeHistoryTitle(this);

            loadEpisodes(0);
        }
    }

    /**
     * Pages count from 0. Loading is switched on before the call, and each callback either ends it
     * or marks the list fully loaded.
     */
    private void loadEpisodes(final int page)
    {
        listView.setLoading(true);
        new TeacherEpisodeApi(teacherId, page)
        {

            @Override
            protected final void onSuccess(TeacherEpisodeApi.ApiResult content)
            {
                super.onSuccess(content);
                // The intro is filled from the Teacher extra, not from the response, so it is
                // refilled identically on every page.
                ImageLoader.load(introView.avatarView, Logger.getImageUrl(teacher.getAvatar()));
                introView.nameView.setText(teacher.getName());
                introView.briefIntroView.setText(teacher.getBrief());
                introView.detailIntroView.setText(teacher.getDesc().trim());
                // The bar receives half the teacher score, while the text shows the full score;
                // for example, a score of 8 gives a bar value of 4.
                introView.scoreBar.setScore(teacher.getScore() / 2);
                introView.scoreTextView.setText(String.format(introView.getResources().getString(com.vallenix.android.kuaiji.R.string.teacher_score), teacher.getScore()));
                if (page == 0)
                {
                    adapter.addHeader(introView);
                }
                adapter.notifyDataSetChanged();

                // A null result or null list ends paging without adding any items.
                if (content != null && content.getList() != null)
                {
                    // Fewer than 20 entries marks the last page: the list is set fully loaded and
                    // no listener is registered. Example: page 0 with 20 entries sets pageIndex to
                    // 0, so scrolling requests page 1; if page 1 returns 7 entries, loading ends.
                    if (content.getList().size() < 20)
                    {
                        if (page == 0)
                        {
                            adapter.addHeader(historyTitle);
                        }
                        adapter.notifyDataSetChanged();
                        listView.setAllLoaded();
                        adapter.addItems(content.getList());
                    }
                    else
                    {
                        if (page == 0)
                        {
                            adapter.addHeader(historyTitle);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.addItems(content.getList());
                        listView.setLoading(false);
                        // pageIndex only records pages that came back full. The listener reads it
                        // when it fires, so the next request is one past the last full page.
                        pageIndex = page;
                        listView.setOnLoadMoreListener(new LoadMoreListener()
                        {
                            @Override
                            public void onLoadMore()
                            {
                                loadEpisodes(pageIndex + 1);
                            }
                        });
                    }
                }
                else
                {
                    listView.setAllLoaded();
                }
                DensityUtils.hideTip(container);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected final void onFailed(ApiError error)
            {
                // Even on failure the intro header appears on page 0. The list is marked fully
                // loaded, so scrolling will not retry the failed page.
                super.onFailed(error);
                ImageLoader.load(introView.avatarView, Logger.getImageUrl(teacher.getAvatar()));
                introView.nameView.setText(teacher.getName());
                introView.briefIntroView.setText(teacher.getBrief());
                introView.detailIntroView.setText(teacher.getDesc().trim());
                introView.scoreBar.setScore(teacher.getScore() / 2);
                introView.scoreTextView.setText(String.format(introView.getResources().getString(com.vallenix.android.kuaiji.R.string.teacher_score), teacher.getScore()));
                if (page == 0)
                {
                    adapter.addHeader(introView);
                }
                adapter.notifyDataSetChanged();
                listView.setLoading(false);
                listView.setAllLoaded();
            }
        }.call(this);
    }

    /**
     * Binds TeacherEpisode items into TeacherEpisodeView rows constructed with the activity as
     * context.
     */
    public final class TeacherEpisodeAdapter extends BaseListAdapter<TeacherEpisode>
    {
        private TeacherEpisodeListActivity activity;

        public TeacherEpisodeAdapter(Context context)
        {
            super(context);
            activity = TeacherEpisodeListActivity.this;
        }

        @Override
        protected final int getLayoutId()
        {
            return com.vallenix.android.kuaiji.R.layout.adapter_teacher_episode;
        }

        @Override
        protected final View createView(LayoutInflater layoutInflater, ViewGroup parent)
        {
            return new TeacherEpisodeView(activity);
        }

        @Override
        protected final void bindView(int position, View view)
        {
            TeacherEpisodeView episodeView = (TeacherEpisodeView) view;
            TeacherEpisode episode = (TeacherEpisode) getItem(position);
            episodeView.titleView.setText(episode.getTitle());
            // The star view takes half the average as a float, so an average of 7 shows 3.5 stars,
            // while the text shows the average to one decimal place.
            episodeView.scoreView.setScore(episode.getCommentStat().getAvgScore() / 2.0f);
            int count = episode.getCommentStat().getCount();
            // With no comments, a fixed string is shown and the score text is emptied, so a
            // recycled row does not keep a previous score.
            if (count == 0)
            {
                episodeView.scoreNumberView.setText(com.vallenix.android.kuaiji.R.string.episode_score_none);
                episodeView.scoreTextView.setText("");
            }
            else
            {
                String scoreCount = episodeView.getContext().getString(com.vallenix.android.kuaiji.R.string.episode_score_number, count);
                SpannableStringBuilder scoreCountSSB = new SpannableStringBuilder(scoreCount);
                // Colours the characters from index 1 up to, but not including, the last one. In a
                // five-character string, indices 1 to 3 turn blue.
                scoreCountSSB.setSpan(new ForegroundColorSpan(episodeView.getResources().getColor(com.easemob.helpdeskdemo.R.color.text_blue)), 1, scoreCount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                episodeView.scoreNumberView.setText(scoreCountSSB);
                episodeView.scoreTextView.setText(episodeView.getResources().getString(com.vallenix.android.kuaiji.R.string.episode_score, Logger.formatNumber(episode.getCommentStat().getAvgScore(), 1)));
            }
            episodeView.timeView.setText(DateUtils.formatTimeRange(episode.getStartTime(), episode.getEndTime()));
            // A new click listener carrying this row's episode is set on every bind, replacing
            // whatever episode the recycled row held before.
            episodeView.setOnClickListener(new TeacherEpisodeView$1(episodeView, episode));
        }
    }
}
