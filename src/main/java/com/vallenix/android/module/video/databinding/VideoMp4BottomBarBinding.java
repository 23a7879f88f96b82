/*
 * Binds the views of the mp4 player's bottom bar layout to typed, final fields. inflate builds the
 * layout, adds it to the parent if asked, and hands the root to bind. bind looks up each required
 * view in a fixed order and builds the binding only when all eight are found. The first missing id
 * stops the lookups and is reported by resource name in a NullPointerException. The root itself
 * must be a ConstraintLayout, or the cast fails.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of video_mp4_bottom_bar: play/pause, the progress, times, speed, quality and full screen.
 */
public final class VideoMp4BottomBarBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView playStatus;
    @NonNull
    public final View progressArea;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView currentTime;
    @NonNull
    public final TextView totalTime;
    @NonNull
    public final TextView speed;
    @NonNull
    public final TextView quality;
    @NonNull
    public final ImageView fullscreenButton;

    public VideoMp4BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playStatus, @NonNull View progressArea, @NonNull SeekBar seekBar, @NonNull TextView currentTime, @NonNull TextView totalTime, @NonNull TextView speed, @NonNull TextView quality, @NonNull ImageView fullscreenButton) {
        this.rootView = rootView;
        this.playStatus = playStatus;
        this.progressArea = progressArea;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.speed = speed;
        this.quality = quality;
        this.fullscreenButton = fullscreenButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMp4BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout's own root, not the
        // parent. When attachToParent is true the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.video_mp4_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMp4BottomBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view. E.g. with no
        // seek_bar in the layout, the lookups stop there and the message names seek_bar.
        int id;
        missingId: {
            id = R.id.play_status;
            ImageView playStatus = rootView.findViewById(id);
            if (playStatus == null) {
                break missingId;
            }

            id = R.id.progress_area;
            View progressArea = rootView.findViewById(id);
            if (progressArea == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.current_time;
            TextView currentTime = rootView.findViewById(id);
            if (currentTime == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = rootView.findViewById(id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.speed;
            TextView speed = rootView.findViewById(id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.quality;
            TextView quality = rootView.findViewById(id);
            if (quality == null) {
                break missingId;
            }

            id = R.id.fullscreen_button;
            ImageView fullscreenButton = rootView.findViewById(id);
            if (fullscreenButton == null) {
                break missingId;
            }

            return new VideoMp4BottomBarBinding((ConstraintLayout) rootView, playStatus, progressArea, seekBar, currentTime, totalTime, speed, quality, fullscreenButton);
        }
        // Reached only by a break; getResourceName gives the full package:type/name form of the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
