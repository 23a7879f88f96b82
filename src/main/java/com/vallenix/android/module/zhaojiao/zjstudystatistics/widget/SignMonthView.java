/*
 * Draws one month page of a sign-in calendar at a fixed 240dp height. draw finds each cell's
 * top-left corner, marks the day as signed if it is in signDays, and hands that flag to onDrawText
 * as isSel. onDrawText picks a text paint from the signed, scheme, today and current-month states.
 * It then draws today's badge with "今", a plain day number or a sign icon, and may add the "已打卡"
 * or "考试日" caption below. signDays, signedToday and deadLine are set from outside, and none of
 * their setters redraws the view. The two icon bitmaps are decoded on first use, shared by all
 * cells, and recycled on detach.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class SignMonthView extends MonthView {
    /**
     * Used only by onDrawScheme, which sets its colour and alpha on every call. The alpha then
     * fades the scheme icon bitmap.
     */
    public Paint signPaint = new Paint();//画笔
    /**
     * Shared by the today circle in onDrawSelected and the small captions in onDrawText, so each
     * user sets its colour and, for captions, its text size again.
     */
    public Paint dayPaint = new Paint();//画笔
    /**
     * Compared with Calendar.equals. setSignDays only appends, so duplicates and days from earlier
     * calls stay.
     */
    public List<Calendar> signDays = new ArrayList<>(); // 点亮的日期
    /**
     * Only setSignedToday sets this, and nothing resets it.
     */
    public boolean signedToday;
    public int monthHeight;
    public int signIconMargin;
    public int todayCircleRadius;
    //缓存
    public Bitmap signBitmap;
    public Bitmap todayBitmap;
    /**
     * May be null; calendar.equals(null) is false then, so no exam-day caption is drawn.
     */
    public Calendar deadLine;

    public SignMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        monthHeight = DensityUtils.dp2px(240f);
        signIconMargin = DensityUtils.dp2px(3f);
        DensityUtils.dp2px(2f);
        todayCircleRadius = DensityUtils.dp2px(14f);
        signPaint.setAntiAlias(true);
        signPaint.setStyle(Paint.Style.FILL);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setColor(Color.RED);
        dayPaint.setAntiAlias(true);
    }

    // 点击日期不做处理
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height that super measured is replaced below by the fixed monthHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division: 720 / 6 gives 120, and any remainder is left unused at the bottom.
        p = monthHeight / z;
        int resultHeight = View.MeasureSpec.makeMeasureSpec(monthHeight, View.MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, resultHeight);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (signBitmap != null && !signBitmap.isRecycled()) {
            signBitmap.recycle();
        }
        if (todayBitmap != null && !todayBitmap.isRecycled()) {
            todayBitmap.recycle();
        }
    }

    @Override
    public void onPreviewHook() {
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas, Calendar calendar, int row, int column, int index) {
        // Column steps of q, offset by the calendar padding, and row steps of p give the cell's
        // top-left corner.
        int x = column * q + a.getCalendarPadding();
        int y = row * p;
        onLoopStart(x, y);
        // contains() relies on Calendar.equals. isSign is passed as onDrawText's isSel, so "selected" there
        // means signed.
        boolean isSign = signDays.contains(calendar);
        // This override calls only onLoopStart and onDrawText, so onDrawSelected and onDrawScheme
        // are not reached from here.
        onDrawText(canvas, calendar, x, y, calendar.hasScheme(), isSign);
    }

    @Override
    public void onLoopStart(int x, int y) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Today gets a filled orange circle of todayCircleRadius in the cell centre. Any other day
        // gets the sign icon centred in the cell. Both return true.
        if (calendar.isCurrentDay()) {
            // draw circle background
            int cx = x + q / 2;
            int cy = y + p / 2;
            dayPaint.setColor(0xFFFE6845);
            canvas.drawCircle(cx, cy, todayCircleRadius, dayPaint);
        } else {
            if (signBitmap == null || signBitmap.isRecycled()) {
                signBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjsty_icon_sign);
            }
            canvas.drawBitmap(signBitmap,
                    x + q / 2 - signBitmap.getWidth() / 2,
                    y + p / 2 - signBitmap.getHeight() / 2, i);
        }
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isSelected(calendar);
        boolean isThisMonth = calendar.isCurrentMonth();
        // A transparent paint gives the icon zero alpha, so selected days draw no visible scheme
        // icon.
        if (isSelected) {
            signPaint.setColor(Color.TRANSPARENT);
        } else {
            signPaint.setColor(calendar.getSchemeColor());
        }
        if (!isThisMonth && !isSelected) {
            // Set after setColor, which would otherwise replace it: 51 of 255 fades icons for days
            // outside the current month to about 20 percent.
            signPaint.setAlpha(51);
        }
        // The icon is centred half a font height plus signIconMargin below the cell centre, so it
        // sits under the day number.
        int fontHeight = paintFontHeight(l);

        if (signBitmap == null || signBitmap.isRecycled()) {
            signBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjsty_icon_sign);
        }
        canvas.drawBitmap(signBitmap,
                x + q / 2f - signBitmap.getWidth() / 2,
                y + p / 2 + fontHeight / 2 + signIconMargin - signBitmap.getHeight() / 2, signPaint);

    }

    public static int paintFontHeight(Paint paint) {
        return fontHeight(paint.getFontMetrics());
    }

    public static int fontHeight(Paint.FontMetrics fm) {
        // Rounded up so a fractional line height is never cut short.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSel) {
        // cx is relative to the cell and is added to x when drawing; cy is already absolute.
        int cx = q / 2;
        int cy = y + p / 2;

        // hasScheme：点亮； isSel：已打卡
        //画数字-中心点
        Paint dayTextPaint;
        if (isSel) {
            dayTextPaint = k;
        } else {
            if (hasScheme) {
                if (calendar.isCurrentDay()) {
                    // 点亮的、今天
                    dayTextPaint = l;
                } else if (calendar.isCurrentMonth()) {
                    // 点亮的、本月
                    dayTextPaint = j;
                } else {
                    // 点亮的、非本月
                    dayTextPaint = c;
                }
            } else {
                if (calendar.isCurrentDay()) {
                    // 没有点亮的、今天
                    dayTextPaint = l;
                } else if (calendar.isCurrentMonth()) {
                    // 没有点亮的、本月
                    dayTextPaint = b;
                } else {
                    // 没有点亮的、非本月
                    dayTextPaint = c;
                }
            }
        }
        Paint.FontMetrics metrics = dayTextPaint.getFontMetrics();
        // Offset from the centre to the baseline so the text is centred vertically. Ascent -30 and
        // descent 8 give 38/2 - 8 = 11 px below centre.
        float textY = (metrics.descent - metrics.ascent) / 2 - metrics.descent;
        int dayCy = cy + (int) textY;
        // Reset on every cell because the paint is shared and may carry fake bold from elsewhere.
        dayTextPaint.setFakeBoldText(false);
        // 考试日文字
        dayPaint.setTextSize(DensityUtils.sp2px(11f));
        int contentWidth = (int) dayPaint.measureText("考试日");
        Paint.FontMetrics metrics1 = dayPaint.getFontMetrics();
        float textY1 = (metrics1.descent - metrics1.ascent) / 2 - metrics1.descent;
        // Branch order matters. Today always shows the badge. Unsigned days show their number
        // unless isPreMonth. Signed days show the icon. An unsigned previous-month day draws
        // nothing.
        if (calendar.isCurrentDay()) {
            // draw today background
            dayPaint.setColor(0xFFFE6845);
            if (todayBitmap == null || todayBitmap.isRecycled()) {
                todayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjsty_icon_sign_today);
            }
            canvas.drawBitmap(todayBitmap,
                    x + q / 2 - todayBitmap.getWidth() / 2,
                    y + p / 2 - todayBitmap.getHeight() / 2, i);
            // dayText
            canvas.drawText("今", x + cx, dayCy, k);
        } else if (!isSel && !calendar.isPreMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + cx, dayCy, dayTextPaint);
        } else if (isSel) {
            if (signBitmap == null || signBitmap.isRecycled()) {
                signBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjsty_icon_sign);
            }
            canvas.drawBitmap(signBitmap,
                    x + q / 2 - signBitmap.getWidth() / 2,
                    y + p / 2 - signBitmap.getHeight() / 2, i);
        }

        // The sign caption needs today, signedToday, and today not being the deadline, because the
        // exam-day caption takes the same slot. Its colour is the orange set at the start of
        // today's branch.
        if (calendar.isCurrentDay() && signedToday && !calendar.equals(deadLine)) {
            canvas.drawText("已打卡", x + q / 2 - contentWidth / 2, (int) (y + p / 2 + todayCircleRadius + DensityUtils.dp2px(11f) / 2 + textY1 + DensityUtils.dp2px(5f)), dayPaint);
        }
        if (calendar.equals(deadLine)) {
            // Under today it sits below the circle plus 5dp. Under a signed day it sits below the
            // icon plus 3dp, and signBitmap is already decoded by the signed branch above.
            // Otherwise it sits 7dp below the centre plus 3dp.
            int contHeight = (int) (calendar.isCurrentDay() ? (y + p / 2 + todayCircleRadius + DensityUtils.dp2px(11f) / 2 + textY1 + DensityUtils.dp2px(5f)) : isSel ? y + p / 2 + signBitmap.getHeight() / 2 + DensityUtils.dp2px(11f) / 2 + textY1 + DensityUtils.dp2px(3f) : y + p / 2 + DensityUtils.dp2px(14f) / 2 + DensityUtils.dp2px(11f) / 2 + textY1 + DensityUtils.dp2px(3f));
            dayPaint.setColor(0xFFFE6440);
            canvas.drawText("考试日", x + q / 2 - contentWidth / 2, contHeight, dayPaint);
        }
    }

    public void setCalendarDeadLine(Calendar deadLine) {
        this.deadLine = deadLine;
    }

    /**
     * A null or empty list is ignored. The days are appended, and the view is not redrawn here.
     */
    public void setSignDays(List<Calendar> signDays) {
        if (signDays == null || signDays.size() <= 0) {
            return;
        }
        this.signDays.addAll(signDays);
    }

    public void setSignedToday() {
        this.signedToday = true;
    }

}
