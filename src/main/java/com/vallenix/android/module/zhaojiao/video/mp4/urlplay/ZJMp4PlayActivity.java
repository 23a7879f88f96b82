/*
 * Full-screen player for a single video given by URL. start packs the URL, title, share info and
 * current course prefix into the intent. The activity then builds its bars and a
 * ZJMp4PlayerPresenter from those extras, and it keeps the side bar hidden whenever the controls
 * toggle.
 */
package com.vallenix.android.module.zhaojiao.video.mp4.urlplay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.video.play.page.mp4.Mp4BottomBar;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;
import com.vallenix.android.module.video.play.page.mp4.Mp4TopBar;
import com.vallenix.android.module.zhaojiao.video.mp4.Mp4ActivityZ;

import java.util.List;

import unnamed.KeCourseSetManager;
import unnamed.PlayerOptions;
import unnamed.RequestTag;

public class ZJMp4PlayActivity extends Mp4ActivityZ {

    public static void start(FbActivity activity, String url, String title, ShareInfo info) {
        Intent intent = new Intent(activity, ZJMp4PlayActivity.class);
        intent.putExtra("video_url", url);
        intent.putExtra("video_name", title);
        intent.putExtra("share_info", info);
        // Requires a current course, because getCourse() is dereferenced without a check.
        intent.putExtra("keCourse", KeCourseSetManager.getInstance().getCourse().getPrefix());
        // Launched for a result under request code 100; the presenter's setWatchedResult supplies
        // the watched seconds and percentage.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void startPlayer() {
        // An empty Episode is enough because the presenter takes its source from the intent's URL.
        playEpisode(new Episode(), null);
    }

    @Override
    public Mp4BottomBar createBottomBar(Context context) {
        return new ZJMp4BottomBarView(context);
    }

    @Override
    public Mp4TopBar createTopBar(Context context) {
        // Without an intent, the share button gets no info and does nothing, and the title stays
        // empty.
        ShareInfo info = null;
        String name = "";
        if (getIntent() != null) {
            info = (ShareInfo) getIntent().getSerializableExtra("share_info");
            name = getIntent().getStringExtra("video_name");
        }
        return new ZJMp4OfflineTopBarView(context, info, name);
    }

    @Override
    public Mp4PlayerPresenter createPresenter(FbActivity activity,
                                              RequestTag requestTag,
                                              final Mp4PlayerPresenter.Callback callback,
                                              final Mp4PlayerPresenter.Player playerListener,
                                              PlayerOptions playerOptions,
                                              Episode episode,
                                              List<MediaMeta> mediaMetaList) {
        // The URL comes from the extra set by start.
        return new ZJMp4PlayerPresenter(activity, requestTag, callback, playerListener, playerOptions, episode, mediaMetaList, getIntent().getStringExtra("video_url"));
    }

    @Override
    public void onControlsShown(boolean shown) {
        super.onControlsShown(shown);
        // Set after super so the side bar stays hidden however the base class toggles it.
        sideBar.setVisibility(View.GONE);
    }



}
