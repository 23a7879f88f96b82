/*
 * Wraps the video_lottery_win_coupon layout as its root ConstraintLayout alone, with no child
 * views looked up by id. inflate loads the layout and calls bind, which only checks and casts the
 * root.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryWinCouponBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    public VideoLotteryWinCouponBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VideoLotteryWinCouponBinding bind(@NonNull View view) {
        // A null view throws with the message rootView, while a root that is not a
        // ConstraintLayout fails the cast instead.
        if (view != null) {
            return new VideoLotteryWinCouponBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VideoLotteryWinCouponBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoLotteryWinCouponBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, then added to viewGroup only on request, which needs viewGroup to be
        // non-null.
        View view = layoutInflater.inflate(R.layout.video_lottery_win_coupon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
