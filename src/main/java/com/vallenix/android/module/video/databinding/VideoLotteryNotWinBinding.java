/*
 * Wraps the video_lottery_not_win layout, whose root is itself a TextView with no children to look
 * up. bind only checks the view for null and casts it, and inflate loads the layout before calling
 * bind.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryNotWinBinding implements ViewBinding2 {
    @NonNull
    public final TextView rootView;

    public VideoLotteryNotWinBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VideoLotteryNotWinBinding bind(@NonNull View view) {
        // The null check takes the place of child lookups: a null view throws with the message
        // rootView, and a root that is not a TextView fails the cast.
        if (view != null) {
            return new VideoLotteryNotWinBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VideoLotteryNotWinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoLotteryNotWinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is applied after inflation through addView, which needs a non-null
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.video_lottery_not_win, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
