/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no
 * registry serves: a layout that refreshes its content when pulled down and loads more when pulled
 * up. The content is its first child; a header sits above it and a footer below it. The members
 * the project's code calls and overrides have the library's names.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drives one vertical drag through dispatchTouchEvent, moveSpinner and overSpinner, and moves the
 * content, header and footer only by translationY. Unlike the library, this stub has no
 * nested-scroll support and makes no footer of its own, so loading more works only after a footer
 * is set or inflated.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    /** The state. */
    protected RefreshState mState = RefreshState.None;
    /** The velocity of the drag. */
    protected VelocityTracker mVelocityTracker;
    /** How far the content is pulled: down is positive, up negative. */
    protected int mSpinner;
    /** How long the content takes to move back, in milliseconds. */
    protected int mFloorDuration = 300;
    /** Whether the content is being dragged. */
    protected boolean mIsBeingDragged;
    /** The controls given to headers and footers. */
    protected RefreshKernel mKernel;
    /** Whether the footer stays in sight once all data is loaded. */
    protected boolean mEnableFooterFollowWhenLoadFinished;
    /** Whether all data is loaded. */
    protected boolean mFooterNoMoreData;
    /** Height of the footer. */
    protected int mFooterHeight;
    /** Height of the header. */
    protected int mHeaderHeight;

    private boolean enableRefresh = true;
    /**
     * Loading starts only when a pull is released past the footer height. The library's auto
     * load-more is on by default and starts loading when the content is scrolled or flung to its
     * end; this stub has no auto loading.
     */
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ValueAnimator spinnerAnimator;
    private final int touchSlop;
    private float downY;
    private float dragStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int defaultHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeaderHeight = defaultHeight;
        mFooterHeight = defaultHeight;
        setClipToPadding(false);
        // This kernel answers only setState and finishTwoLevel. The library's kernel also lets a
        // header or footer move and animate the spinner, start the second level, and reach the
        // layout and its content.
        mKernel = new RefreshKernel() {
            @Override
            public RefreshKernel setState(RefreshState state) {
                SmartRefreshLayout.this.setState(state);
                if (state == RefreshState.PullDownCanceled || state == RefreshState.PullUpCanceled
                        || state == RefreshState.TwoLevelReleased) {
                    animSpinner(0);
                }
                return this;
            }

            @Override
            public RefreshKernel finishTwoLevel() {
                if (mState == RefreshState.TwoLevel) {
                    SmartRefreshLayout.this.setState(RefreshState.RefreshFinish);
                    animSpinner(0);
                }
                return this;
            }
        };
    }

    /** Sets the header made for layouts that are given none. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Sets the header. */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newHeader.onInitialized(this, mHeaderHeight, mHeaderHeight * 2);
        return this;
    }

    /** Sets the footer. */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newFooter.onInitialized(this, mFooterHeight, mFooterHeight * 2);
        newFooter.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    /** Turns pulling down to refresh on or off. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Turns pulling up to load more on or off. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Lets the content be pulled past its ends with nothing to refresh or load. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    /** Says whether all data is loaded. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    /** Sets what refreshes. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets what loads more; it also turns loading more on. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    /** Ends refreshing. */
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    /** Ends refreshing after delayMillis. */
    public SmartRefreshLayout finishRefresh(int delayMillis, boolean success) {
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing && header != null) {
                setState(RefreshState.RefreshFinish);
                int wait = header.onFinish(this, success);
                postDelayed(() -> animSpinner(0), Math.max(0, wait));
            } else if (mState == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                animSpinner(0);
            }
        }, Math.max(0, delayMillis));
        return this;
    }

    /** Ends loading more. */
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(false);
    }

    /** Ends loading more and says that all data is loaded. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(true);
    }

    private SmartRefreshLayout finishLoadMore(boolean noMoreData) {
        post(() -> {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                int wait = footer == null ? 0 : footer.onFinish(this, true);
                postDelayed(() -> {
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    animSpinner(0);
                }, Math.max(0, wait));
            } else if (noMoreData) {
                setNoMoreData(true);
            }
        });
        return this;
    }

    /** Whether pulling up may load more now. */
    protected boolean isEnableLoadMore() {
        return enableLoadMore && footer != null;
    }

    /** Moves the content to spinner, animated; null when it is there already. */
    protected ValueAnimator animSpinner(int spinner) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
            spinnerAnimator = null;
        }
        if (mSpinner == spinner) {
            afterSpinner();
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, spinner);
        animator.setDuration(mFloorDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (spinnerAnimator == animation) {
                    spinnerAnimator = null;
                }
                if (!cancelled) {
                    afterSpinner();
                }
            }
        });
        spinnerAnimator = animator;
        animator.start();
        return animator;
    }

    /** Starts refreshing. */
    protected void setStateRefreshing() {
        setState(RefreshState.Refreshing);
        animSpinner(mHeaderHeight);
        if (header != null) {
            header.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
            header.onStartAnimator(mKernel, mHeaderHeight, mHeaderHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(500, true);
        }
    }

    /** Starts loading more. */
    protected void setStateLoading() {
        setState(RefreshState.Loading);
        animSpinner(-mFooterHeight);
        if (footer != null) {
            footer.onReleased(this, mFooterHeight, mFooterHeight * 2);
            footer.onStartAnimator(mKernel, mFooterHeight, mFooterHeight * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /** Decides where the content goes when it is let go. */
    public void overSpinner() {
        if (mState == RefreshState.TwoLevel) {
            if (mVelocityTracker.getYVelocity() > -1000 && mSpinner > getMeasuredHeight() / 2) {
                ValueAnimator animator = animSpinner(getMeasuredHeight());
                if (animator != null) {
                    animator.setDuration(mFloorDuration);
                }
            } else if (mIsBeingDragged) {
                mKernel.finishTwoLevel();
            }
        } else if (mState == RefreshState.Loading || (mEnableFooterFollowWhenLoadFinished && mFooterNoMoreData && mSpinner < 0 && isEnableLoadMore())) {
            if (mSpinner < -mFooterHeight) {
                animSpinner(-mFooterHeight);
            } else if (mSpinner > 0) {
                animSpinner(0);
            }
        } else if (mState == RefreshState.Refreshing) {
            if (mSpinner > mHeaderHeight) {
                animSpinner(mHeaderHeight);
            } else if (mSpinner < 0) {
                animSpinner(0);
            }
        } else if (mState == RefreshState.PullDownToRefresh) {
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
            animSpinner(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    content = child;
                    break;
                }
            }
        }
        // Only a header falls back to a default here. When loading more is on and no footer was
        // given, the library also creates a default footer.
        if (header == null) {
            setRefreshHeader(defaultHeaderCreator != null
                    ? defaultHeaderCreator.createRefreshHeader(getContext(), this)
                    : new DefaultHeader(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean isContent = child == content;
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int childHeight = isContent
                    ? getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, childHeight);
            if (isContent) {
                contentHeight = child.getMeasuredHeight();
            } else if (header != null && child == header.getView() && child.getMeasuredHeight() > 0) {
                mHeaderHeight = child.getMeasuredHeight();
            } else if (footer != null && child == footer.getView() && child.getMeasuredHeight() > 0) {
                mFooterHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, height - getPaddingBottom(), left + w, height - getPaddingBottom() + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!mIsBeingDragged && !mState.isOpening() && content != null) {
                    boolean pullDown = dy > touchSlop && !content.canScrollVertically(-1)
                            && (enableRefresh || enableOverScrollDrag);
                    boolean pullUp = dy < -touchSlop && !content.canScrollVertically(1)
                            && ((isEnableLoadMore() && !mFooterNoMoreData) || enableOverScrollDrag);
                    if (pullDown || pullUp) {
                        mIsBeingDragged = true;
                        dragStartY = ev.getY() - mSpinner / DRAG_RATE;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mIsBeingDragged) {
                    // The pull follows the finger at a fixed linear rate with no ceiling. The
                    // library damps the pull more the farther it goes, toward a maximum drag
                    // height.
                    int spinner = Math.round((ev.getY() - dragStartY) * DRAG_RATE);
                    if (spinner > 0 && !enableRefresh && !enableOverScrollDrag) {
                        spinner = 0;
                    }
                    if (spinner < 0 && !(isEnableLoadMore() && !mFooterNoMoreData) && !enableOverScrollDrag) {
                        spinner = 0;
                    }
                    moveSpinner(spinner, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    overSpinner();
                    mIsBeingDragged = false;
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    return true;
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (header != null) {
            header.getView().setTranslationY(headerTranslation(spinner));
            if (spinner >= 0) {
                float percent = mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight;
                if (dragging) {
                    header.onPulling(percent, spinner, mHeaderHeight, mHeaderHeight * 2);
                } else {
                    header.onReleasing(percent, spinner, mHeaderHeight);
                    header.onPullReleasing(percent, spinner, mHeaderHeight, mHeaderHeight * 2);
                }
            }
        }
        if (footer != null) {
            // The footer moves with the spinner whatever its getSpinnerStyle returns. The library
            // honours the footer's style as well, for example keeping a FixedBehind footer in
            // place.
            footer.getView().setTranslationY(spinner);
            if (spinner <= 0) {
                float percent = mFooterHeight == 0 ? 0 : -spinner / (float) mFooterHeight;
                if (dragging) {
                    footer.onPulling(percent, -spinner, mFooterHeight, mFooterHeight * 2);
                } else {
                    footer.onReleasing(percent, -spinner, mFooterHeight);
                    footer.onPullReleasing(percent, -spinner, mFooterHeight, mFooterHeight * 2);
                }
            }
        }
        if (dragging) {
            if (spinner > 0 && enableRefresh) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0 && isEnableLoadMore() && !mFooterNoMoreData) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private float headerTranslation(int spinner) {
        SpinnerStyle style = header.getSpinnerStyle();
        if (style == SpinnerStyle.FixedBehind) {
            return Math.min(spinner, mHeaderHeight);
        }
        return spinner;
    }

    private void afterSpinner() {
        if (mSpinner == 0 && mState != RefreshState.None && !mState.isOpening()) {
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (header != null) {
            header.onStateChanged(this, old, state);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, state);
        }
    }

    /** The header of a layout given none and no creator: a spinner beside a line of text. */
    private static final class DefaultHeader extends LinearLayout implements RefreshHeader {

        private final ProgressBar progress;
        private final TextView title;

        DefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            progress = new ProgressBar(context);
            progress.setVisibility(GONE);
            addView(progress, new LayoutParams(size, size));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(Color.rgb(102, 102, 102));
            title.setText("下拉可以刷新");
            addView(title);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(RefreshLayout layout, int height, int maxDragHeight) {
        }

        @Override
        public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int height) {
        }

        @Override
        public void onPullReleasing(float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            title.setText(success ? "刷新完成" : "刷新失败");
            return 300;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            progress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
            if (newState == RefreshState.ReleaseToRefresh) {
                title.setText("释放立即刷新");
            } else if (newState == RefreshState.Refreshing) {
                title.setText("正在刷新...");
            } else if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.None) {
                title.setText("下拉可以刷新");
            }
        }
    }
}
