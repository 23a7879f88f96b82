/*
 * Lets a view in a CoordinatorLayout react to AppBarLayout movement by checking where the home
 * list sits in the window. Each change looks up ViewTopDst and viewHomeContent in the
 * coordinator's parent, so both ids must exist there.
 */
package com.vallenix.android.zjmaterial.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.zjmaterial.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * @Desc AppBarLayout 联动列表RecycleView
 */
public class ZJMaterialHomeListBehavior extends CoordinatorLayout.Behavior<View> {


    /**
     * Reused on every change to hold the list's window x and y.
     */
    public int[] location = new int[2];

    /**
     * This two-argument constructor lets the behavior be named in a layout file.
     */
    public ZJMaterialHomeListBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ViewGroup homeParent = (ViewGroup) parent.getParent();
        View viewTopDst = homeParent.findViewById(R.id.ViewTopDst);
        View viewHomeContent = homeParent.findViewById(R.id.viewHomeContent);
        viewHomeContent.getLocationInWindow(location);
        // Example: with a 150 px top bar, a list top at 120 px shows the bar with the first
        // background; at 300 px the bar hides.
        if (location[1] <= viewTopDst.getHeight()) {
            viewTopDst.setVisibility(View.VISIBLE);
            viewHomeContent.setBackgroundResource(R.drawable.zjmaterial_rec_f5f7fa);
        } else {
            viewTopDst.setVisibility(View.INVISIBLE);
            viewHomeContent.setBackgroundResource(R.drawable.zjmaterial_rec_f5f7fa_15);
        }
        return true;
    }
}
