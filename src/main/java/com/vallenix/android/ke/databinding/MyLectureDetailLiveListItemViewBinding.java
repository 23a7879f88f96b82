/*
 * Gives one live-episode row's six child views as final fields on a LinearLayout root: title,
 * time, avatar, teacher name, action and an EpisodeStatusView. inflate builds the row and defers
 * to bind. bind finds each child in order and either returns a complete binding or throws, naming
 * the first missing id. Users of the binding reach the views through these fields and getRoot.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.EpisodeStatusView;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_live_list_item_view: a live episode with its time, teacher, action and watch state.
 */
public final class MyLectureDetailLiveListItemViewBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView action;
    /**
     * The layout's episode_status element must be an EpisodeStatusView, or a subclass of it, for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final EpisodeStatusView episodeStatus;

    public MyLectureDetailLiveListItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView avatar, @NonNull TextView teacherName, @NonNull TextView action, @NonNull EpisodeStatusView episodeStatus) {
        this.rootView = rootView;
        this.title = title;
        this.time = time;
        this.avatar = avatar;
        this.teacherName = teacherName;
        this.action = action;
        this.episodeStatus = episodeStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailLiveListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent is only consulted for layout params. Attaching happens below and then
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.my_lecture_detail_live_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailLiveListItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The six lookups run title, time, avatar, teacher_name, action, episode_status. Each
            // sets id first so the failure path knows which view is missing.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.teacher_name;
            TextView teacherName = rootView.findViewById(id);
            if (teacherName == null) {
                break missingId;
            }

            id = R.id.action;
            TextView action = rootView.findViewById(id);
            if (action == null) {
                break missingId;
            }

            id = R.id.episode_status;
            // findViewById is generic, so the result is cast to EpisodeStatusView on assignment. A
            // view of another type under this id throws ClassCastException here rather than
            // reaching the null check.
            EpisodeStatusView episodeStatus = rootView.findViewById(id);
            if (episodeStatus == null) {
                break missingId;
            }

            // Every child has been found; the root must be a LinearLayout for this cast.
            return new MyLectureDetailLiveListItemViewBinding((LinearLayout) rootView, title, time, avatar, teacherName, action, episodeStatus);
        }
        // Example: a layout lacking teacher_name passes title, time and avatar, breaks at
        // teacher_name and throws with that name. action and episode_status are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
