/*
 * Lets the user drag the first child down to trigger a refresh, with a header laid out just above
 * it. onInterceptTouchEvent takes over the gesture once the finger moves down past touchSlop while
 * the child is at its top. onTouchEvent then feeds each move to onDragMove, which shifts both
 * views by the drag rate and reports progress to the HeaderCallback. On release, a pull of at
 * least triggerOffset animates to the trigger position and fires the refresh listeners, and a
 * shorter pull animates back. offset is shared by layout, dragging and both animations, and
 * finishRefresh ends a refresh by animating back.
 */
package com.vallenix.android.paging2.pulldownrefresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import androidx.core.widget.ListViewCompat;
import androidx.core.view.ViewCompat;

/**
 * 可下拉刷新布局
 */
public class PullDownRefreshLayout extends ViewGroup {
    /**
     * Notified in the order they were added, once the content settles at the refresh position.
     */
    public final List<OnRefreshListener> refreshListeners = new ArrayList<>();
    /**
     * Starting value of triggerOffset.
     */
    public final int defaultTriggerDistance = ListUtils.dpToPx(60F);

    /**
     * Set by setHeaderView; initHeaderView wires the built-in header through it.
     */
    public HeaderCallback headerCallback;
    public View headerView;
    /**
     * Taken as child 0 in onFinishInflate; canChildScrollUp reads it without a null check.
     */
    public View contentView;

    public DragRateCallback dragRateCallback;
    public ChildScrollUpCallback childScrollUpCallback;

    /**
     * Minimum downward finger travel, in pixels, before a pull is intercepted.
     */
    public int touchSlop;
    /**
     * Used as the refresh threshold, as the header's height and as the offset the content rests at
     * while refreshing.
     */
    public int triggerOffset = defaultTriggerDistance;

    /**
     * Pixels by which content and header are currently shifted down in layout. It changes through
     * setOffsetTopAndBottom, apart from the reset to 0 on a new down event.
     */
    public int offset;

    /**
     * 当前 layout 是否正在刷新
     */
    public boolean refreshing;

    /**
     * 内容View是否正在移动
     */
    public boolean animating;

    /**
     * 是否下拉刷新
     */
    public boolean dragging;

    /**
     * resetTouchState sets these back to their starting values when a gesture ends.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float initialDownY = -1F;
    public float lastMoveY = -1F;

    /**
     * Fraction of a pixel left over from the last drag move, carried into the next one.
     */
    private float dragRemainder;

    /**
     * 是否能下拉刷新
     */
    public boolean pullDownEnabled = true;

    public PullDownRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public PullDownRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public PullDownRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Multiplies finger movement into view movement. The default 0.5 turns a 20px finger move into
     * a 10px shift. The callback also receives the current offset, so the rate can vary with pull
     * distance.
     */
    private float getDragRate() {
        if (dragRateCallback != null) {
            return dragRateCallback.computeDragRate(offset, triggerOffset);
        }
        return 0.5F;
    }

    /**
     * Moves both views by layout position, not by translation, and keeps offset as the running
     * total. onLayout adds offset, so a relayout keeps the pulled position.
     */
    private void setOffsetTopAndBottom(int offset) {
        ViewCompat.offsetTopAndBottom(contentView, offset);
        ViewCompat.offsetTopAndBottom(headerView, offset);
        this.offset += offset;
    }

    /**
     * 添加下拉刷新监听
     */
    public void addOnRefreshListener(OnRefreshListener listener) {
        refreshListeners.add(listener);
    }

