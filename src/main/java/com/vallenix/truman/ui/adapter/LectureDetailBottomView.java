/*
 * Bottom bar of a lecture detail screen: price, a buy button styled by purchase and sale status,
 * and either two tip lines or one, some of which count down live. bind is the entry point: it
 * styles the button, chooses the layout and starts at most one CountDownTimer, towards sale stop
 * for status 0 or sale start for status 2. The single countDownTimer field is shared with
 * startTopCountDown and LectureDetailBottomView$1, and each new timer cancels the one before it.
 * hasTwoTips decides which bottom TextView the tip setters write to, so it is set before they run.
 * Detaching cancels the timer, and reattaching runs bind again on the saved lecture.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;

import unnamed.Logger;
import unnamed.TimeUtils;

public class LectureDetailBottomView extends FbLinearLayout
{

    public LectureDetailBottomView(Context context)
    {
        super(context);
        // Shared span for all highlighted countdown and count text; hasTwoTips stays true until
        // bind decides the layout.
        countDownSpan = new ForegroundColorSpan(getColor2(R.color.lecture_count_down_time));
        hasTwoTips = true;
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutinflater, AttributeSet attributeset)
    {
        super.init(context, layoutinflater, attributeset);
        layoutinflater.inflate(R.layout.adapter_lecture_detail_bottom, this, true);
        Injector.inject(this, this);
    }

    public final void bind(Lecture lecture)
    {
        // Saved so onAttachedToWindow can bind again; clearing timerPaused keeps a fresh bind from
        // causing another rebind.
        boundLecture = lecture;
        timerPaused = false;
        priceView.setText(Logger.formatPrice(lecture.getPrice()));
        // Buying is enabled only for an unpaid lecture with sale status 0. Otherwise the button is
        // disabled and its label is checked in this order: paid, status 1, status -1, status 2,
        // then any other code.
        if(!lecture.isPaid() && lecture.getSaleStatus() == 0)
        {
            buyBtn.setEnabled(true);
            setBuyButton(R.string.lecture_buy, R.drawable.btn_round_orange, com.easemob.helpdeskdemo.R.color.text_white, R.color.orange_default);
        } else
        {
            buyBtn.setEnabled(false);
            if(lecture.isPaid())
            {
                setBuyButton(R.string.lecture_paid, R.drawable.btn_round_gary_white, R.color.orange_default, R.color.orange_default);
            } else if(1 == lecture.getSaleStatus())
            {
                setBuyButton(R.string.sale_status_end, R.drawable.btn_round_gary_white, com.easemob.helpdeskdemo.R.color.text_gray, R.color.orange_default);
            } else if(-1 == lecture.getSaleStatus())
            {
                setBuyButton(R.string.sale_status_expired, R.drawable.btn_round_gary_white, com.easemob.helpdeskdemo.R.color.text_gray, R.color.orange_default);
            } else if(2 == lecture.getSaleStatus())
            {
                setBuyButton(R.string.sale_status_prepared, R.drawable.btn_round_gray_white_dark, com.easemob.helpdeskdemo.R.color.text_white, R.color.orange_default);
            } else
            {
                setBuyButton(R.string.sale_status_unavailable, R.drawable.btn_round_semitransparent_yellow, R.color.text_white_semitransparent, R.color.yellow_default_semitransparent);
            }
        }
        // Status 0 uses both tips, and the top one counts down to sale stop.
        if(lecture.getSaleStatus() == 0)
        {
            twoTips.setVisibility(0);
            oneTip.setVisibility(8);
            hasTwoTips = true;
            // If the absolute difference to sale stop exceeds 0x5265c00, the long format of the
            // signed difference is shown, otherwise the short format of the absolute value; the
            // timer always gets the absolute value.
            long abs = Math.abs(lecture.getStopSaleTime() - System.currentTimeMillis());
            String s;
            if(abs > 0x5265c00L)
            {
                s = TimeUtils.formatLongDuration(lecture.getStopSaleTime() - System.currentTimeMillis());
            } else
            {
                s = TimeUtils.formatShortDuration(abs);
            }
            tipTopView.setText(getResources().getString(R.string.lecture_detail_timeout, new Object[] {
                s
            }));
            // Colours s from index 4 of the formatted lecture_detail_timeout text, the same offset
            // the timers use.
            setTipTopSpanColor(4, s.length());
            startTopCountDown(abs, lecture);
        } else
        {
            twoTips.setVisibility(8);
            oneTip.setVisibility(0);
            hasTwoTips = false;
            // No sale-stop countdown applies outside status 0; when a status 2 timer is needed it
            // is created below.
            if(countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
        // The bottom tip is written after hasTwoTips is set above, so it lands in the right view.
        // It shows seats left when on sale with a limit, the time until sale start for status 2,
        // and the paid count otherwise.
        if(lecture.getSaleStatus() == 0 && lecture.getStudentLimit() > 0)
        {
            String s = String.valueOf(lecture.getStudentLimit() - lecture.getStudentCount());
            setTipBottomViewText(R.string.lecture_student_remaining, s);
            setTipBottomSpanColor(2, s.length());
        } else if(2 == lecture.getSaleStatus())
        {
            // Milliseconds until sale start, formatted long or short by the same 0x5265c00
            // threshold as the top tip.
            long l = lecture.getStartSaleTime() - System.currentTimeMillis();
            String s;
            if(l > 0x5265c00L)
            {
                s = TimeUtils.formatLongDuration(l);
            } else
            {
                s = TimeUtils.formatShortDuration(l);
            }
            setTipBottomViewText(R.string.lecture_sale_time, s);
            setTipBottomSpanColor(4, s.length());
            long l1 = lecture.getStartSaleTime() - System.currentTimeMillis();
            if(countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The timer runs for l1 + 2 ms and ticks every second. For a sale start 5000 ms away
            // it runs 5002 ms, and l1 also goes in as the delay that decides whether ticks update
            // the text.
            countDownTimer = new LectureDetailBottomView$1(this, 1L + (1L + l1), 1000L, l1, lecture).start();
        } else
        {
            String s = String.valueOf(lecture.getStudentCount());
            setTipBottomViewText(R.string.lecture_paid_count, s);
            setTipBottomSpanColor(2, s.length());
        }
    }

    /**
     * All four arguments are resource ids: i is the label string, j the background drawable, k the
     * button text colour, and l the colour shared by the price and currency texts.
     */
    final void setBuyButton(int i, int j, int k, int l)
    {
        buyBtn.setText(i);
        buyBtn.setBackgroundResource(j);
        buyBtn.setTextColor(getColor2(k));
        priceView.setTextColor(getColor2(l));
        rmbView.setTextColor(getColor2(l));
    }

    private int getColor2(int i)
    {
        return getResources().getColor(i);
    }

    /**
     * Formats string resource i with s as its only argument and writes it to tipBottomView in the
     * two-tip layout, or to singleTipBottomView otherwise.
     */
    public void setTipBottomViewText(int i, String s)
    {
        if(hasTwoTips)
        {
            tipBottomView.setText(getResources().getString(i, new Object[] {
                s
            }));
        } else
        {
            singleTipBottomView.setText(getResources().getString(i, new Object[] {
                s
            }));
        }
        return;
    }

    /**
     * Rebuilds from the top tip's plain string, which drops earlier spans, and colours j
     * characters from index i with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE; an i + j past the text
     * length throws IndexOutOfBoundsException.
     */
    public void setTipTopSpanColor(int i, int j)
    {
        tipTopText = new SpannableStringBuilder(tipTopView.getText().toString());
        tipTopText.setSpan(countDownSpan, i, i + j, 33);
        tipTopView.setText(tipTopText);
    }

    /**
     * Reads and writes the same bottom view that setTipBottomViewText chose, so both must run
     * under the same hasTwoTips value; with i = 2 and a two-digit count, characters 2 and 3 are
     * coloured.
     */
    public void setTipBottomSpanColor(int i, int j)
    {
        SpannableStringBuilder spannablestringbuilder;
        if(hasTwoTips)
        {
            spannablestringbuilder = new SpannableStringBuilder(tipBottomView.getText().toString());
        } else
        {
            spannablestringbuilder = new SpannableStringBuilder(singleTipBottomView.getText().toString());
        }
        tipBottomText = spannablestringbuilder;
        tipBottomText.setSpan(countDownSpan, i, i + j, 33);
        if(hasTwoTips)
        {
            tipBottomView.setText(tipBottomText);
            return;
        } else
        {
            singleTipBottomView.setText(tipBottomText);
            return;
        }
    }

    /* Counts down to the end of the sale, then switches the view to the expired state. */
    public final void startTopCountDown(final long l, final Lecture lecture)
    {
        // Only one timer runs at a time: the previous one, whether it counts to sale start or to
        // sale stop, is cancelled first.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer runs for l + 2 ms with 1000 ms ticks; l is final so onTick can compare against
        // the starting value.
        countDownTimer = new CountDownTimer(1L + (l + 1L), 1000L) {

            @Override
            public final void onFinish()
            {
                // hasTwoTips is cleared before the text setters so they write to
                // singleTipBottomView.
                twoTips.setVisibility(8);
                oneTip.setVisibility(0);
                hasTwoTips = false;
                String s = String.valueOf(lecture.getStudentCount());
                setTipBottomViewText(R.string.lecture_paid_count, s);
                setTipBottomSpanColor(2, s.length());
                buyBtn.setEnabled(false);
                setBuyButton(R.string.sale_status_expired, R.drawable.btn_round_gary_white, com.easemob.helpdeskdemo.R.color.text_gray, R.color.yellow_default);
            }

            @Override
            public final void onTick(long l1)
            {
                // Only a countdown that started at or below 0x5265c00 updates on each tick; a
                // longer one keeps the long-format text set when it began.
                if(l <= 0x5265c00L)
                {
                    String s = TimeUtils.formatShortDuration(l1);
                    tipTopView.setText(getResources().getString(R.string.lecture_detail_timeout, new Object[] {
                        s
                    }));
                    setTipTopSpanColor(4, s.length());
                }
            }

        };
        countDownTimer.start();
    }

    /**
     * Exposes the package-private button as a plain View.
     */
    public View getBuyBtn()
    {
        return buyBtn;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // timerPaused is set only when a timer was running, so a view with no active countdown is
        // not rebound on reattach.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
            timerPaused = true;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Rebinding recomputes every time from the current clock instead of resuming the cancelled
        // timer.
        if(timerPaused && boundLecture != null)
        {
            bind(boundLecture);
        }
    }

    private SpannableStringBuilder tipTopText;

    /**
     * Package-private, like oneTip, twoTips, tipTopView, tipBottomView and rmbView, so
     * LectureDetailBottomView$1 can change it directly.
     */
    @ViewId(R.id.lecture_detail_buy)
    TextView buyBtn;

    private SpannableStringBuilder tipBottomText;

    private CountDownTimer countDownTimer;

    private Lecture boundLecture;

    private boolean timerPaused;

    @ViewId(R.id.one_tip)
    ViewGroup oneTip;

    @ViewId(R.id.lecture_detail_price)
    private TextView priceView;

    @ViewId(R.id.lecture_detail_rmb)
    TextView rmbView;

    @ViewId(R.id.lecture_detail_tip_bottom_single)
    private TextView singleTipBottomView;

    @ViewId(R.id.lecture_detail_tip_bottom)
    TextView tipBottomView;

    @ViewId(R.id.lecture_detail_tip_top)
    TextView tipTopView;

    @ViewId(R.id.two_tips)
    ViewGroup twoTips;

    private ForegroundColorSpan countDownSpan;
    /**
     * Package-private because LectureDetailBottomView$1 also sets it; true means twoTips is
     * showing and tipBottomView receives the bottom text.
     */
    boolean hasTwoTips;
}
