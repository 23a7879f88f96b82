/*
 * Row view for one lecture in a list of all lectures. It inflates its layout, injects the child
 * views, and offers two helpers that colour a run of characters in the sale-count and count-down
 * texts with one shared span. Static tables map lecture status codes 0 to 3 to colour, progress
 * drawable and status text resources. The three teacher slots are also gathered into index-ordered
 * arrays.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class LectureAllItemView extends FbLinearLayout
{
    public LectureAllItemView(Context context)
    {
        super(context);
        // One span instance, built from the lecture_count_down_time colour, is reused by both span
        // helpers.
        countDownSpan = new ForegroundColorSpan(getResources().getColor(R.color.lecture_count_down_time));
        showing = true;
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutinflater, AttributeSet attributeset)
    {
        super.init(context, layoutinflater, attributeset);
        layoutinflater.inflate(R.layout.adapter_lecture_all_item, this, true);
        Injector.inject(this, this);
    }

    /**
     * Rebuilds the text from the view's current plain string, so any earlier span is dropped, then
     * colours j characters starting at i. For text of length 8 with i = 5 and j = 3, the last
     * three characters are coloured, and an i + j beyond the length makes setSpan throw
     * IndexOutOfBoundsException. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at
     * either edge does not take the colour.
     */
    public void setLectureSaleCountSpanColor(int i, int j)
    {
        saleCountText = new SpannableStringBuilder(lectureSaleCountView.getText().toString());
        saleCountText.setSpan(countDownSpan, i, i + j, 33);
        lectureSaleCountView.setText(saleCountText);
    }

    /**
     * Same steps as the sale-count helper, applied to lectureCountDownTimeView; the builder stays
     * in countDownText until the next call.
     */
    public void setLectureCountDownTimeSpanColor(int i, int j)
    {
        countDownText = new SpannableStringBuilder(lectureCountDownTimeView.getText().toString());
        countDownText.setSpan(countDownSpan, i, i + j, 33);
        lectureCountDownTimeView.setText(countDownText);
    }

    /**
     * Each table is keyed by status code 0 to 3 and filled once in the static block below.
     */
    private static HashMap<Integer, Integer> statusColors;
    private static HashMap<Integer, Integer> progressDrawables;
    private static HashMap<Integer, Integer> statusTexts;
    @ViewId(R.id.lectureEpisodeCount)
    public TextView episodeCountView;
    private SpannableStringBuilder saleCountText;
    private SpannableStringBuilder countDownText;
    @ViewId(R.id.lectureCountDownTime)
    public TextView lectureCountDownTimeView;
    @ViewId(R.id.lectureSaleCount)
    public TextView lectureSaleCountView;
    @ViewId(R.id.lectureSaleStatusEnd)
    public ViewGroup lectureSaleEndView;
    @ViewId(R.id.lectureSaleStatusNormal)
    public ViewGroup lectureSaleNormalView;
    @ViewId(R.id.lecturePriceEnd)
    public TextView priceEndView;
    @ViewId(R.id.lecturePrice)
    public TextView priceView;
    @ViewId(R.id.lectureStatus)
    public TextView statusView;
    @ViewId(R.id.teacher1)
    private ViewGroup teacher1;
    @ViewId(R.id.teacher2)
    private ViewGroup teacher2;
    @ViewId(R.id.teacher3)
    private ViewGroup teacher3;
    @ViewId(R.id.teacher_avatar1)
    private ImageView teacherAvatar1;
    @ViewId(R.id.teacher_avatar2)
    private ImageView teacherAvatar2;
    @ViewId(R.id.teacher_avatar3)
    private ImageView teacherAvatar3;
    @ViewId(R.id.teacher_name1)
    private TextView teacherName1;
    @ViewId(R.id.teacher_name2)
    private TextView teacherName2;
    @ViewId(R.id.teacher_name3)
    private TextView teacherName3;
    @ViewId(R.id.lecture_detail_time)
    public TextView timeView;
    @ViewId(R.id.lectureTitle)
    public TextView titleView;
    /**
     * Each array holds the values its three fields have when the instance initializers run, right
     * after the superclass constructor returns; assigning a field later does not change the array.
     */
    public ViewGroup teacherGroups[] = {
        teacher1, teacher2, teacher3
    };
    public ImageView avatars[] = {
        teacherAvatar1, teacherAvatar2, teacherAvatar3
    };
    public TextView names[] = {
        teacherName1, teacherName2, teacherName3
    };
    private ForegroundColorSpan countDownSpan;
    public boolean showing;

    /**
     * Codes 2 and 3 share the finished colour and the yellow progress drawable and differ only in
     * their text, finished versus expired.
     */
    static 
    {
        statusColors = new HashMap<Integer, Integer>();
        progressDrawables = new HashMap<Integer, Integer>();
        statusTexts = new HashMap<Integer, Integer>();
        statusColors.put(Integer.valueOf(0), Integer.valueOf(R.color.my_lecture_not_ready));
        statusColors.put(Integer.valueOf(1), Integer.valueOf(R.color.my_lecture_playing));
        statusColors.put(Integer.valueOf(2), Integer.valueOf(R.color.my_lecture_finished));
        statusColors.put(Integer.valueOf(3), Integer.valueOf(R.color.my_lecture_finished));
        progressDrawables.put(Integer.valueOf(0), Integer.valueOf(R.drawable.progress_bar_blue));
        progressDrawables.put(Integer.valueOf(1), Integer.valueOf(R.drawable.progress_bar_green));
        progressDrawables.put(Integer.valueOf(2), Integer.valueOf(R.drawable.progress_bar_yellow));
        progressDrawables.put(Integer.valueOf(3), Integer.valueOf(R.drawable.progress_bar_yellow));
        statusTexts.put(Integer.valueOf(0), Integer.valueOf(R.string.lecture_status_not_ready));
        statusTexts.put(Integer.valueOf(1), Integer.valueOf(R.string.lecture_status_playing));
        statusTexts.put(Integer.valueOf(2), Integer.valueOf(R.string.lecture_status_finished));
        statusTexts.put(Integer.valueOf(3), Integer.valueOf(R.string.lecture_status_expired));
    }

}
