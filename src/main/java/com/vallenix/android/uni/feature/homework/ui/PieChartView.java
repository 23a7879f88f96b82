/*
 * Draws the pie held by its public drawer across the view's full width and height each time the
 * view draws. Callers change the pie through that drawer field.
 */
package com.vallenix.android.uni.feature.homework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;
import unnamed.PieChartDrawer;

/** A view that shows its drawer's pie. */
public class PieChartView extends View {
    /**
     * Final, so the view always draws this one drawer; only the drawer's contents can change.
     */
    public final PieChartDrawer drawer = new PieChartDrawer();
    /** The space kept around the pie. */
    public float padding = DensityUtils.dp2px(10);

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas, getWidth(), getHeight());
    }
}
