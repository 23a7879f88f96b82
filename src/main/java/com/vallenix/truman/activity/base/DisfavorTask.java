/*
 * Removes an episode from favorites. On success it clears the activity's favorite flag, shows a
 * toast, switches both the portrait and landscape favorite icons to their unselected images and
 * logs an analytics event.
 */
package com.vallenix.truman.activity.base;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DisfavorEpisodeApi;

final class DisfavorTask extends DisfavorEpisodeApi
{
    private VideoActivity activity;

    DisfavorTask(VideoActivity activity, int episodeId)
    {
        super(episodeId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object o)
    {
        super.onSuccess((Boolean) o);
        // Cleared before the icons are picked. onDestroy reads this flag again and broadcasts a
        // disfavor intent when it is false.
        activity.isFavorite = false;
        DensityUtils.toast(R.string.episode_disfavor_ok);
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
        Analytics.getInstance().onEvent(getContext(), "fb_video_cancel_collect");
    }
}
