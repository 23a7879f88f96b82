/*
 * Holds the root ConstraintLayout of the video_live_guide_gestrue layout with its two ImageViews
 * and one RoundCornerButton, all found by id. inflate loads the layout and passes it to bind,
 * which checks the three children in order and either builds the object or throws, naming the
 * first missing id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class VideoLiveGuideGestrueBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView guideBrightness;
    @NonNull
    public final RoundCornerButton guideNext;
    @NonNull
    public final ImageView guideVolume;

    public VideoLiveGuideGestrueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guideBrightness, @NonNull RoundCornerButton guideNext, @NonNull ImageView guideVolume) {
        this.rootView = rootView;
        this.guideBrightness = guideBrightness;
        this.guideNext = guideNext;
        this.guideVolume = guideVolume;
    }

    @NonNull
    public static VideoLiveGuideGestrueBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the throw below can report which view was
        // missing; for instance, a missing guide_next leaves R.id.guide_next in id.
        int id = R.id.guide_brightness;
        ImageView guideBrightness = view.findViewById(id);
        if (guideBrightness != null) {
            id = R.id.guide_next;
            RoundCornerButton guideNext = view.findViewById(id);
            if (guideNext != null) {
                id = R.id.guide_volume;
                ImageView guideVolume = view.findViewById(id);
                if (guideVolume != null) {
                    // The cast requires the root of the bound view to be a ConstraintLayout.
                    return new VideoLiveGuideGestrueBinding((ConstraintLayout) view, guideBrightness, guideNext, guideVolume);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoLiveGuideGestrueBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoLiveGuideGestrueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached even when attaching is asked for, so a non-null
        // viewGroup is required whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.video_live_guide_gestrue, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
