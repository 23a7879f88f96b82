/*
 * Wraps a view that must contain a LinearLayout with id video_center_loading, keeping both the
 * view and that layout. There is no inflate method here, so the caller must pass an already
 * inflated view to bind.
 */
package com.vallenix.android.module.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLoadingViewBinding implements ViewBinding2 {
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout videoCenterLoading;

    public VideoLoadingViewBinding(@NonNull View rootView, @NonNull LinearLayout videoCenterLoading) {
        this.rootView = rootView;
        this.videoCenterLoading = videoCenterLoading;
    }

    @NonNull
    public static VideoLoadingViewBinding bind(@NonNull View view) {
        LinearLayout videoCenterLoading = view.findViewById(R.id.video_center_loading);
        if (videoCenterLoading != null) {
            return new VideoLoadingViewBinding(view, videoCenterLoading);
        }
        // With only one lookup, the id is named directly here, and getResourceName gives its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.video_center_loading)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
