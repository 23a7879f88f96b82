package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar over the pages of a question set, with the page number over its thumb. The host sets
 * {@link #pageWidth} and the bar's max once it is laid out; moving the thumb reports the page.
 */
public class PageSeekBar extends RelativeLayout {

    public interface OnPageChangeListener {
        void onPageChange(int page);
    }

    public final SeekBar seekBar;
    private final TextView pageView;
    /** The width of the track, known once the bar is laid out. */
    public int trackWidth;
    /** Where the track starts, from the bar's left. */
    public int trackLeft;
    /** The track's width per page. */
    public float pageWidth;
    private OnPageChangeListener listener;

    public PageSeekBar(Context context) {
        this(context, null);
    }

    public PageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new TextView(context);
        addView(pageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(seekBar, params);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showPage(progress);
                if (fromUser && listener != null) {
                    listener.onPageChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackWidth = w - getPaddingLeft() - getPaddingRight()
                - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to the page, sliding it there when animate is set; the listener is not told. */
    public void setCurrentPage(int page, boolean animate) {
        seekBar.setProgress(page, animate);
        showPage(page);
    }

    private void showPage(int page) {
        pageView.setText(String.valueOf(page + 1));
        pageView.setTranslationX(trackLeft + seekBar.getPaddingLeft() + page * pageWidth);
    }
}
