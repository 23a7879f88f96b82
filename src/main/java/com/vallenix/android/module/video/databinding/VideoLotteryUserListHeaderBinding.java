/*
 * Binds the video_lottery_user_list_header layout, whose root ConstraintLayout holds three
 * TextViews with the ids times, user_count and user_list_title. Either inflate overload loads the
 * layout and passes it to bind, and bind can also be used on a view inflated elsewhere. Each
 * lookup must succeed before the next one runs, and the first missing id is reported in a
 * NullPointerException.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.ViewBinding2;

public final class VideoLotteryUserListHeaderBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView times;
    @NonNull
    public final TextView userCount;
    @NonNull
    public final TextView userListTitle;

    public VideoLotteryUserListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView times, @NonNull TextView userCount, @NonNull TextView userListTitle) {
        this.rootView = rootView;
        this.times = times;
        this.userCount = userCount;
        this.userListTitle = userListTitle;
    }

    @NonNull
    public static VideoLotteryUserListHeaderBinding bind(@NonNull View view) {
        // The shared id variable records the lookup in progress, so when times is found but
        // user_count is not, the throw reports user_count.
        int id = R.id.times;
        TextView times = view.findViewById(id);
        if (times != null) {
            id = R.id.user_count;
            TextView userCount = view.findViewById(id);
            if (userCount != null) {
                id = R.id.user_list_title;
                TextView userListTitle = view.findViewById(id);
                if (userListTitle != null) {
                    // All three views were found; the cast needs the root to be a
                    // ConstraintLayout.
                    return new VideoLotteryUserListHeaderBinding((ConstraintLayout) view, times, userCount, userListTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoLotteryUserListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoLotteryUserListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // after inflation.
        View view = layoutInflater.inflate(R.layout.video_lottery_user_list_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
