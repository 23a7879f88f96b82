/*
 * Lists the episodes of one lecture on top of EpisodeListActivity, using a lecture read from the
 * intent. With the "all" filter selected it requests that lecture's episodes; any other filter
 * uses the base request. After the list loads, the lecture's QQ group is fetched, and only when
 * that finishes does refreshView draw the full screen, with a one-time filter guide. In waitOnly
 * mode the function bar and the live-wait header are hidden, and the title shows the wait label.
 */
package com.vallenix.truman.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.EpisodeQQGroup;
import com.vallenix.truman.data.Lecture;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.DensityUtils;
import unnamed.EpisodeRequest;
import unnamed.LectureEpisodeRequest;
import unnamed.LectureRouter;
import unnamed.QQGroupLoader;

public class LectureEpisodeListActivity extends EpisodeListActivity {
    private Lecture lecture;
    /**
     * Set once the QQ group load has finished, whether it succeeded or failed; it gates
     * refreshView while the function bar is shown.
     */
    boolean episodeListLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logClick("episode_list_page", "show", "");
    }

    @Override
    public final boolean loadArguments() {
        super.loadArguments();
        lecture = (Lecture) getIntent().getParcelableExtra("lecture");
        // Fails when there is no lecture or its id is negative; an id of 0 is accepted.
        return lecture != null && lecture.getId() >= 0;
    }

    @Override
    public final void initViews() {
        setTitle(lecture.getTitle());
    }

    @Override
    public final boolean showsFuncBar() {
        return !waitOnly;
    }

    @Override
    public final void refreshView() {
        // While the function bar is shown, drawing waits for the QQ group load to finish; in
        // waitOnly mode it draws at once.
        if (!showsFuncBar() || episodeListLoaded) {
            super.refreshView();
            if (waitOnly) {
                titleBar.setTitleText(getString(R.string.episode_live_wait_label));
            }
            // Marks the guide as shown before inflating it, so it appears only once; tapping the
            // overlay removes it.
            if (qqGroup != null && qqGroup.isEnabledTag() && !AppSettings.getInstance().isFilterGuideShown()) {
                AppSettings.getInstance().markFilterGuideShown();
                final ViewGroup container = (ViewGroup) findViewById(R.id.container_episode_list);
                getLayoutInflater().inflate(R.layout.activity_episode_filter_guide, container);
                final View guideView = findViewById(R.id.episode_filter_guide);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.removeView(guideView);
                    }
                });
            }
        }
    }

    @Override
    protected final boolean showLiveWaitHeader() {
        return !waitOnly;
    }

    @Override
    public final String getEmptyTip() {
        return getString(R.string.episode_empty_tip);
    }

    @Override
    public final EpisodeRequest createRequest(int start, int size, int sort) {
        // "All" means that both the tag id and the virtual tag id match allTag; only then are the
        // lecture's own episodes requested.
        final boolean allEpisode = selectedFilter.getId() == allTag.getId()
                && selectedFilter.getVirtualTagId() == allTag.getVirtualTagId();
        return allEpisode ? new LectureEpisodeRequest(lecture.getId(), start, size, sort)
                : (EpisodeRequest) super.createRequest(start, size, sort);
    }

    @Override
    public final void onLoadFinished() {
        // onFinish runs after success or error, so a failed group load still shows the list, with
        // a failure toast.
        new QQGroupLoader(lecture.getId()) {
            @Override
            protected void onSuccess(Object object) {
                EpisodeQQGroup group = (EpisodeQQGroup) object;
                super.onSuccess(group);
                qqGroup = group;
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                DensityUtils.showToast(mainContainer, getString(R.string.empty_tip_failed));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                episodeListLoaded = true;
                refreshView();
            }
        }.load(this);
    }

    @Override
    protected final void onWaitClick() {
        // Opens the episode list for this lecture again, keeping the selected filter.
        LectureRouter.openEpisodeList(this, lecture, selectedFilter, true);
    }

    @Override
    public final int getCourseId() {
        return lecture.getId();
    }
}
