/*
 * A list row that inflates the lecture detail layout into itself, binds its annotated child views
 * by id, and fills them from a Lecture: the title, a formatted start-to-end time range and a
 * bracketed episode count. The consult button is handed out so the owner can attach its own click
 * handling.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;

import unnamed.TimeRangeFormatter;

/**
 * 封装adapter_lecture_detail布局
 */
public class LectureDetailView extends FbLinearLayout {
    @ViewId(R.id.lecture_detail_title)
    private TextView titleView;
    @ViewId(R.id.lecture_detail_time)
    private TextView timeView;
    @ViewId(R.id.lecture_detail_episode_count)
    private TextView episodeCountView;
    @ViewId(R.id.lecture_consult_btn)
    private Button consultButton;

    public LectureDetailView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Children are attached to this layout itself, and injection runs next so the annotated
        // fields can be found among the inflated children.
        inflater.inflate(R.layout.adapter_lecture_detail, this, true);
        Injector.inject(this, this);
    }

    public final void bindLecture(Lecture lecture) {
        titleView.setText(lecture.getTitle());
        timeView.setText(TimeRangeFormatter.formatRange(lecture.getStartTime(), lecture.getEndTime()));
        // The lecture's class hours are the format argument of the bracketed count string.
        episodeCountView.setText(getResources().getString(R.string.lecture_episodes_count_with_brackets,
                lecture.getClassHours()));
    }

    public Button getConsultButton() {
        return consultButton;
    }
}
