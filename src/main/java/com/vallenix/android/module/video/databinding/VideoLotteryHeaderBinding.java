/*
 * Binds the video_lottery_header layout, whose root ConstraintLayout must contain a ViewStub with
 * id lottery_result. inflate loads the layout and calls bind, which either finds the stub or
 * throws, naming its id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryHeaderBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ViewStub lotteryResult;

    public VideoLotteryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub lotteryResult) {
        this.rootView = rootView;
        this.lotteryResult = lotteryResult;
    }

    @NonNull
    public static VideoLotteryHeaderBinding bind(@NonNull View view) {
        ViewStub lotteryResult = view.findViewById(R.id.lottery_result);
        if (lotteryResult != null) {
            return new VideoLotteryHeaderBinding((ConstraintLayout) view, lotteryResult);
        }
        // With a single lookup, the id is named directly in the message instead of through a
        // reused variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lottery_result)));
    }

    @NonNull
    public static VideoLotteryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoLotteryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup is needed whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.video_lottery_header, viewGroup, false);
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
