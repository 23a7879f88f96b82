/*
 * A click handler for a teacher's past episode. It records an analytics event and then opens that
 * episode through the row's activity.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;

import com.vallenix.truman.data.TeacherEpisode;

import unnamed.Analytics;
import unnamed.LectureRouter;

public final class TeacherEpisodeView$1 implements android.view.View.OnClickListener {
    private TeacherEpisode episode;
    private TeacherEpisodeView view;

    public TeacherEpisodeView$1(TeacherEpisodeView itemView, TeacherEpisode episode) {
        this.view = itemView;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().onEvent(this.view.getContext(), "fb_lecture_history_browse_access");
        // The row stored at construction, not the clicked view, supplies both the context for the
        // event and the host activity.
        LectureRouter.openEpisode(this.view.activity, this.episode, false);
    }
}
