/*
 * Binds the replay bottom bar layout. It adds playback controls (play button, tick seek bar,
 * progress texts, speed text) and keynote paging views to the switches, episode entry and shadow
 * also used by the live bar. inflate builds the unattached tree and passes it to bind. bind
 * resolves each child by id in constructor-parameter order and returns only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import com.vallenix.android.module.video.view.seek_bar.TickSeekBar;

import unnamed.ViewBinding2;

public final class VideoNormalReplayBottomBarBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group helper: visibility set on it is applied to the views it references,
     * so the keynote controls can be shown or hidden together through this one field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group keynoteGroup;

    @NonNull
    public final ImageView keynoteNextPage;

    @NonNull
    public final TextView keynotePageCurrentIndex;

    @NonNull
    public final TextView keynotePageTotalNumber;

    @NonNull
    public final ImageView keynotePrevPage;

    @NonNull
    public final ImageView fullScreenSwitch;

    @NonNull
    public final TextView leftProgressText;

    @NonNull
    public final ImageView orientationSwitch;

    @NonNull
    public final ImageView play;

    @NonNull
    public final TextView rightProgressText;

    @NonNull
    public final TickSeekBar seekBar;

    @NonNull
    public final TextView speed;

    @NonNull
    public final ImageView videoSwitch;

    @NonNull
    public final TextView episodeTreeEntry;

    @NonNull
    public final View shadowBg;

    /**
     * The keynote views are declared first as fields but come after episodeTreeEntry here. bind
     * calls this constructor positionally, so the same-typed ImageView and TextView arguments must
     * stay aligned, or views would be bound to the wrong fields without any compile error.
     */
    public VideoNormalReplayBottomBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fullScreenSwitch, @NonNull TextView leftProgressText,
            @NonNull ImageView orientationSwitch, @NonNull ImageView play,
            @NonNull TextView rightProgressText, @NonNull TickSeekBar seekBar,
            @NonNull TextView speed, @NonNull ImageView videoSwitch,
            @NonNull TextView episodeTreeEntry,
            @NonNull androidx.constraintlayout.widget.Group keynoteGroup,
            @NonNull ImageView keynoteNextPage, @NonNull TextView keynotePageCurrentIndex,
            @NonNull TextView keynotePageTotalNumber, @NonNull ImageView keynotePrevPage,
            @NonNull View shadowBg) {
        this.rootView = rootView;
        this.keynoteGroup = keynoteGroup;
        this.keynoteNextPage = keynoteNextPage;
        this.keynotePageCurrentIndex = keynotePageCurrentIndex;
        this.keynotePageTotalNumber = keynotePageTotalNumber;
        this.keynotePrevPage = keynotePrevPage;
        this.fullScreenSwitch = fullScreenSwitch;
        this.leftProgressText = leftProgressText;
        this.orientationSwitch = orientationSwitch;
        this.play = play;
        this.rightProgressText = rightProgressText;
        this.seekBar = seekBar;
        this.speed = speed;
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
    public static VideoNormalReplayBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoNormalReplayBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root, not the parent.
        // The flag below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.video_normal_replay_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoNormalReplayBottomBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order rather than field order. A missing
            // keynote view is therefore reported only after every playback control has been found.
            id = R.id.bottom_bar_full_screen_switch;
            ImageView fullScreenSwitch = rootView.findViewById(id);
            if (fullScreenSwitch == null) {
                break missingId;
            }

            id = R.id.bottom_bar_left_progress_text;
            TextView leftProgressText = rootView.findViewById(id);
            if (leftProgressText == null) {
                break missingId;
            }

            id = R.id.bottom_bar_orientation_switch;
            ImageView orientationSwitch = rootView.findViewById(id);
            if (orientationSwitch == null) {
                break missingId;
            }

            id = R.id.bottom_bar_play;
            ImageView play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.bottom_bar_right_progress_text;
            TextView rightProgressText = rootView.findViewById(id);
            if (rightProgressText == null) {
                break missingId;
            }

            id = R.id.bottom_bar_seek_bar;
            TickSeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.bottom_bar_speed;
            TextView speed = rootView.findViewById(id);
            if (speed == null) {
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

            id = R.id.keynote_group;
            // A view of another class at this id fails the assignment with a ClassCastException
            // rather than taking the missing-view path.
            androidx.constraintlayout.widget.Group keynoteGroup = rootView.findViewById(id);
            if (keynoteGroup == null) {
                break missingId;
            }

            id = R.id.keynote_next_page;
            ImageView keynoteNextPage = rootView.findViewById(id);
            if (keynoteNextPage == null) {
                break missingId;
            }

            id = R.id.keynote_page_current_index;
            TextView keynotePageCurrentIndex = rootView.findViewById(id);
            if (keynotePageCurrentIndex == null) {
                break missingId;
            }

            id = R.id.keynote_page_total_number;
            TextView keynotePageTotalNumber = rootView.findViewById(id);
            if (keynotePageTotalNumber == null) {
                break missingId;
            }

            id = R.id.keynote_prev_page;
            ImageView keynotePrevPage = rootView.findViewById(id);
            if (keynotePrevPage == null) {
                break missingId;
            }

            id = R.id.shadow_bg;
            View shadowBg = rootView.findViewById(id);
            if (shadowBg == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast to ConstraintLayout once
            // more for the first argument, so the layout's root must be of that type.
            return new VideoNormalReplayBottomBarBinding((ConstraintLayout) rootView,
                    fullScreenSwitch, leftProgressText, orientationSwitch, play, rightProgressText,
                    seekBar, speed, videoSwitch, episodeTreeEntry, keynoteGroup,
                    keynoteNextPage, keynotePageCurrentIndex, keynotePageTotalNumber,
                    keynotePrevPage, shadowBg);
        }
        // For example, if keynote_prev_page is missing, the thirteen lookups before it succeed and
        // id is R.id.keynote_prev_page. The message then ends in id/keynote_prev_page.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
