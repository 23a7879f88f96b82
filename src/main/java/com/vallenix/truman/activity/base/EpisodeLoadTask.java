/*
 * Loads the episode record and stores it on the activity. A null result, a result without a
 * ticket, or a failed call posts message 12, which shows the init-fail dialog. A usable episode
 * goes through onEpisodeReady to message 11.
 */
package com.vallenix.truman.activity.base;

import com.vallenix.truman.data.Episode;

import unnamed.ApiError;
import unnamed.EpisodeApi;

final class EpisodeLoadTask extends EpisodeApi
{
    private VideoActivity activity;

    EpisodeLoadTask(VideoActivity activity, int type, int episodeId, String from)
    {
        super(type, episodeId, from);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object obj)
    {
        Episode episode = (Episode) obj;
        super.onSuccess(episode);
        activity.episode = episode;

        if (activity.episode == null || activity.episode.getTicket() == null)
        {
            activity.uiHandler.sendEmptyMessage(12);
        }
        else
        {
            activity.onEpisodeReady();
        }
    }

    @Override
    protected final void onFailed(ApiError error)
    {
        super.onFailed(error);
        activity.uiHandler.sendEmptyMessage(12);
    }
}
