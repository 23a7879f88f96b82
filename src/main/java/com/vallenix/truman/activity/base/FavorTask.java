/*
 * Adds the episode to favorites using the lecture, episode and source ids. On success it sets the
 * activity's favorite flag, shows a toast, switches the portrait and landscape icons to their
 * selected images and logs an analytics event.
 */
package com.vallenix.truman.activity.base;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.FavorEpisodeApi;

final class FavorTask extends FavorEpisodeApi
{
    private VideoActivity activity;

    FavorTask(VideoActivity activity, int lectureId, int episodeId, int sourceId)
    {
        super(lectureId, episodeId, sourceId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object o)
    {
        super.onSuccess((Boolean) o);
        // Set before the icons are picked. The click listeners in initBrightnessControls read this
        // flag to choose between FavorTask and DisfavorTask on the next tap.
        activity.isFavorite = true;
        DensityUtils.toast(R.string.episode_favor_ok);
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
        Analytics.getInstance().onEvent(getContext(), "fb_video_collect");
    }
}
