/*
 * Stand-in for jfeinstein's SlidingMenu library (com.slidingmenu.lib), which no registry serves: a
 * menu panel that slides in beside the activity's content. It holds the content and the menu, opens
 * and closes with a slide (and, per the touch mode, with a swipe), and dims the content while open.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stacks the content, a black scrim and the menu in one frame; showMenu and showContent flip
 * menuShowing and slide the menu by its translation, calling the opened or closed listener when
 * the slide ends. Unlike the library, which moves the content aside to reveal the menu lying
 * behind it and fades that menu, this stub slides the menu over the content and dims the content
 * instead.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final long SLIDE_MILLIS = 250;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout contentFrame;
    private final FrameLayout menuFrame;
    private final View scrim;
    private final GestureDetector gestureDetector;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        contentFrame = new FrameLayout(context);
        scrim = new View(context);
        scrim.setBackgroundColor(Color.BLACK);
        scrim.setAlpha(0f);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> showContent(true));
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(INVISIBLE);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a fling opens or closes the menu in this stub; in the library the menu also follows
        // the finger while it is dragged.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A fling towards the menu's side closes it, one away from that side opens it.
                boolean towardsMenuSide = mode == LEFT ? velocityX < 0 : velocityX > 0;
                if (menuShowing && towardsMenuSide) {
                    showContent(true);
                    return true;
                }
                if (!menuShowing && !towardsMenuSide && touchAllowed(e1)) {
                    showMenu(true);
                    return true;
                }
                return false;
            }
        });
    }

    /** The side the menu comes from: LEFT or RIGHT. */
    public void setMode(int mode) {
        this.mode = mode;
        LayoutParams params = (LayoutParams) menuFrame.getLayoutParams();
        params.gravity = (mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        menuFrame.setLayoutParams(params);
        placeMenu(menuShowing);
    }

    /** Where a swipe over the content may open the menu: TOUCHMODE_MARGIN, _FULLSCREEN or _NONE. */
    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    /** How much of the content stays in sight beside the open menu, from a dimension resource. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How dark the content gets while the menu is open, from 0 to 1. */
    public void setFadeDegree(float degree) {
        this.fadeDegree = Math.max(0f, Math.min(1f, degree));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    /**
     * Puts this menu into the activity: SLIDING_CONTENT wraps the activity's content view,
     * SLIDING_WINDOW the whole window's decor content.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            host = activity.findViewById(android.R.id.content);
        }
        View content = host.getChildCount() > 0 ? host.getChildAt(0) : null;
        if (content != null) {
            host.removeView(content);
            setContent(content);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showMenu(boolean animate) {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        slide(true, animate);
    }

    public void showContent(boolean animate) {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        slide(false, animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = (LayoutParams) menuFrame.getLayoutParams();
        int menuWidth = Math.max(0, width - behindOffset);
        if (params.width != menuWidth) {
            params.width = menuWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuFrame.getVisibility() != VISIBLE) {
            placeMenu(false);
        }
    }

    /** Watches every touch here, where a child that takes the gesture (a pager) can't hide it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchModeAbove != TOUCHMODE_NONE || menuShowing) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean touchAllowed(MotionEvent down) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN && down != null) {
            float margin = 48 * getResources().getDisplayMetrics().density;
            return mode == LEFT ? down.getX() <= margin : down.getX() >= getWidth() - margin;
        }
        return false;
    }

    private float closedTranslation() {
        float width = menuFrame.getWidth();
        return mode == LEFT ? -width : width;
    }

    private void placeMenu(boolean open) {
        menuFrame.setTranslationX(open ? 0f : closedTranslation());
    }

    private void slide(boolean open, boolean animate) {
        menuFrame.setVisibility(VISIBLE);
        scrim.setVisibility(VISIBLE);
        float targetAlpha = open ? fadeDegree : 0f;
        Runnable end = () -> {
            if (!open) {
                menuFrame.setVisibility(INVISIBLE);
                scrim.setVisibility(GONE);
                if (onClosedListener != null) {
                    onClosedListener.onClosed();
                }
            } else if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        };
        if (animate) {
            if (open) {
                placeMenu(false);
            }
            menuFrame.animate().translationX(open ? 0f : closedTranslation()).setDuration(SLIDE_MILLIS).withEndAction(end).start();
            scrim.animate().alpha(targetAlpha).setDuration(SLIDE_MILLIS).start();
        } else {
            placeMenu(open);
            scrim.setAlpha(targetAlpha);
            end.run();
        }
    }
}
