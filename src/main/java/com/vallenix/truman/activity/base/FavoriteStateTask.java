/*
 * Asks for the episode's extra info and copies its in-favorites state onto the activity, then
 * shows the matching portrait and landscape favorite icons. A failure is only handed to
 * Logger.handleApiError and leaves the flag and icons unchanged.
 */
package com.vallenix.truman.activity.base;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.EpisodeExtractInfo;

import unnamed.ApiError;
import unnamed.EpisodeExtractInfoApi;
import unnamed.Logger;

final class FavoriteStateTask extends EpisodeExtractInfoApi
{
    private VideoActivity activity;

    FavoriteStateTask(VideoActivity activity, int lectureId, int episodeId)
    {
        super(lectureId, episodeId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object object)
    {
        EpisodeExtractInfo extractInfo = (EpisodeExtractInfo) object;
        // A null result changes neither isFavorite nor the icons.
        if (extractInfo != null)
        {
            if (extractInfo.isInFavorites())
                activity.isFavorite = true;
            else
                activity.isFavorite = false;
            if (!activity.isFavorite)
            {
                activity.portFavoriteSwitch.setImageResource(R.drawable.video_rotate_favorite_circle);
                activity.landFavoriteSwitch.setImageResource(R.drawable.video_rotate_favorite);
            }
            else
            {
                activity.portFavoriteSwitch.setImageResource(R.drawable.video_rotate_favorite_circle_ok);
                activity.landFavoriteSwitch.setImageResource(R.drawable.video_rotate_favorite_ok);
            }
        }
    }

    @Override
    protected final void onFailed(ApiError error)
    {
        super.onFailed(error);
        Logger.handleApiError(getContext(), error);
    }
}
