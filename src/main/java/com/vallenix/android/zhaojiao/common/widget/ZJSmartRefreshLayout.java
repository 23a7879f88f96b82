/*
 * SmartRefreshLayout subclass that replaces overSpinner, the step that decides where the header or
 * footer offset mSpinner settles and which RefreshState comes next. It checks the current state
 * and then does one of two things. It may animate mSpinner back inside the range that state
 * allows. Or it may move to the next state through mKernel, setStateRefreshing or setStateLoading.
 */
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
     * Overrides overSpinner(). The branches are checked in order, so the first matching RefreshState wins,
     * and the last branch covers only states not listed above it.
     */
    @Override
    public void overSpinner() {

        if (mState == RefreshState.TwoLevel) {
            // Example: with a measured height of 1000, mSpinner at 600 and a velocity of −500, the
            // spinner animates to 1000. A velocity of −1500, or mSpinner at 400, takes the else
            // branch instead.
            if (mVelocityTracker.getYVelocity() > -1000 && mSpinner > getMeasuredHeight() / 2) {
                ValueAnimator animator = animSpinner(getMeasuredHeight());
                // The result of animSpinner(...) can be null and is checked before use.
                if (animator != null){
                    animator.setDuration(mFloorDuration);
                }
            } else {
                if(mIsBeingDragged) {
                    // When no drag is in progress, the two-level state is left as it is.
                    mKernel.finishTwoLevel();
                }
            }
        } else if (mState == RefreshState.Loading || (mEnableFooterFollowWhenLoadFinished && mFooterNoMoreData && mSpinner < 0 && isEnableLoadMore())) {
            // Keeps mSpinner within [-mFooterHeight, 0]. With a footer height of 100, −150
            // animates to −100, 20 animates to 0, and −50 stays where it is.
            if (mSpinner < -mFooterHeight) {
                animSpinner(-mFooterHeight);
            } else if (mSpinner > 0) {
                animSpinner(0);
            }
        } else if(mState == RefreshState.Refreshing){
            // Same limit for the header: mSpinner is kept within [0, mHeaderHeight].
            if (mSpinner > mHeaderHeight) {
                animSpinner(mHeaderHeight);
            } else if (mSpinner < 0) {
                animSpinner(0);
            }
        } else if (mState == RefreshState.PullDownToRefresh) {
            // Each pull-to state maps to its canceled state, and each release-to state below maps
            // to the matching active state.
            mKernel.setState(RefreshState.PullDownCanceled);
        } else if (mState == RefreshState.PullUpToLoad) {
            mKernel.setState(RefreshState.PullUpCanceled);
        } else if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.ReleaseToTwoLevel) {
            mKernel.setState(RefreshState.TwoLevelReleased);
        } else if (mSpinner != 0) {
            // Any other state only returns a nonzero offset to 0.
            animSpinner(0);
        }
    }
}
