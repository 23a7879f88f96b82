/*
 * A discrete progress bar that keeps the base bar's setup and then picks star drawables for the
 * filled and empty steps; SubjectItemView feeds it a keypoint's capacity.
 */
package com.vallenix.android.module.home.zj.zjhome.keypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.kuaiji.R;

public class HomeCapacityProgress extends DiscreteProgressBar {


    public HomeCapacityProgress(Context context) {
        super(context);
    }

    public HomeCapacityProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCapacityProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Set after super.init so the base setup has run before the star images are chosen.
        setDrawableId(R.drawable.zjbarrier_icon_star_3);
        setEmptyDrawableId(R.drawable.zjbarrier_icon_star_3_empty);
    }
}
