/*
 * Displays an episode's watch progress: bind turns the episode's watch record into either the
 * unwatched text or the rounded share watched.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.business.ke.data.BaseEpisode;
import com.vallenix.android.business.ke.data.Episode;

/** How much of an episode the user has watched: "未观看", or the share watched ("已看 40%"). */
public class EpisodeStatusView extends AppCompatTextView {

    public EpisodeStatusView(Context context) {
        super(context);
    }

    public EpisodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Episode episode) {
        BaseEpisode.EpisodeWatch watch = episode.getEpisodeWatch();
        // Unwatched is decided by length alone, so a length of 5 with a share of 0.004 takes the
        // else branch and shows 已看 0%.
        if (watch == null || watch.getWatchedLength() <= 0) {
            setText("未观看");
        } else {
            // A share of 0.404 gives 40.4, which rounds to 40; %% prints the percent sign.
            setText(String.format("已看 %d%%", Math.round(watch.getWatchedPercent() * 100)));
        }
    }
}
