/*
 * A list of replay episodes for one past lecture. It reads the lecture id and title, skips the
 * current-live and waiting sections, and loads replays in pages of 10 through ReplayEpisodeLoader.
 * It keeps replayEpisodes, replayTotal and replayNoMore up to date. A short page ends paging, and
 * download is enabled only while replayEpisodes holds items. After loading, PcCodeApi is called
 * with type 4 to build the function bar. createRequest gives the base class a loader for any index
 * and size.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import android.os.Bundle;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.api.PcCodeApi;
import com.vallenix.truman.activity.EpisodeListActivity;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.EpisodeQQGroup;

import java.util.List;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.BaseRequest;
import unnamed.ReplayEpisodeLoader;

/**
 * 往期回顾视频列表
 *
 */
public class ReplayEpisodeListActivity extends EpisodeListActivity
{
    // 直播课程id
    private int lectureId;

    // WeekLecture 标题
    private String title;

    // 是否列表中数据加载成功
    boolean hasData;

    /**
     * Kept so that a new page request cancels the one before it.
     */
    private ReplayEpisodeLoader episodeLoader;

    private PcCodeApi qqGroupApi;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().logEvent(this, "fb_interview_guidance_replay_episode_pageshow");
    }

    @Override
    public final String getFromType() {
        return "from.interview";
    }

    @Override
    public final boolean loadArguments()
    {
        lectureId = getIntent().getIntExtra("lecture_id", 0);
        // The title is read only when the id is valid. The superclass checks still decide the
        // final result.
        if (lectureId != 0) {
            title = getIntent().getStringExtra("title");
            return super.loadArguments();
        }
        else {
            return false;
        }
    }

    @Override
    public final void initViews()
    {
        // Shows the title extra as given. If the extra is absent, it is null.
        titleBar.setTitleText(title);
    }

    @Override
    public final void loadCurrentLive()
    {
        // There is no current-live section on this screen, so it is just marked loaded.
        currLoaded = true;
        refreshView();
    }

    @Override
    public final void loadReplay(final int index)
    {
        if (episodeLoader != null) {
            episodeLoader.cancel();
        }
        // Cleared before every fetch so an earlier end-of-list does not block this page.
        replayNoMore = false;
        // Captured as final for the callbacks. Index 0 redraws the whole view, and later pages
        // refresh only the replay list.
        final boolean isFirstFetch = (index == 0);

        episodeLoader = new ReplayEpisodeLoader(lectureId, index, 10)
        {
            @Override
            protected final void onSuccess(Object data)
            {
                List<Episode> episodes = (List<Episode>) data;
                super.onSuccess(episodes);

                hasData = true;

                // Copies the total reported by the loader into the screen's replayTotal.
                replayTotal = total;
                // Page size is 10. With 0 items nothing is added and paging stops. With 7, the 7
                // are added and paging stops. With 10, they are added and another page may be
                // requested.
                if (episodes.size() == 0) {
                    replayNoMore = true;
                }
                else if (episodes.size() < 10) {
                    replayNoMore = true;
                    replayEpisodes.addAll(episodes);
                }
                else {
                    replayEpisodes.addAll(episodes);
                }
            }

            @Override
            protected final void onFailed(ApiError apiError)
            {
                super.onFailed(apiError);
                // Clears the list's loading state so the load-more indicator does not stay on
                // after a failed page.
                listView.setLoading(false);
                hasData = false;
            }

            @Override
            protected final void onFinish()
            {
                super.onFinish();
                replayLoaded = true;
                // Download is enabled only when at least one replay episode is held, counting
                // earlier pages too.
                if (replayEpisodes.isEmpty()) {
                    setDownloadEnabled(false);
                }
                else {
                    setDownloadEnabled(true);
                }

                if (isFirstFetch) {
                    refreshView();
                }
                else {
                    showReplayList();
                }
            }
        };
        episodeLoader.call(this);
    }

    @Override
    public final void loadLiveWait(int index)
    {
        liveWaitLoaded = true;
        refreshView();
    }

    @Override
    public final boolean showsFuncBar() {
        return true;
    }

    @Override
    public final void onLoadFinished()
    {
        if (qqGroupApi != null) {
            qqGroupApi.cancel();
        }
        qqGroupApi = new PcCodeApi(lectureId, 4)
        {
            @Override
            protected final void onSuccess(Object data)
            {
                PcCodeApi.ApiResult result = (PcCodeApi.ApiResult) data;
                super.onSuccess(result);

                qqGroup = new EpisodeQQGroup();
                qqGroup.setCode(result.getLectureCode());

                initFuncBar();
            }
        };
        qqGroupApi.call(this);
    }

    @Override
    public final BaseRequest createRequest(int accessType, int index, int size) {
        // Unlike loadReplay, the page size here comes from the caller instead of the fixed 10.
        return new ReplayEpisodeLoader(lectureId, index, size);
    }

    @Override
    public final String getEmptyTip() {
        // If hasData is true after a successful load, the no-episodes text is shown. Otherwise the
        // failure text is shown.
        return hasData ? getString(R.string.interview_training_replay_episode_empty)
                : getString(R.string.load_data_fail);
    }

    @Override
    public final int getCourseId() {
        return lectureId;
    }
}
