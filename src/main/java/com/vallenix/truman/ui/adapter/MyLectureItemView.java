/*
 * A row in the user's own lecture list. It inflates its layout and exposes public fields for the
 * owner to fill: up to three teacher slots, a title, a countdown time text, an episode count and a
 * status span. Static tables map a lecture status code to a colour resource and a label resource.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import java.util.HashMap;

/**
 * 封装我的课程列表item_view
 */
public class MyLectureItemView extends FbLinearLayout {
    /**
     * Status codes 0 to 3 are keys in both tables, so one code gives a matching colour and label:
     * for example, 2 gives my_lecture_finished and lecture_status_finished.
     */
    private static HashMap<Integer, Integer> statusColors = new HashMap<Integer, Integer>();
    private static HashMap<Integer, Integer> statusTexts = new HashMap<Integer, Integer>();

    static {
        statusColors.put(0, R.color.green_default);
        statusColors.put(1, com.easemob.helpdeskdemo.R.color.main_color);
        statusColors.put(2, R.color.my_lecture_finished);
        statusColors.put(3, R.color.download_progress_bg);
        statusTexts.put(0, R.string.lecture_status_not_ready);
        statusTexts.put(1, R.string.lecture_status_playing);
        statusTexts.put(2, R.string.lecture_status_finished);
        statusTexts.put(3, R.string.lecture_status_expired);
    }

    @ViewId(R.id.teacher1)
    private ViewGroup teacher1;
    @ViewId(R.id.teacher_avatar1)
    private ImageView teacherAvatar1;
    @ViewId(R.id.teacher_name1)
    private TextView teacherName1;

    @ViewId(R.id.teacher2)
    private ViewGroup teacher2;
    @ViewId(R.id.teacher_avatar2)
    private ImageView teacherAvatar2;
    @ViewId(R.id.teacher_name2)
    private TextView teacherName2;

    @ViewId(R.id.teacher3)
    private ViewGroup teacher3;
    @ViewId(R.id.teacher_avatar3)
    private ImageView teacherAvatar3;
    @ViewId(R.id.teacher_name3)
    private TextView teacherName3;

    /**
     * In all three arrays, index 0, 1 and 2 stand for teacher slots 1, 2 and 3, so one index
     * addresses a slot's container, avatar and name together.
     */
    public ViewGroup[] teacherLayouts = {teacher1, teacher2, teacher3};
    public ImageView[] teacherAvatars = {teacherAvatar1, teacherAvatar2, teacherAvatar3};
    public TextView[] teacherNames = {teacherName1, teacherName2, teacherName3};
    @ViewId(R.id.lectureTitle)
    public TextView titleView;
    @ViewId(R.id.lectureCountDownTime)
    public TextView lectureTime;
    /**
     * This span is not injected from the layout, so it stays null until the owner assigns it.
     */
    public ImageSpan statusSpan;
    @ViewId(R.id.lectureEpisodeCount)
    public TextView episodeCountView;

    public MyLectureItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.my_lecture_adapter_item, this, true);
        Injector.inject(this, this);
    }

}
