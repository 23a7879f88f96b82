package com.vallenix.android.module.video.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of video_mp4_activity: the page's container, the video area with its surface,
 * the bars over it, the side area, the extra bar, the seek preview and the slide indicator.
 */
public final class VideoMp4ActivityBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ViewGroup videoArea;
    @NonNull
    public final SurfaceView videoSurface;
    @NonNull
    public final ViewGroup barsContainer;
    @NonNull
    public final ViewGroup topBarContainer;
    @NonNull
    public final ViewGroup bottomBarContainer;
    @NonNull
    public final ViewGroup extraBar;
    @NonNull
    public final ViewGroup sideArea;
    @NonNull
    public final TextView seekPreview;
    @NonNull
    public final TextView slideIndicator;

    private VideoMp4ActivityBinding(View root) {
        container = (ConstraintLayout) root;
        videoArea = root.findViewById(R.id.video_area);
        videoSurface = root.findViewById(R.id.video_surface);
        barsContainer = root.findViewById(R.id.bars_container);
        topBarContainer = root.findViewById(R.id.video_top_bar_container);
        bottomBarContainer = root.findViewById(R.id.video_bottom_bar_container);
        extraBar = root.findViewById(R.id.video_extra_bar);
        sideArea = root.findViewById(R.id.video_side_bar);
        seekPreview = root.findViewById(R.id.video_seek_preview);
        slideIndicator = root.findViewById(R.id.video_slide_indicator);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return container;
    }

    /** The binding of the layout's root view, as the activity set it. */
    @NonNull
    public static VideoMp4ActivityBinding bind(@NonNull View root) {
        return new VideoMp4ActivityBinding(root);
    }
}
