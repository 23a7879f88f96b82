/*
 * Binds the video_lottery_user_item layout: a root LinearLayout and two TextViews found by the ids
 * user_lottery and user_name. inflate loads the layout and calls bind, which looks up user_lottery
 * first and user_name second, and throws naming the first id that is not found.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryUserItemBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView userLottery;
    @NonNull
    public final TextView userName;

    public VideoLotteryUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView userLottery, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userLottery = userLottery;
        this.userName = userName;
    }

    @NonNull
    public static VideoLotteryUserItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that after a failure it still names the missing
        // view; if only user_name is absent, the message names user_name.
        int id = R.id.user_lottery;
        TextView userLottery = view.findViewById(id);
        if (userLottery != null) {
            id = R.id.user_name;
            TextView userName = view.findViewById(id);
            if (userName != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new VideoLotteryUserItemBinding((LinearLayout) view, userLottery, userName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoLotteryUserItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoLotteryUserItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; when attaching is
        // requested, it happens through addView.
        View view = layoutInflater.inflate(R.layout.video_lottery_user_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
