/*
 * Timer created by LectureDetailBottomView.bind while a lecture's sale has not yet started. Each
 * tick may refresh the sale-start countdown in the bottom tip. When it finishes, it enables
 * purchase and shows both tips, filling them from the Lecture captured at construction. It then
 * hands over to the view's countdown to sale stop through startTopCountDown.
 */
package com.vallenix.truman.ui.adapter;

import android.os.CountDownTimer;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;

import unnamed.TimeUtils;

/* Counts down to the start of the sale, then switches the view to the on-sale state. */
final class LectureDetailBottomView$1 extends CountDownTimer
{

    LectureDetailBottomView$1(LectureDetailBottomView lecturedetailbottomview, long l, long l1, long l2, Lecture lecture1)
    {
        // Runs for l milliseconds with a fixed 1000 ms tick; bind passes the time to sale start
        // plus 2 as l, and the bare time to sale start as l2.
        super(l, 1000L);
        bottomView = lecturedetailbottomview;
        saleStartDelay = l2;
        lecture = lecture1;
    }

    @Override
    public final void onTick(long l)
    {
        // saleStartDelay is fixed at construction, so either every tick rewrites the tip or none
        // does; at or above 0x5265c00 the long-format text that bind wrote stays.
        if(saleStartDelay < 0x5265c00L)
        {
            String s = TimeUtils.formatShortDuration(l);
            bottomView.setTipBottomViewText(R.string.lecture_sale_time, s);
            // Colours s.length() characters from index 4 of the formatted text, which matches s
            // only where the lecture_sale_time string places it at that offset.
            bottomView.setTipBottomSpanColor(4, s.length());
        }
    }

    @Override
    public final void onFinish()
    {
        bottomView.buyBtn.setEnabled(true);
        bottomView.setBuyButton(R.string.lecture_buy, R.drawable.btn_round_yellow, com.easemob.helpdeskdemo.R.color.text_white, R.color.yellow_default);
        bottomView.twoTips.setVisibility(0);
        bottomView.oneTip.setVisibility(8);
        // hasTwoTips must be true before the text and span setters below, because they choose
        // tipBottomView over singleTipBottomView by this flag.
        bottomView.hasTwoTips = true;
        if(lecture.getStudentLimit() > 0)
        {
            // Seats left: a limit of 50 with 38 students gives "12"; a limit of 0 or less shows
            // the paid count instead. Both counts come from the Lecture passed to bind, not from
            // fresh data.
            String s = String.valueOf(lecture.getStudentLimit() - lecture.getStudentCount());
            bottomView.setTipBottomViewText(R.string.lecture_student_remaining, s);
            bottomView.setTipBottomSpanColor(2, s.length());
        } else
        {
            String s = String.valueOf(lecture.getStudentCount());
            bottomView.setTipBottomViewText(R.string.lecture_paid_count, s);
            bottomView.setTipBottomSpanColor(2, s.length());
        }
        // Unlike bind, which picks the format by size, this always uses the long format for the
        // time left until sale stop.
        long abs = Math.abs(lecture.getStopSaleTime() - System.currentTimeMillis());
        String s = TimeUtils.formatLongDuration(abs);
        bottomView.tipTopView.setText(bottomView.getResources().getString(R.string.lecture_detail_timeout, new Object[] {
            s
        }));
        bottomView.setTipTopSpanColor(4, s.length());
        // Replaces the view's countDownTimer field, which points at this timer until now, with a
        // countdown to sale stop.
        bottomView.startTopCountDown(abs, lecture);
    }

    private LectureDetailBottomView bottomView;
    private long saleStartDelay;
    private Lecture lecture;
}
