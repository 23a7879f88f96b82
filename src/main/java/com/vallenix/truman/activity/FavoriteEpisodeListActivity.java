/*
 * Lists the user's favourite episodes by specializing EpisodeListActivity with favourite-list
 * requests, a download header and an empty-state layout. The edit button in the title bar opens a
 * selection fragment over the list. The fragment's cancel listener and the back key both close it
 * through showLiveWaitList, which also resets and redraws the lists. Disfavor broadcasts remove
 * the matching episode from whichever list holds it and update the headers and counts without
 * reloading.
 */
package com.vallenix.truman.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.uni.ui.profile.ProfileItem;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.fragment.DownloadSelectFragment;
import com.vallenix.truman.fragment.FavoriteSelectFragment;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.EpisodeListRequest;
import unnamed.FavoriteEpisodeListRequest;
import unnamed.LectureRouter;
import unnamed.ReceiverBuilder;

/**
 * 收藏的课程列表页。
 */
public class FavoriteEpisodeListActivity extends EpisodeListActivity {

    FragmentManager fragmentManager2;
    FavoriteSelectFragment selectFragment;

    /**
     * True while the selection fragment is shown; it makes the back key close the fragment instead
     * of leaving the activity.
     */
    boolean editing = false;

    @Override
    public final void initViews() {
        setTitle(getString(com.vallenix.android.kuaiji.R.string.favorite_title_bar));
        titleBar.setRightAreaVisibility(true);
        // Hides the right image button so that only the edit text shows.
        ImageView img = (ImageView) titleBar.findViewById(com.vallenix.android.kuaiji.R.id.title_bar_right_btn);
        if (img != null) {
            img.setVisibility(View.GONE);
        }
        titleBar.setRightText(getResources().getString(com.vallenix.android.kuaiji.R.string.edit));
        titleBar.setRightTextSize(DensityUtils.dp2px(16));

        FavoriteEpisodeListActivity owner = this;
        titleBar.getRightTextBtn().
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Analytics.getInstance().logAction(
                                "lecture_collected_page",
                                "edit", "");
                        // The selection fragment is created once, added hidden to the episode
                        // container, and reused on later clicks until showLiveWaitList removes it.
                        // This branch is also the only place fragmentManager2 is set, and
                        // showLiveWaitList relies on it.
                        if (owner.selectFragment == null) {
                            owner.selectFragment = FavoriteSelectFragment.newInstance(new ArrayList<Episode>(),
                                    "from.favorite");
                            owner.selectFragment
                                    .cancelListener = new DownloadSelectFragment.BackListener() {
                                @Override
                                public final void onCancel() {
                                    owner.showLiveWaitList();
                                }
                            };
                            owner.selectFragment.pageLoader = new FavoriteSelectFragment.PageLoader() {
                                @Override
                                public final EpisodeListRequest createPageTask(int page, int num) {
                                    // Ignores the requested num and always asks for 20 episodes
                                    // per page.
                                    return createEpisodeFetcher(page, 20);
                                }
                            };
                            owner.fragmentManager2 = owner.getSupportFragmentManager();
                            FragmentTransaction trans = owner.fragmentManager2.beginTransaction();
                            trans.add(com.vallenix.android.kuaiji.R.id.episode_container, owner.selectFragment);
                            trans.hide(owner.selectFragment);
                            // commitAllowingStateLoss lets the commit go through even after the
                            // activity's state has been saved, though the change is lost if that
                            // state is restored.
                            trans.commitAllowingStateLoss();
                        }
                        owner.editing = true;
                        owner.downloadContainer.setVisibility(View.VISIBLE);
                        FragmentTransaction trans = owner.fragmentManager2.beginTransaction();
                        trans.show(owner.selectFragment);
                        trans.commitAllowingStateLoss();
                    }
                });
    }

    @Override
    public final void initFuncBar() {
        funcBar = (ViewGroup) getLayoutInflater().inflate(
                com.vallenix.android.kuaiji.R.layout.favourate_episode_list_func_download, null);
        adapter.removeHeader(funcBar);
        // When downloads are off, the header is still added but is disabled and has no click
        // handler.
        if (downloadEnabled) {
            FavoriteEpisodeListActivity owner = this;
            funcBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Analytics.getInstance().logAction(
                            "collected_episode_list_page",
                            "download_episode", "");
                    owner.showDownloadFragment();
                }
            });
        } else {
            funcBar.setEnabled(false);
        }
        addHeaderView(0, funcBar);
    }

    @Override
    public final boolean showsFuncBar() {
        return true;
    }

    @Override
    public final String getFromType() {
        return "from.favorite";
    }

    @Override
    public final EpisodeListRequest createRequest(int page, int num, int courseId) {
        // Passes courseId through to the request; this page's getCourseId returns 0.
        return new FavoriteEpisodeListRequest(page, num, courseId);
    }

    /**
     * Static and without a course id; it supplies the pages for the selection fragment.
     */
    protected static EpisodeListRequest createEpisodeFetcher(int page, int num) {
        return new FavoriteEpisodeListRequest(page, num);
    }

    @Override
    public final void refreshView() {
        // Waits until both the current and replay lists have loaded, so the empty check sees
        // complete data; a wait-only page loads neither and waits for the live-wait list instead.
        if (waitOnly ? !liveWaitLoaded : (!currLoaded || !replayLoaded)) {
            return;
        }
        super.refreshView();
        // When every list is empty, the main container is replaced by the favourites empty layout
        // and all headers are dropped.
        if (isAllEmpty()) {
            mainContainer.removeAllViews();
            adapter.clearHeaders();
            adapter.notifyDataSetChanged();
            getLayoutInflater().inflate(com.vallenix.android.kuaiji.R.layout.favourite_episodes_empty, mainContainer);
        }
        titleBar.setRightAreaVisibility(true);
        // Edit is disabled while there is nothing to select.
        if (isAllEmpty()) {
            titleBar.getRightTextBtn().setEnabled(false);
        } else {
            titleBar.getRightTextBtn().setEnabled(true);
        }
    }

    @Override
    protected final void onWaitClick() {
        LectureRouter.toWaitEpisodes(this, true);
    }

    @Override
    public final int getCourseId() {
        return 0;
    }

    @Override
    public final ReceiverBuilder getReceiverFilter() {
        // Adds the disfavor action so that handleIntent is told when an episode is unfavourited.
        return super.getReceiverFilter().addAction("disfavor", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Searches the current-live list first, then the live-wait list on wait-only pages, then
        // the replays, and stops at the first match. A missing episode_id reads as 0.
        if ("disfavor".equals(intent.getAction())) {
            int episodeId = intent.getIntExtra("episode_id", 0);
            Episode episode = findEpisode(currLiveEpisodes, episodeId);
            if (episode != null) {
                currLiveEpisodes.remove(episode);
                currLiveAdapter.removeItem(episode);
                // If live episodes remain, the section just redraws. If this was the last one and
                // every list is empty, the page switches to its empty state; otherwise only the
                // now-empty live section header is removed.
                if (currLiveEpisodes.size() > 0) {
                    currLiveAdapter.notifyDataSetChanged();
                } else if (isAllEmpty()) {
                    refreshView();
                } else {
                    adapter.removeHeader(currLiveView);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (waitOnly) {
                    episode = findEpisode(liveWaitEpisodes, episodeId);
                    if (episode != null) {
                        liveWaitEpisodes.remove(episode);
                        adapter.removeItem(episode);
                        if (liveWaitEpisodes.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshView();
                        }
                        return;
                    }
                }
                episode = findEpisode(replayEpisodes, episodeId);
                if (episode != null) {
                    replayEpisodes.remove(episode);
                    adapter.removeItem(episode);
                    adapter.notifyDataSetChanged();
                    // When the replays become empty, the tip header is dropped. Otherwise
                    // replayTotal is decremented and the tip text rebuilt, so a total of 12 shows
                    // 11 after one removal.
                    if (replayEpisodes.size() == 0) {
                        adapter.removeHeader(tipView);
                    } else {
                        replayTotal--;
                        String tip_str = getString(com.vallenix.android.kuaiji.R.string
                                .episode_replay_tip, replayTotal);
                        ((ProfileItem)tipView.findViewById(com.vallenix.android.kuaiji.R.id
                                .episode_list_number)).setName(tip_str);
                    }
                    if (isAllEmpty()) {
                        refreshView();
                    }
                }
            }
        }
    }

    /**
     * Leaves edit mode by removing the selection fragment and nulling it, so the next edit click
     * builds a new one; it then calls resetLists and refreshView. It is reached only while
     * editing, after the edit click has set fragmentManager2 and selectFragment.
     */
    final void showLiveWaitList() {
        editing = false;
        downloadContainer.setVisibility(View.GONE);
        FragmentTransaction trans = fragmentManager2.beginTransaction();
        trans.remove(selectFragment);
        trans.commitAllowingStateLoss();
        selectFragment = null;
        resetLists();
        refreshView();
    }

    @Override
    public void onBackPressed() {
        if (editing) {
            showLiveWaitList();
        } else {
            super.onBackPressed();
        }
    }
}
