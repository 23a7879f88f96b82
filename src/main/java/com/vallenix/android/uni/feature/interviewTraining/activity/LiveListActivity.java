/*
 * A list screen for one live lecture. It reads the lecture id and the onlooker flag from the
 * intent, then loads the current live episodes through LiveEpisodeLoader. The replay and waiting
 * sections are only marked as loaded, with no request. Once loading is done, it asks PcCodeApi for
 * a group code and rebuilds the function bar with it. hasData picks the empty-list text, and
 * onDestroy cancels both pending requests.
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
import unnamed.LectureRouter;
import unnamed.LiveEpisodeLoader;

public class LiveListActivity extends EpisodeListActivity
{
    // 直播课程id
    private int lectureId;

    // 是否列表中数据加载成功
    boolean hasData = false;

    /**
     * Held so that a new loadCurrentLive call or onDestroy can cancel the request still in flight.
     */
    private LiveEpisodeLoader episodeLoader;

    /**
     * Held so that a repeat onLoadFinished or onDestroy can cancel the pending group-code request.
     */
    private PcCodeApi qqGroupApi;

    // 是否看客身份
    private boolean onlooker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the page-show event once for each activity creation, including re-creation.
        Analytics.getInstance().logEvent(this, "fb_interview_guidance_live_episode_pageshow");
    }

    @Override
    public final boolean loadArguments()
    {
        // 读取参数
        lectureId = getIntent().getIntExtra("lecture_id", 0);
        onlooker = getIntent().getBooleanExtra("onlooker", false);

        // A missing lecture_id falls back to 0, so an intent without it makes this return false.
        return (lectureId != 0);
    }

    @Override
    public final String getFromType() {
        return "from.interview";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qqGroupApi != null) {
            qqGroupApi.cancel();
        }
        if (episodeLoader != null) {
            episodeLoader.cancel();
        }
    }

    @Override
    public final void loadCurrentLive()
    {
        // Cancels the earlier loader so its late callback cannot add a second copy of the episodes
        // to currLiveEpisodes.
        if (episodeLoader != null) {
            episodeLoader.cancel();
        }
        episodeLoader = new LiveEpisodeLoader(lectureId)
        {
            @Override
            protected final void onSuccess(Object data)
            {
                // Unchecked cast. The loader hands its result back as Object, and this screen
                // treats it as a list of episodes.
                List<Episode> episodes = (List<Episode>) data;
                super.onSuccess(episodes);

                // Appends to the shared currLiveEpisodes list rather than replacing it.
                currLiveEpisodes.addAll(episodes);

                hasData = true;
            }

            @Override
            protected final void onFailed(ApiError apiError)
            {
                super.onFailed(apiError);
                // Resetting hasData makes getEmptyTip show the load-failure text instead of the
                // empty-list text.
                hasData = false;
            }

            @Override
            protected final void onFinish()
            {
                super.onFinish();
                // Flags the current-live section as loaded, then redraws the list from
                // currLiveEpisodes.
                currLoaded = true;
                refreshView();
            }
        };
        episodeLoader.call(this);
    }

    @Override
    public final void loadReplay(int index) {
        // This screen has no replay section to fetch, so it only marks that section loaded and
        // redraws.
        replayLoaded = true;
        refreshView();
    }

    @Override
    public final void loadLiveWait(int index) {
        liveWaitLoaded = true;
        refreshView();
    }

    @Override
    public final void onLoadFinished()
    {
        if (qqGroupApi != null) {
            qqGroupApi.cancel();
        }
        // The second argument is 3 here and 4 on the replay episode screen. Any earlier request is
        // cancelled first, so only one callback can set qqGroup.
        qqGroupApi = new PcCodeApi(lectureId, 3)
        {
            @Override
            protected final void onSuccess(Object data)
            {
                PcCodeApi.ApiResult result = (PcCodeApi.ApiResult) data;
                super.onSuccess(result);

                // Each success replaces qqGroup with a new object that holds only the returned
                // lecture code.
                qqGroup = new EpisodeQQGroup();
                qqGroup.setCode(result.getLectureCode());

                // Rebuilds the function bar now that qqGroup carries a code.
                initFuncBar();
            }
        };
        qqGroupApi.call(this);
    }


    @Override
    public final boolean showsFuncBar() {
        return true;
    }

    @Override
    public final void initViews() {
        setTitle(getString(R.string.interview_training_live_title));
    }

    @Override
    public final String getEmptyTip() {
        // If hasData is true the list really is empty, so the empty text is shown. If it is false,
        // the last load failed and the failure text is shown.
        return hasData ? getString(R.string.interview_training_live_empty)
                : getString(R.string.load_data_fail);
    }


    @Override
    public final void openLive(int episodeId, Episode episode, String stat) {
        // Passes both the episodeId argument and the episode's own id, plus the onlooker flag read
        // from the intent.
        LectureRouter.openLiveEpisode(this, episodeId, episode.getId(), onlooker, stat);
    }

    @Override
    public final int getCourseId() {
        return lectureId;
    }
}
