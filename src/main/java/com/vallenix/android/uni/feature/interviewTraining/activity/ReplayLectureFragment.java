/*
 * A paged list of past weekly lectures, loaded 10 at a time through LectureLoader. Tapping a row
 * opens ReplayEpisodeListActivity with that lecture's id and title. pageIndex names the next page
 * to fetch and moves forward only on success, so after a failure, load-more asks for the same page
 * again. A refresh starts again at page 0, and the old rows are cleared only when the new first
 * page arrives. emptyTipShown records whether an empty or failure tip is showing, so it can be
 * hidden once rows appear.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.fragment.BaseListFragment;

import java.util.List;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.LectureLoader;
import unnamed.LectureRouter;
import unnamed.SimpleListAdapter;
import unnamed.TimeUtils;

/**
 * 往期回顾列表
 *
 */
public class ReplayLectureFragment extends BaseListFragment
{
    /**
     * Created in onCreate. setupViews and the load callbacks use it, so it must exist before they
     * run.
     */
    private LectureAdapter adapter;

    /**
     * The index of the next page to request, not the last one loaded.
     */
    private int pageIndex = 0;

    private boolean emptyTipShown = false;

    private LectureLoader lectureLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view setup, because setupViews adds the footer to it and attaches
        // it to the list.
        adapter = new LectureAdapter(getActivity());
    }

    @Override
    protected final void setupViews()
    {
        super.setupViews();

        listView.setDividerHeight(0);
        // The load-more footer is added to the adapter before the adapter is set on the list.
        adapter.addFooter(loadMoreFooter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Analytics.getInstance().logEvent(getActivity(), "fb_interview_guidance_replay_weekly_lecture");

                Lecture lecture = (Lecture) adapter.getItem(position);
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, ReplayEpisodeListActivity.class);
                intent.putExtra("lecture_id", lecture.getId());
                intent.putExtra("title", lecture.getTitle());
                // The id and title extras match the keys ReplayEpisodeListActivity reads in
                // loadArguments.
                LectureRouter.startActivity(activity, intent, true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Loads the first page once the host activity exists. The loader is called with that
        // activity.
        loadPage(0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (lectureLoader != null) {
            lectureLoader.cancel();
        }
    }

    @Override
    public final void onLoadMore()
    {
        super.onLoadMore();

        // pageIndex already points past the last page that loaded, so this fetches the next one.
        loadPage(pageIndex);
    }

    @Override
    public final void onRefresh()
    {
        super.onRefresh();

        // Goes back to page 0. Existing rows stay until the new first page succeeds and clears
        // them.
        pageIndex = 0;
        loadPage(pageIndex);
    }

    private void loadPage(final int index)
    {
        // Cancels any request in flight, so a slow load-more cannot append rows after a refresh.
        if (lectureLoader != null) {
            lectureLoader.cancel();
        }
        lectureLoader = new LectureLoader(index, 10)
        {
            @Override
            protected final void onSuccess(Object data)
            {
                List<Lecture> lectures = (List<Lecture>) data;
                super.onSuccess(lectures);

                // Only the first page replaces the rows. Later pages append to them.
                if (index == 0) {
                    adapter.clearItems();
                }
                adapter.appendItems(lectures);
                // A page with fewer than 10 lectures is the last one, so loading ends. A full page
                // of 10 only stops the spinner, which allows further load-more calls.
                if (lectures.size() < 10) {
                    finishLoad(true);
                }
                else {
                    stopLoading();
                }
                // The empty tip is shown when no rows exist, replacing a failure tip, and hidden
                // as soon as rows appear.
                if (adapter.getCount() == 0) {
                    showEmptyTip(getString(R.string.interview_training_replay_lecture_empty_tip), true);
                    emptyTipShown = true;
                }
                else {
                    if (emptyTipShown) {
                        hideEmptyTip();
                        emptyTipShown = false;
                    }
                    adapter.notifyDataSetChanged();
                }

                // Advanced only on success. For example, after pages 0 and 1 load, pageIndex is 2.
                pageIndex++;
            }

            @Override
            protected final void onFailed(ApiError apiError)
            {
                super.onFailed(apiError);

                // Loading is marked finished, with true passed only when no rows are shown at all.
                finishLoad(adapter.getItemCount() == 0);
                DensityUtils.toast((FbActivity) getActivity(), R.string.tip_load_failed_server_error);
                // With no rows, a failure tip fills the list. The flag is set so a later
                // successful load hides the tip.
                if (adapter.getItemCount() == 0) {
                    showEmptyTip(getString(R.string.empty_tip_failed), true);
                    emptyTipShown = true;
                }
            }

            @Override
            protected final void onFinish()
            {
                super.onFinish();
            }
        };
        lectureLoader.call((FbActivity) getActivity());
    }




    /**
     * Each row shows a lecture's title and its formatted start-to-end time range.
     */
    public static final class LectureAdapter extends SimpleListAdapter<Lecture>
    {
        public LectureAdapter(Context context) {
            super(context);
        }

        @Override
        protected final int getItemLayoutId() {
            return R.layout.interview_replay_lecture_item;
        }

        @Override
        protected final View newView(LayoutInflater inflater, ViewGroup parent) {
            // Inflates the row layout with no parent view.
            return inflater.inflate(R.layout.interview_replay_lecture_item, null);
        }

        @Override
        protected final void bindView(int position, View convertView) {
            // Fills the row's name and time text views from the lecture at this position.
            Lecture item = getItem(position);
            ((TextView) convertView.findViewById(R.id.interview_replay_lecture_name)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.interview_replay_lecture_time)).setText(TimeUtils.formatTimeRange(item.getStartTime(), item.getEndTime()));
        }
    }
}
