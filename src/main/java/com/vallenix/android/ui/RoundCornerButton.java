package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn on a solid, fully rounded background (the corner radius is half the
 * height). setSolidColor and setBgColor change the background color.
 */
public class RoundCornerButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setShape(GradientDrawable.RECTANGLE);
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        setSolidColor(color);
    }
}
