/*
 * Discrete progress bar preset with the filled and empty capacity cell drawables, used for both
 * bars of a capacity row. Both IDs are set in initView and neither is zero, so CapacityPanel's
 * animation, which skips bars with a zero drawable ID, does not skip these bars.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.kuaiji.R;

public class CapacityProgress extends DiscreteProgressBar {

    public CapacityProgress(Context context) {
        super(context);
    }

    public CapacityProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setDrawableId(R.drawable.capacity_progress_item);
        setEmptyDrawableId(R.drawable.capacity_progress_item_empty);
    }
}
