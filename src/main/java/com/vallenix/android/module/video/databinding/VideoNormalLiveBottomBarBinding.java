/*
 * Binds the live-stream bottom bar layout: a ConstraintLayout root with switch icons, keynote page
 * texts, a live-state icon, a time text, an episode entry and a shadow view. inflate produces the
 * unattached tree and hands it to bind. bind resolves each child by id in declaration order and
 * throws a NullPointerException naming the first missing id, so a returned binding has all fields
 * set.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoNormalLiveBottomBarBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView fullScreenSwitch;

    @NonNull
    public final TextView keynotePageIndex;

    @NonNull
    public final TextView keynotePageNum;

    @NonNull
    public final ImageView liveState;

    @NonNull
    public final ImageView orientationSwitch;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView videoSwitch;

    @NonNull
    public final TextView episodeTreeEntry;

    @NonNull
    public final View shadowBg;

    /**
     * Parameter order matches field order, and bind passes the views in this same order.
     */
    public VideoNormalLiveBottomBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fullScreenSwitch, @NonNull TextView keynotePageIndex,
            @NonNull TextView keynotePageNum, @NonNull ImageView liveState,
            @NonNull ImageView orientationSwitch, @NonNull TextView time,
            @NonNull ImageView videoSwitch, @NonNull TextView episodeTreeEntry,
            @NonNull View shadowBg) {
        this.rootView = rootView;
        this.fullScreenSwitch = fullScreenSwitch;
        this.keynotePageIndex = keynotePageIndex;
        this.keynotePageNum = keynotePageNum;
        this.liveState = liveState;
        this.orientationSwitch = orientationSwitch;
        this.time = time;
        this.videoSwitch = videoSwitch;
        this.episodeTreeEntry = episodeTreeEntry;
        this.shadowBg = shadowBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoNormalLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoNormalLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, using the parent only for layout params. The flag below adds the
        // view, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.video_normal_live_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoNormalLiveBottomBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Several ids here, such as bottom_bar_full_screen_switch, episode_tree_entry and
            // shadow_bg, are also looked up by the replay bar binding. Each lookup searches only
            // this bar's own tree, so the shared ids resolve to this bar's views.
            id = R.id.bottom_bar_full_screen_switch;
            ImageView fullScreenSwitch = rootView.findViewById(id);
            if (fullScreenSwitch == null) {
                break missingId;
            }

            id = R.id.bottom_bar_keynote_page_index;
            TextView keynotePageIndex = rootView.findViewById(id);
            if (keynotePageIndex == null) {
                break missingId;
            }

            id = R.id.bottom_bar_keynote_page_num;
            TextView keynotePageNum = rootView.findViewById(id);
            if (keynotePageNum == null) {
                break missingId;
            }

            id = R.id.bottom_bar_live_state;
            ImageView liveState = rootView.findViewById(id);
            if (liveState == null) {
                break missingId;
            }

            id = R.id.bottom_bar_orientation_switch;
            ImageView orientationSwitch = rootView.findViewById(id);
            if (orientationSwitch == null) {
                break missingId;
            }

            id = R.id.bottom_bar_time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.bottom_bar_video_switch;
            ImageView videoSwitch = rootView.findViewById(id);
            if (videoSwitch == null) {
                break missingId;
            }

            id = R.id.episode_tree_entry;
            TextView episodeTreeEntry = rootView.findViewById(id);
            if (episodeTreeEntry == null) {
                break missingId;
            }

            id = R.id.shadow_bg;
            View shadowBg = rootView.findViewById(id);
            if (shadowBg == null) {
                break missingId;
            }

            return new VideoNormalLiveBottomBarBinding((ConstraintLayout) rootView, fullScreenSwitch,
                    keynotePageIndex, keynotePageNum, liveState, orientationSwitch, time, videoSwitch,
                    episodeTreeEntry, shadowBg);
        }
        // For example, a layout lacking bottom_bar_time but holding the five views looked up
        // before it breaks with id set to R.id.bottom_bar_time. The message then ends in
        // id/bottom_bar_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
