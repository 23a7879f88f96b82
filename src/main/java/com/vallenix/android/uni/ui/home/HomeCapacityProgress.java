/*
 * Discrete progress bar for the home capacity display; it keeps the base setup and swaps in its
 * own drawables for filled and empty items.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.kuaiji.R;

public class HomeCapacityProgress extends DiscreteProgressBar
{

    public HomeCapacityProgress(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HomeCapacityProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeCapacityProgress(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        // The base init runs first so that the two drawable ids below are applied after its setup.
        super.init(context, inflater, attrs);
        setDrawableId(R.drawable.home_capacity_progress_item);
        setEmptyDrawableId(R.drawable.home_capacity_progress_item_empty);
    }
}
