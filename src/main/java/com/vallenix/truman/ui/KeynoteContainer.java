package com.vallenix.truman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the keynote and its strokes at the keynote's own proportions: as large as fits in the
 * space it is given, once the keynote's width and height are known.
 */
public class KeynoteContainer extends FrameLayout {

    private int keynoteWidth;
    private int keynoteHeight;

    public KeynoteContainer(Context context) {
        super(context);
    }

    public KeynoteContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeynoteWH(int width, int height) {
        keynoteWidth = width;
        keynoteHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (keynoteWidth > 0 && keynoteHeight > 0 && width > 0 && height > 0) {
            // The side that runs out first decides the scale.
            if ((long) width * keynoteHeight > (long) height * keynoteWidth) {
                width = (int) ((long) height * keynoteWidth / keynoteHeight);
            } else {
                height = (int) ((long) width * keynoteHeight / keynoteWidth);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
