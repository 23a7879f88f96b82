package com.vallenix.android.zhaojiao.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ZJSmartRefreshLayout extends SmartRefreshLayout{

    public ZJSmartRefreshLayout(Context context) {
        super(context);
    }

    public ZJSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZJSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides L(). The branches are checked in order, so the first matching RefreshState wins,
     * and the last branch covers only states not listed above it.
     */
    @Override
    public void L() {

        if (G0 == RefreshState.TwoLevel) {
            // getMeasuredHeight() / 2 is integer division, e.g. a height of 1001 gives 500.
            if (u.getYVelocity() > -1000 && b > getMeasuredHeight() / 2) {
                ValueAnimator animator = p(getMeasuredHeight());
                // The result of p(...) can be null and is checked before use.
                if (animator != null){
                    animator.setDuration(e);
                }
            } else {
                if(n) {
                    E0.c();
                }
            }
        } else if (G0 == RefreshState.Loading || (D && b0 && b < 0 && d())) {
            if (b < -p0) {
                p(-p0);
            } else if (b > 0) {
                p(0);
            }
        } else if(G0 == RefreshState.Refreshing){
            if (b > n0) {
                p(n0);
            } else if (b < 0) {
                p(0);
            }
        } else if (G0 == RefreshState.PullDownToRefresh) {
            E0.b(RefreshState.PullDownCanceled);
        } else if (G0 == RefreshState.PullUpToLoad) {
            E0.b(RefreshState.PullUpCanceled);
        } else if (G0 == RefreshState.ReleaseToRefresh) {
            a0();
        } else if (G0 == RefreshState.ReleaseToLoad) {
            Z();
        } else if (G0 == RefreshState.ReleaseToTwoLevel) {
            E0.b(RefreshState.TwoLevelReleased);
        } else if (b != 0) {
            p(0);
        }
    }
}
