/*
 * Draws a horizontal line in three pieces: a left segment, a center image and a right segment. The
 * caller places the center image by setting the left segment's width.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;

public class DialogTopLine extends FbLinearLayout {

    private View leftLine;
    private ImageView centerLine;
    private int centerLineWidth;

    public DialogTopLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialogTopLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTopLine(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_dialog_top_line, this, true);
        leftLine = findViewById(R.id.image_line_left);
        centerLine = (ImageView) findViewById(R.id.image_line_center);
        findViewById(R.id.image_line_right);//rightLine
        // The center image's width is read once here, from its background's intrinsic width, and
        // reused by setLineWidth.
        centerLineWidth = centerLine.getBackground().getIntrinsicWidth();
    }

    public final int getLineHeight() {
        return ReportDimens.topLineHeight - centerLine.getBackground().getIntrinsicHeight();
    }

    public final void setLineWidth(int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftLine.getLayoutParams();
        // Half the center image is subtracted so its middle lands at width; for example, width 200
        // with a 30-wide center gives a 185-wide left segment. The cast requires LinearLayout
        // layout params on the left segment.
        layoutParams.width = width - centerLineWidth / 2;
        leftLine.setLayoutParams(layoutParams);
    }
}
