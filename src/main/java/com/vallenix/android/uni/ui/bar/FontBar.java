package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The question menu's text size bar: a seek bar over the text sizes that the reader may choose, in
 * sp, from small to large. Moving the thumb reports the chosen size to the {@link Delegate}.
 */
public class FontBar extends LinearLayout {

    /** The sizes, in sp, that the bar's steps stand for. */
    static final int[] FONT_SIZES = {14, 16, 18, 20, 22};

    public interface Delegate {
        void onFontSizeChanged(int fontSize);
    }

    private final SeekBar seekBar;
    private Delegate delegate;

    public FontBar(Context context) {
        this(context, null);
    }

    public FontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(FONT_SIZES.length - 1);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && delegate != null) {
                    delegate.onFontSizeChanged(FONT_SIZES[progress]);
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

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Puts the thumb on the step nearest to that size. */
    public void setDefaultFontSize(int fontSize) {
        int nearest = 0;
        for (int i = 1; i < FONT_SIZES.length; i++) {
            if (Math.abs(FONT_SIZES[i] - fontSize) < Math.abs(FONT_SIZES[nearest] - fontSize)) {
                nearest = i;
            }
        }
        seekBar.setProgress(nearest);
    }
}
