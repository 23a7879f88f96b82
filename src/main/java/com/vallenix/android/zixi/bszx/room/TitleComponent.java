/*
 * Builds the room's title bar into a given container and drives it from a RoomPresenter. The study
 * room's short title follows the lesson, and the recitation entry shows only while the stage is
 * RECITE. The caller decides what the back and recitation clicks do through the two Runnables it
 * passes.
 */
package com.vallenix.android.zixi.bszx.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.zixi.bszx.R;

/**
 * The study room's title bar: back, the study room's short title, and during the recitation the
 * way into the recitation room.
 */
public class TitleComponent {

    private final View titleView;

    public TitleComponent(LifecycleOwner owner, ViewGroup container, RoomPresenter presenter,
                          Runnable openStudyRoom, Runnable back) {
        Context context = container.getContext();
        // Inflated against the container so its layout params apply, then attached by the explicit
        // addView below.
        titleView = LayoutInflater.from(context).inflate(R.layout.bszx_room_title, container, false);
        container.addView(titleView);
        TextView textView = titleView.findViewById(R.id.bszx_room_title_text);
        View reciteView = titleView.findViewById(R.id.bszx_room_title_recite);
        titleView.findViewById(R.id.bszx_room_title_back).setOnClickListener(v -> back.run());
        reciteView.setOnClickListener(v -> openStudyRoom.run());
        presenter.lessonData.observe(owner, lesson -> textView.setText(
                lesson == null || lesson.getStudyRoom() == null ? "" : lesson.getStudyRoom().getShortTitle()));
        presenter.stateLiveData.observe(owner, state ->
                reciteView.setVisibility(state == RoomPresenter.RoomState.RECITE ? View.VISIBLE : View.GONE));
    }

    public void setBackgroundColor(int color) {
        titleView.setBackgroundColor(color);
    }
}
