/*
 * Binds the mp4 player's top bar views (back, title and six icon buttons) to typed final fields.
 * bind checks the ids one by one, back first and more last. If every view exists it casts the root
 * to ConstraintLayout and returns the binding; otherwise it throws a NullPointerException naming
 * the first absent id. inflate does the same after inflating video_mp4_top_bar.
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

/**
 * Holds the views of video_mp4_top_bar: back, title, and the buttons of the mp4 player's top bar.
 */
public final class VideoMp4TopBarBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView miracast;
    @NonNull
    public final ImageView feedback;
    @NonNull
    public final ImageView download;
    @NonNull
    public final ImageView report;
    @NonNull
    public final ImageView favorite;
    @NonNull
    public final ImageView more;

    /**
     * Does no lookups or checks, so a caller that skips bind must pass real views itself.
     */
    public VideoMp4TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull ImageView miracast, @NonNull ImageView feedback, @NonNull ImageView download, @NonNull ImageView report, @NonNull ImageView favorite, @NonNull ImageView more) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.miracast = miracast;
        this.feedback = feedback;
        this.download = download;
        this.report = report;
        this.favorite = favorite;
        this.more = more;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMp4TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand only when asked, so bind always gets
        // the layout's root. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.video_mp4_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMp4TopBarBinding bind(@NonNull View rootView) {
        // Each step sets id before findViewById, which searches the root and its descendants. A
        // view with a matching id anywhere under the root counts as found.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.miracast;
            ImageView miracast = rootView.findViewById(id);
            if (miracast == null) {
                break missingId;
            }

            id = R.id.feedback;
            ImageView feedback = rootView.findViewById(id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.download;
            ImageView download = rootView.findViewById(id);
            if (download == null) {
                break missingId;
            }

            id = R.id.report;
            ImageView report = rootView.findViewById(id);
            if (report == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            // Built only when all eight lookups succeeded.
            return new VideoMp4TopBarBinding((ConstraintLayout) rootView, back, title, miracast, feedback, download, report, favorite, more);
        }
        // Reached only through break missingId, with id still holding the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
