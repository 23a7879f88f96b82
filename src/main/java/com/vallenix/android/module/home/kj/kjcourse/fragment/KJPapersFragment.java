/*
 * Adds two helpers to the papers list. One turns its pull-to-refresh container on or off, and the
 * other reports the on-screen y position of the list's content.
 */
package com.vallenix.android.module.home.kj.kjcourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ti.paperlist.list.PapersFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KJPapersFragment extends PapersFragment {

    public PtrFrameLayout pullRefresh;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.createView(inflater, container, savedInstanceState);
        // Looked up after the parent inflates the view, so it stays null until createView has run.
        pullRefresh = v.findViewById(R.id.pull_refresh_container);
        return v;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // A refresh in progress keeps the container enabled even when disabling is asked for.
        boolean actualEnable = enabled || pullRefresh.isRefreshing();
        pullRefresh.setEnabled(actualEnable);
    }

    public int getContentOffsetY() {
        // Returns the window y of the first ConstraintLayout child among the attached children, or
        // 0 when none is found.
        int offsetY = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof ConstraintLayout) {
                int[] locations = new int[2];
                recyclerView.getChildAt(i).getLocationInWindow(locations);
                offsetY = locations[1];
                break;
            }
        }
        return offsetY;
    }
}
