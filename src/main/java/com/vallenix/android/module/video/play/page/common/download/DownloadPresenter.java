package com.vallenix.android.module.video.play.page.common.download;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.table.EpisodeDownloadBean;

import unnamed.EpisodeDownloadDao;
import unnamed.TopBarPresenter;

/**
 * The download state of the episode a replay page plays, from the local download table, for
 * the page's download switch.
 */
public class DownloadPresenter {

    public final FbActivity activity;
    public final TopBarPresenter topBar;
    public final String kePrefix;
    public final Episode episode;

    public DownloadPresenter(FbActivity activity, TopBarPresenter topBar, String kePrefix, Episode episode) {
        this.activity = activity;
        this.topBar = topBar;
        this.kePrefix = kePrefix;
        this.episode = episode;
    }

    /** The episode's row state (EpisodeDownloadBean.STATUS_*), STATUS_IDLE when it was never downloaded. */
    public int getDownloadState(String kePrefix, long episodeId) {
        EpisodeDownloadBean bean = EpisodeDownloadDao.queryById(
                EpisodeDownloadDao.getDao(EpisodeDownloadBean.class), (int) episodeId);
        return bean == null ? EpisodeDownloadBean.STATUS_IDLE : bean.getStatus();
    }

    /** "已下载" when done, "下载中" while it runs or waits, "下载" otherwise. */
    public static String stateText(int state) {
        switch (state) {
            case EpisodeDownloadBean.STATUS_END:
                return "已下载";
            case EpisodeDownloadBean.STATUS_START:
            case EpisodeDownloadBean.STATUS_WAIT:
                return "下载中";
            default:
                return "下载";
        }
    }
}