    /**
     * Any content that can still scroll up blocks the pull. A custom callback is asked first, then
     * a ListView through ListViewCompat, and otherwise canScrollVertically(-1).
     */
    public final boolean canChildScrollUp() {
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canScrollUp(this, contentView);
        } else if (contentView instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) contentView, -1);
        }
        return contentView.canScrollVertically(-1);
    }

    /**
     * Animates translationY from 0 to offset on both views together over 200 ms. The listeners in
     * animateReset and animateToRefresh turn that translation into a layout offset when it ends.
     */
    public final AnimatorSet createOffsetAnimator(int offset) {
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0, offset);
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(headerView, "translationY", 0, offset);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(contentAnimator, headerAnimator);
        return animatorSet;
    }

    /**
     * Adapts DefaultHeaderView to HeaderCallback, leaving onRefreshStart with its empty default.
     */
    public final void initHeaderView() {
        DefaultHeaderView header = new DefaultHeaderView(getContext());
        setHeaderView(header, new HeaderCallback() {
            @Override
            public void reset() {
                header.reset();
            }

            @Override
            public void onPull(int pullOffset, int triggerOffset) {
                header.onPullProgress(pullOffset, triggerOffset);
            }

            @Override
            public void showLoading() {
                header.showLoading();
            }
        });
    }

    public final void findContentView() {
        // The content is the first child as inflated; the header added later by setHeaderView
        // comes after it.
        contentView = getChildAt(0);
    }

    /**
     * 拖拽偏移处理
     */
    public final void onDragMove(float offset) {
        // Example at rate 0.5 with the content's top at 4: a finger move of -20 gives moveY -10,
        // and needScrollOffset -6 is clamped to 0. The content therefore moves only -4 and cannot
        // go above its resting position.
        float moveY = offset * getDragRate() + dragRemainder;
        float needScrollOffset = contentView.getTop() + moveY;
        if (needScrollOffset < 0) {
            needScrollOffset = 0;
        }
        float realOffsetY = needScrollOffset - contentView.getTop();
        int appliedOffsetY = (int) realOffsetY;
        dragRemainder = realOffsetY - appliedOffsetY;
        if (appliedOffsetY != 0) {
            // The cast keeps whole pixels, so 1.5px becomes 1 and the 0.5 carries to the next move.
            setOffsetTopAndBottom(appliedOffsetY);
        }

        if (headerCallback != null) {
            // Called on every move, even when no whole pixel was applied.
            headerCallback.onPull(this.offset, triggerOffset);
        }
    }

    public void finishRefresh() {
        // refreshing is cleared first, so interception can happen again once the reset animation
        // has ended.
        refreshing = false;
        animateReset();
    }

    public final void resetTouchState() {
        dragging = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        lastMoveY = -1F;
        initialDownY = -1F;
        // Cleared so that a fraction left from one gesture does not move the next one.
        dragRemainder = 0F;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so the header is the default one until setHeaderView replaces
        // it.
        findContentView();
        initHeaderView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A pull is considered only when it is enabled, the content is at its top and no refresh
        // or animation is running; otherwise every event goes to the child.
        if (pullDownEnabled && !canChildScrollUp() && !refreshing && !animating) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    initialDownY = ev.getY();
                    lastMoveY = initialDownY;
                    // A new gesture starts from zero offset.
                    offset = 0;
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetTouchState();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(ev);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Only downward travel beyond touchSlop counts, and upward motion never starts
                    // a drag. From then on the returned true sends the rest of the gesture to
                    // onTouchEvent.
                    if ((ev.getY() - initialDownY) > touchSlop) {
                        dragging = true;
                        headerView.setVisibility(VISIBLE);
                    }
                    break;
                }
            }
            return dragging;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null && headerView != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // The content fills the padded area shifted down by offset, and the header,
            // triggerOffset tall, sits directly above it. With a 60px trigger, offset 0 places the
            // header from top-60 to top, and offset 60 places it from top to top+60.
            contentView.layout(left, top + offset, left + width, top + offset + height);

            headerView.layout(left, top + offset - triggerOffset, left + width, top + offset);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && headerView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                            MeasureSpec.EXACTLY));

            // The header is measured at exactly triggerOffset tall, matching the space onLayout
            // gives it.
            headerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(triggerOffset, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dragging is saved before resetTouchState clears it.
                boolean wasDragging = dragging;
                resetTouchState();
                if (!wasDragging) {
                    return true;
                }
                // Example with triggerOffset 60: a release at offset 75 animates to 60 and
                // refreshes, while a release at 40 animates back to 0.
                boolean shouldRefresh = offset >= triggerOffset;
                if (shouldRefresh) {
                    animateToRefresh();
                    if (headerCallback != null) {
                        headerCallback.showLoading();
                    }
                } else {
                    animateReset();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Delta from the previous move. The first delta is measured from the down
                    // position, so it includes the slop distance.
                    float offsetY = event.getY() - lastMoveY;
                    lastMoveY = event.getY();
                    onDragMove(offsetY);
                }
                return true;
        }
        return true;
    }

    /**
     * 重置位置到默认
     */
    public final void animateReset() {
        // Moves everything up by the current offset, then hides the header and resets it when the
        // animation ends.
        int resetOffset = -offset;
        AnimatorSet animator = createOffsetAnimator(resetOffset);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the translation equals resetOffset. Subtracting it brings the
                // translation back to 0, while setOffsetTopAndBottom moves the layout by the same
                // amount, so the views stay where the animation left them and offset becomes 0.
                contentView.setTranslationY(contentView.getTranslationY() - resetOffset);
                headerView.setTranslationY(headerView.getTranslationY() - resetOffset);
                setOffsetTopAndBottom(resetOffset);
                headerView.setVisibility(GONE);
                animating = false;
                if (headerCallback != null) {
                    headerCallback.reset();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 拖动到刷新位置
     */
    public final void animateToRefresh() {
        // Example: offset 90 with triggerOffset 60 gives -30, so the content settles back up at
        // 60; offset 60 gives 0 and only the callbacks run.
        int refreshOffset = triggerOffset - offset;
        AnimatorSet animator = createOffsetAnimator(refreshOffset);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setTranslationY(contentView.getTranslationY() - refreshOffset);
                headerView.setTranslationY(headerView.getTranslationY() - refreshOffset);
                setOffsetTopAndBottom(refreshOffset);
                animating = false;

                // refreshing is set only once the content is in place, then the listeners run,
                // then the header's onRefreshStart. It stays true until finishRefresh and blocks
                // new pulls until then.
                refreshing = true;
                if (!ListUtils.isEmpty(refreshListeners)) {
                    for (OnRefreshListener listener : refreshListeners) {
                        listener.onRefresh();
                    }
                }
                if (headerCallback != null) {
                    headerCallback.onRefreshStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public final void handlePointerUp(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Pointer index 0 lifting hands over to index 1, and any other index hands over to 0.
            // lastMoveY moves to the remaining finger, so the next delta does not jump by the gap
            // between fingers.
            activePointerId = event.getPointerId(newPointerIndex);
            lastMoveY = event.getY(newPointerIndex);
        }
    }

    /**
     * 设置下拉刷新头部视图及回调
     */
    public void setHeaderView(@NonNull View headerView, @Nullable HeaderCallback headerCallback) {
        // The old header is removed first so that only one header child exists; a custom header
        // only gets pull progress through the callback passed here.
        removeView(this.headerView);
        this.headerView = headerView;
        addView(headerView);
        this.headerCallback = headerCallback;
    }

    public void setOnChildScrollUpCallback(@Nullable ChildScrollUpCallback callback) {
        this.childScrollUpCallback = callback;
    }

    public void setOnDragRateCallback(DragRateCallback callback) {
        this.dragRateCallback = callback;
    }

    public void setPullDownEnabled(boolean enabled) {
        this.pullDownEnabled = enabled;
    }

    /**
     * 设置touch事件判定滑动的阈值
     */
    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public void setTriggerRefreshDragOffset(int offset) {
        // Also changes the header's measured height and the refresh resting position from the next
        // measure and layout.
        this.triggerOffset = offset;
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新监听器
         */
        void onRefresh();
    }

    public interface ChildScrollUpCallback {
        /**
         * 自定义是否能滑动 contentView
         */
        boolean canScrollUp(@NonNull PullDownRefreshLayout pullDownRefreshLayout, @Nullable View contentView);
    }

    public interface DragRateCallback {
        /**
         * Called on every drag move with the current offset and triggerOffset; the returned value
         * multiplies the finger delta.
         */
        float computeDragRate(int offset, int triggerOffset);
    }

    public interface HeaderCallback {
        /**
         * 重置
         */
        void reset();

        /**
         * 拉下进度回调
         */
        void onPull(int offset, int triggerOffset);

        /**
         * 加载中处理
         */
        void showLoading();

        /**
         * 刷新开始通知
         */
        default void onRefreshStart() {
        }
    }
}
