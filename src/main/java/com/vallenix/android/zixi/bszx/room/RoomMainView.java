/*
 * Builds the study room's main page and keeps it in step with a RoomPresenter. The lesson title
 * and a stage line are redrawn from the presenter's LiveData while the owner's lifecycle is
 * active.
 */
package com.vallenix.android.zixi.bszx.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.zixi.bszx.R;

/**
 * The study room's main page: the lesson and the stage the room is at.
 */
public class RoomMainView {

    private final View pageView;

    public RoomMainView(Context context, LifecycleOwner owner, RoomPresenter presenter) {
        // Inflated with no parent, so the caller must add getPageView() to a container.
        pageView = LayoutInflater.from(context).inflate(R.layout.bszx_room_main, null, false);
        TextView lessonView = pageView.findViewById(R.id.bszx_room_lesson_title);
        TextView stateView = pageView.findViewById(R.id.bszx_room_state);
        presenter.lessonData.observe(owner, lesson -> lessonView.setText(lesson == null ? "" : lesson.getTitle()));
        // A null state, before the first lesson arrives, falls through to the study text, as STUDY
        // does.
        presenter.stateLiveData.observe(owner, state -> stateView.setText(
                state == RoomPresenter.RoomState.RECITE ? R.string.bszx_room_state_recite
                        : state == RoomPresenter.RoomState.FINISHED ? R.string.bszx_room_state_finished
                        : R.string.bszx_room_state_study));
    }

    public View getPageView() {
        return pageView;
    }
}
