/*
 * Image view that lets the user drag, fling, pinch-zoom and double-tap-zoom a bitmap by driving an
 * image matrix from its own touch listener. onMeasure fits the bitmap inside the view and centres
 * it. It also derives fitWidth, fitHeight and the centring offsets. currentZoom then measures zoom
 * relative to that fit, from 1 to 3, and minTransX/minTransY bound how far the matrix may pan.
 * Pinches go to a ScaleGestureDetector, or to a manual two-finger ratio when none exists;
 * one-finger moves go to translateBy. On lift the view starts a fling that onDraw decays frame by
 * frame. A single tap reaches the click listener after a 700 ms timer; a second tap within 600 ms
 * cancels that and toggles between minimum and maximum zoom.
 */
package com.vallenix.android.uni.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TouchImageView extends ImageView {

    /**
     * Pinch handler used when the detector exists. Each step's factor is clamped to 0.95–1.05 and
     * total zoom to [minZoom, maxZoom]. Scaling centres on the gesture focus, or on the view
     * centre for any axis where the scaled image still fits. When shrinking, it pulls the
     * translation back inside the bounds.
     */
    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private TouchImageView owner = TouchImageView.this;

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Limits zoom speed per event: a raw factor of 1.2 becomes 1.05, and 0.8 becomes 0.95.
            float scaleFactor = (float) Math.min(Math.max(0.95f, detector.getScaleFactor()),
                    1.05);

            float lastZoom = owner.currentZoom;
            owner.currentZoom *= scaleFactor;

            // Recomputes the factor so the matrix lands exactly on the limit. For example, 2.9 ×
            // 1.05 = 3.045 is clamped to 3, and the factor becomes 3 / 2.9 ≈ 1.034.
            if (owner.currentZoom > owner.maxZoom) {
                owner.currentZoom = owner.maxZoom;
                scaleFactor = owner.maxZoom / lastZoom;
            } else if (owner.currentZoom < owner.minZoom) {
                owner.currentZoom = owner.minZoom;
                scaleFactor = owner.minZoom / lastZoom;
            }

            // Same formula as updateBounds: the amount the scaled image overflows the view. At
            // viewWidth 1080, offsetX 0 and zoom 2, minTransX is 1080, so transX may range from
            // -1080 to 0.
            owner.minTransX = owner.viewWidth * owner.currentZoom - owner.viewWidth
                - owner.offsetX * 2 * owner.currentZoom;
            owner.minTransY = owner.viewHeight * owner.currentZoom - owner.viewHeight
                - owner.offsetY * 2 * owner.currentZoom;

            float currentWidth = owner.fitWidth * owner.currentZoom;
            float currentHeight = owner.fitHeight * owner.currentZoom;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // If the image fits on an axis, that axis is scaled about the view centre so the image
            // stays centred there instead of drifting toward the fingers.
            if (currentWidth <= owner.viewWidth || currentHeight <= owner.viewHeight) {
                if (currentWidth <= owner.viewWidth) {
                    focusX = owner.viewWidth / 2;
                }
                if (currentHeight <= owner.viewHeight) {
                    focusY = owner.viewHeight / 2;
                }
                owner.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                // Only shrinking can pull an edge inside the view, so corrections are needed only
                // when the factor is below 1.
                if (scaleFactor < 1) {
                    owner.updateMatrixValues();
                    // When the rounded width still fits, only the vertical pan is clamped;
                    // otherwise only the horizontal pan is clamped.
                    if (Math.round(owner.fitWidth * owner.currentZoom) < owner.viewWidth) {
                        if (owner.transY < -owner.minTransY) {
                            owner.matrix.postTranslate(0, -(owner.transY + owner.minTransY));
                        } else if (owner.transY > 0) {
                            owner.matrix.postTranslate(0, -owner.transY);
                        }
                    } else {
                        if (owner.transX < -owner.minTransX) {
                            owner.matrix.postTranslate(-(owner.transX + owner.minTransX), 0);
                        } else if (owner.transX > 0) {
                            owner.matrix.postTranslate(-owner.transX, 0);
                        }
                    }
                }
            } else {
                owner.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

                owner.updateMatrixValues();
                if (scaleFactor < 1) {
                    if (owner.transX < -owner.minTransX) {
                        owner.matrix.postTranslate(-(owner.transX + owner.minTransX), 0);
                    } else if (owner.transX > 0) {
                        owner.matrix.postTranslate(-owner.transX, 0);
                    }
                    if (owner.transY < -owner.minTransY) {
                        owner.matrix.postTranslate(0, -(owner.transY + owner.minTransY));
                    } else if (owner.transY > 0) {
                        owner.matrix.postTranslate(0, -owner.transY);
                    }
                }
            }

            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 means pinch; ACTION_MOVE pans only in mode 1, so dragging stops while the
            // detector is scaling.
            owner.touchMode = 2;
            return true;
        }
    }

    /**
     * Runs on the Timer's background thread 700 ms after a first tap. It only posts message 0, so
     * the click is delivered on the thread that created clickHandler. It then cancels its own
     * Timer so that thread ends.
     */
    final class ZoomResetTask extends TimerTask {

        private TouchImageView owner = TouchImageView.this;
        private Timer timer;

        @Override
        public final void run() {
            owner.clickHandler.sendEmptyMessage(0);
            if (timer != null)
                timer.cancel();
        }
    }

    /**
     * Holds the view weakly so a queued message doesn't keep it alive. It calls performClick and
     * then the listener stored by the overridden setOnClickListener, which is the only path that
     * listener is reached by.
     */
    static final class ViewClickHandler extends Handler {

        private final WeakReference<TouchImageView> viewRef;

        ViewClickHandler(TouchImageView view) {
            viewRef = new WeakReference<TouchImageView>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            viewRef.get().performClick();

            if (viewRef.get().clickListener != null)
                viewRef.get().clickListener.onClick(viewRef.get());
        }
    }

    /**
     * Recomputed by updateEdgeFlags after each pan or manual pinch; true when the image's left
     * edge is within 10 px of the view's left.
     */
    public boolean atLeftEdge;
    public boolean atRightEdge;
    /**
     * Kept here instead of being passed to View, so performClick alone never calls it.
     */
    private OnClickListener clickListener;
    private Handler clickHandler;
    private Context context;
    /**
     * Pending single-tap timer; a second tap within 600 ms cancels it.
     */
    private Timer doubleTapTimer;
    /**
     * Pointer from ACTION_DOWN whose velocity is read on ACTION_UP; -1 when no gesture is active.
     */
    private int activePointerId;
    /**
     * How far the scaled image overflows the view on each axis. On overflowing axes the pan is
     * clamped between -minTransX (or -minTransY) and 0; the value is negative when the image is
     * smaller than the view.
     */
    float minTransX;
    float minTransY;
    /**
     * Displayed bitmap size at zoom 1 after fitting in onMeasure.
     */
    float fitWidth;
    float fitHeight;
    /**
     * Centring margin on each side at zoom 1.
     */
    float offsetX;
    float offsetY;
    float viewHeight;
    float viewWidth;
    Matrix matrix;
    Matrix savedMatrix;
    /**
     * 0 = idle, 1 = one-finger drag, 2 = pinch.
     */
    int touchMode;
    PointF lastPoint;
    PointF midPoint;
    PointF startPoint;
    /**
     * Zoom relative to the fitted size, kept in [minZoom, maxZoom].
     */
    float currentZoom;
    float minZoom;
    float maxZoom;
    /**
     * Finger spacing at the last applied manual pinch step.
     */
    float lastDistance;
    /**
     * Fling velocity in px/s from the tracker, multiplied by 0.9 on each draw.
     */
    float velocityX;
    float velocityY;
    /**
     * Time of a pending first tap; 0 after a double tap so a third tap starts a new pair.
     */
    long lastTapTime;
    boolean flinging;
    private int touchSlop;
    private int maxFlingVelocity;
    /**
     * Cached matrix translation. It goes stale after any postTranslate or postScale until
     * updateMatrixValues runs again.
     */
    private float transX;
    private float transY;
    /**
     * Set only by setImageBitmap and used by onMeasure for the fit.
     */
    private float imageWidth;
    private float imageHeight;
    private float[] matrixValues;
    private Object scaleDetector; // use Object so we don't load ScaleGestureDetector on older API's.
    private VelocityTracker velocityTracker;

    /**
     * Both constructors set the same defaults (zoom range 1–3, no touch in progress, no edge
     * flags) before init().
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;
        matrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        lastPoint = new PointF();
        midPoint = new PointF();
        startPoint = new PointF();
        currentZoom = 1.f;
        minZoom = 1.f;
        maxZoom = 3.f;
        lastDistance = 1f;
        velocityX = 0;
        velocityY = 0;
        lastTapTime = 0;
        flinging = false;
        clickHandler = null;
        activePointerId = -1;

        atLeftEdge = false;
        atRightEdge = false;
        init();
    }

    public TouchImageView(Context context) {
        super(context);
        super.setClickable(true);
        this.context = context;
        matrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        lastPoint = new PointF();
        midPoint = new PointF();
        startPoint = new PointF();
        currentZoom = 1.f;
        minZoom = 1.f;
        maxZoom = 3.f;
        lastDistance = 1f;
        velocityX = 0;
        velocityY = 0;
        lastTapTime = 0;
        flinging = false;
        clickHandler = null;
        activePointerId = -1;

        atLeftEdge = false;
        atRightEdge = false;
        init();
    }

    public void setTouchEnable(boolean isTouchEnable) {

    }

    public void setZoomToOriginalSize(boolean isZoomOriginal) {

    }

    /**
     * Reads touch slop and maximum fling velocity, creates the click handler, switches to MATRIX
     * scale type so the matrix is applied, and installs the touch listener that drives every
     * gesture.
     */
    private void init()
    {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        clickHandler = new ViewClickHandler(this);

        // Placeholder; onMeasure's setScale replaces the whole matrix.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        // ScaleGestureDetector exists from API 8. On older devices it stays null and ACTION_MOVE
        // uses the manual pinch branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(new OnTouchListener() {

            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // The detector sees each event first, so onScale may already have changed the
                // matrix before the switch below runs.
                if (null != scaleDetector)
                    ((ScaleGestureDetector)scaleDetector).onTouchEvent(event);

                // Refreshes transX/transY after any change the detector made.
                updateMatrixValues();

                PointF pointF = new PointF(event.getX(), event.getY());
                // Masking removes the pointer index, so POINTER_DOWN and POINTER_UP match
                // whichever finger caused them.
                switch (event.getAction()&MotionEvent.ACTION_MASK)
                {
                    //收到的第一个触屏事件
                    case MotionEvent.ACTION_DOWN:
                        // One tracker per gesture, reused if one is left over.
                        if(velocityTracker == null)
                            velocityTracker = VelocityTracker.obtain();
                        else
                            velocityTracker.clear();
                        activePointerId = event.getPointerId(0);
                        velocityTracker.addMovement(event);
                        flinging = false;
                        savedMatrix.set(matrix);
                        lastPoint.set(event.getX(), event.getY());
                        startPoint.set(lastPoint);
                        touchMode = 1;
                        break;

                    // 其他点也触屏了
                    case MotionEvent.ACTION_POINTER_DOWN:
                    {
                        // Spacing between the first two fingers. A pinch starts only if they are
                        // more than 10 px apart.
                        lastDistance = FloatMath.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                                + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));

                        if (lastDistance > 10.f) {
                            savedMatrix.set(matrix);
                            midPoint.set((event.getX(0) + event.getX(1)) / 2,
                                    (event.getY(0) + event.getY(1)) / 2);
                            touchMode = 2;
                        }
                        break;
                    }

                    // 非第一个点移开，会收到此事件
                    case MotionEvent.ACTION_POINTER_UP:
                    {
                        // Lifting either finger of a pinch ends the gesture. The remaining finger
                        // won't pan until a new ACTION_DOWN, and the zeroed velocity means no
                        // fling follows.
                        touchMode = 0;
                        velocityX = velocityY = 0;
                        savedMatrix.set(matrix);
                        lastDistance = FloatMath.sqrt((event.getX(0) - event.getX(1))
                                * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1))
                                * (event.getY(0) - event.getY(1)));
                        break;
                    }

                    // 第一个点移开，会收到此事件
                    case MotionEvent.ACTION_UP:
                    {
                        VelocityTracker velocityTracker = TouchImageView.this.velocityTracker;
                        // Units of 1000 give px per second, capped at the platform maximum fling
                        // velocity.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                        velocityY = (int) velocityTracker.getYVelocity(activePointerId);
                        activePointerId = -1;
                        if (TouchImageView.this.velocityTracker != null)
                        {
                            TouchImageView.this.velocityTracker.recycle();
                            TouchImageView.this.velocityTracker = null;
                        }
                        // Every lift starts a fling; onDraw ends it once the velocity is too small
                        // to move the image.
                        flinging = true;
                        touchMode = 0;
                        // Counts as a tap if the finger moved less than the touch slop on both
                        // axes since ACTION_DOWN.
                        int deltaX = (int) Math.abs(event.getX() - startPoint.x);
                        int deltaY = (int) Math.abs(event.getY() - startPoint.y);
                        if (deltaX < touchSlop
                                && deltaY < touchSlop)
                        {
                            long time = System.currentTimeMillis();
                            long tapTimeGap = time - lastTapTime;
                            // Cancelling the timer stops the first tap from also reporting a
                            // click.
                            if (tapTimeGap <= 600) // 双击
                            {
                                if (doubleTapTimer != null)
                                    doubleTapTimer.cancel();
                                float lastZoom = currentZoom;
                                float factor;
                                float scaleX;
                                float scaleY;
                                // From exactly zoom 1 it jumps to maxZoom, centred on the tapped
                                // point, or on the view centre for an axis that still fits at max.
                                // From any other zoom it returns to minZoom about the centre, for
                                // example a factor of 1/2 from zoom 2.
                                if (lastZoom == 1.0f)
                                {
                                    factor = maxZoom / lastZoom;
                                    scaleX = fitWidth * factor <= viewWidth ? viewWidth / 2 : startPoint.x;
                                    scaleY = fitHeight * factor <= viewHeight ? viewHeight / 2 : startPoint.y;
                                    matrix.postScale(factor, factor, scaleX, scaleY);
                                    currentZoom = maxZoom;
                                }
                                else
                                {
                                    factor = minZoom / lastZoom;
                                    matrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2);
                                    currentZoom = minZoom;
                                }
                                // Bounds are recomputed for the new zoom, and a zero-length
                                // translateBy then clamps the pan into them.
                                updateBounds();
                                TouchImageView.this.translateBy(0, 0);
                                lastTapTime = 0;
                            } else
                            {
                                // First tap: the click fires after 700 ms unless a second tap
                                // arrives within the 600 ms window, which always ends before the
                                // timer does.
                                lastTapTime = time;
                                doubleTapTimer = new Timer();
                                ZoomResetTask resetTask = new ZoomResetTask();
                                resetTask.timer = doubleTapTimer;
                                doubleTapTimer.schedule(resetTask, 700);
                            }

                            // At minimum zoom the target transX is -minTransX / 2, which at zoom 1
                            // equals offsetX, the centring margin. The image is snapped there only
                            // if it is more than 0.5 px off.
                            if (currentZoom == minZoom)
                            {
                                if (Math.abs(-transX - minTransX / 2) > 0.5f) {
                                    matrix.postTranslate(-(transX + minTransX / 2), 0);
                                }
                                if (Math.abs(-transY - minTransY / 2) > 0.5f) {
                                    matrix.postTranslate(0, -(transY + minTransY / 2));
                                }
                            }
                        } else
                        {
                            invalidate();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        flinging = false;
                        if (touchMode == 1)
                        {
                            velocityTracker.addMovement(event);

                            // Delta since the previous move, not since ACTION_DOWN, so each step
                            // pans incrementally.
                            float dX = pointF.x - lastPoint.x;
                            float dY = pointF.y - lastPoint.y;

                            translateBy(dX, dY);

                            lastPoint.set(pointF.x, pointF.y);
                        } else if (null == scaleDetector && touchMode == 2)
                        {
                            float distance = FloatMath.sqrt((event.getX(0) - event.getX(1))
                                    * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1))
                                    * (event.getY(0) - event.getY(1)));
                            // Applies a step only if the spacing changed by 10 to 50 px. Smaller
                            // jitters wait to accumulate; larger jumps are skipped without
                            // updating lastDistance. For example, 200 to 220 px gives a factor of
                            // 1.1.
                            if (event.getPointerCount() >= 2 && 10 <= Math.abs(lastDistance - distance)
                                    && !(Math.abs(lastDistance - distance) > 50))
                            {
                                float scaleFactor = distance / lastDistance;
                                lastDistance = distance;
                                float lastZoom = currentZoom;
                                currentZoom *= scaleFactor;

                                // 仅在双指触摸模式时才会进入该逻辑
                                // 适当调整放大程度，使得图片既能放到ImageView的边界大小，又能不大于预设的最大倍率
                                if (currentZoom > maxZoom) {
                                    currentZoom = maxZoom;
                                    scaleFactor = maxZoom / lastZoom;
                                } else if (currentZoom < minZoom) {
                                    currentZoom = minZoom;
                                    scaleFactor = minZoom / lastZoom;
                                }

                                // Bounds must reflect the clamped zoom before the clamping
                                // translations below use them.
                                updateBounds();

                                PointF mid = new PointF((event.getX(0) + event.getX(1)) / 2,
                                        (event.getY(0) + event.getY(1)) / 2);
                                float currentWidth = fitWidth * currentZoom;
                                float currentHeight = fitHeight * currentZoom;

                                float factor;
                                if (currentWidth <= viewWidth || currentHeight <= viewHeight)
                                {
                                    factor = scaleFactor;
                                    float focusX = mid.x;
                                    float focusY = mid.y;
                                    if (currentWidth <= viewWidth) {
                                        focusX = viewWidth / 2;
                                    }
                                    if (currentHeight <= viewHeight) {
                                        focusY = viewHeight / 2;
                                    }
                                    matrix.postScale(factor, factor, focusX, focusY);
                                    if (scaleFactor < 1)
                                    {
                                        updateMatrixValues();
                                        if (Math.round(fitWidth * currentZoom) < viewWidth)
                                        {
                                            if (transY < -minTransY) {
                                                matrix.postTranslate(0, -(transY + minTransY));
                                            } else if (transY > 0) {
                                                matrix.postTranslate(0, -transY);
                                            }
                                        } else
                                        {
                                            if (transX < -minTransX) {
                                                matrix.postTranslate(-(transX + minTransX), 0);
                                            } else if (transX > 0) {
                                                matrix.postTranslate(-transX, 0);
                                            }
                                        }
                                    }
                                } else
                                {
                                    factor = scaleFactor;
                                    matrix.postScale(factor, factor, mid.x, mid.y);

                                    updateMatrixValues();
                                    if (scaleFactor < 1)
                                    {
                                        if (transX < -minTransX) {
                                            matrix.postTranslate(-(transX + minTransX), 0);
                                        } else if (transX > 0) {
                                            matrix.postTranslate(-transX, 0);
                                        }
                                        if (transY < -minTransY) {
                                            matrix.postTranslate(0, -(transY + minTransY));
                                        } else if (transY > 0) {
                                            matrix.postTranslate(0, -transY);
                                        }
                                    }
                                }
                                updateEdgeFlags();
                            }
                        }
                        break;
                }

                // The matrix is reapplied after every event. Returning false lets the view's own
                // onTouchEvent still run.
                setImageMatrix(matrix);
                invalidate();

                return false;
            }
        });

    }

    /**
     * Returns true if no touch is in progress and the image is at its minimum zoom.
     */
    public final boolean isAtOriginalScale() {
        return (touchMode == 0 && currentZoom == minZoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw pans by one hundredth of the remaining velocity and decays it by 10%. Because
        // setImageMatrix triggers another draw, 2000 px/s moves 20 px, then 18 px, and so on.
        if (flinging) {

            float oldVX = velocityX / 100;
            float oldVY = velocityY / 100;

            velocityX *= .9f;
            velocityY *= .9f;
            // Stops once both per-frame steps are under 0.1 px, meaning the velocity is below 10
            // px/s.
            if (Math.abs(oldVX) < 0.1 && Math.abs(oldVY) < 0.1) {
                return;
            }
            translateBy(oldVX, oldVY);
            setImageMatrix(matrix);
        }
    }

    /**
     * Clamps a requested pan and applies it. If the scaled image is narrower than the view, only
     * vertical movement is kept; if shorter, only horizontal; otherwise both. For example, transX
     * -100 with dX 150 would reach 50, so dX becomes 100 and the image stops at 0.
     */
    private void translateBy(float dX, float dY) {

        float currentWidth = Math.round(fitWidth * currentZoom);
        float currentHeight = Math.round(fitHeight * currentZoom);

        updateMatrixValues();

        if (currentWidth < viewWidth)
        {
            if (transY + dY > 0) {
                dY = -transY;
                dX = 0;
            } else if (transY + dY < -minTransY) {
                dY = -(transY + minTransY);
                dX = 0;
            } else {
                dX = 0;
            }
        } else if (currentHeight < viewHeight)
        {
            if (transX + dX > 0) {
                dX = -transX;
                dY = 0;
            } else if (transX + dX < -minTransX) {
                dX = -(transX + minTransX);
                dY = 0;
            } else {
                dY = 0;
            }
        } else
        {
            if (transX + dX > 0) {
                dX = -transX;
            } else if (transX + dX < -minTransX) {
                dX = -(transX + minTransX);
            }
            if (transY + dY > 0) {
                dY = -transY;
            } else if (transY + dY < -minTransY) {
                dY = -(transY + minTransY);
            }
        }

        matrix.postTranslate(dX, dY);

        updateEdgeFlags();
    }

    /**
     * Left edge is set when -transX < 10. Right edge is set for an overflowing image when its
     * right edge is within 10 px of the view's right. For example, width 2160, view 1080 and
     * transX -1075 give 5. A narrower image counts as at the right edge when it doesn't extend
     * past the view.
     */
    private void updateEdgeFlags()
    {
        updateMatrixValues();
        float currentWidth = Math.round(fitWidth * currentZoom);
        float currentHeight = Math.round(fitHeight * currentZoom);

        atRightEdge = false;
        atLeftEdge = false;

        if (-transX < 10)
            atLeftEdge = true;

        if (currentWidth >= viewWidth && (transX + currentWidth - viewWidth) < 10
                || currentWidth <= viewWidth && currentWidth + -transX <= viewWidth)
        {
            atRightEdge = true;
        }

        float heightRemain = -transY + viewHeight - currentHeight;
        heightRemain = Math.abs(heightRemain);
    }

    /**
     * Must be called whenever currentZoom changes, because translateBy and the pinch clamping read
     * these bounds.
     */
    private void updateBounds()
    {
        minTransX = viewWidth * currentZoom - viewWidth - offsetX * 2 * currentZoom;
        minTransY = viewHeight * currentZoom - viewHeight - offsetY * 2 * currentZoom;
    }

    /**
     * Keeps transX/transY in step with the matrix; call after any change before reading them.
     */
    private void updateMatrixValues()
    {
        // get new x and y translation values from matrix
        matrix.getValues(matrixValues);
        transX = matrixValues[Matrix.MTRANS_X];
        transY = matrixValues[Matrix.MTRANS_Y];
    }

    @Override
    public void setImageBitmap(Bitmap bitMap) {
        super.setImageBitmap(bitMap);
        // A null bitmap zeroes the size used by onMeasure.
        if (bitMap == null) {
            imageWidth = 0;
            imageHeight = 0;
        } else {
            imageWidth = bitMap.getWidth();
            imageHeight = bitMap.getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass refits the bitmap and resets zoom to 1, discarding any pan or zoom.
        // Example: a 1080x1920 view and a 540x540 bitmap give scale min(2, 3.56) = 2 and a
        // 1080x1080 image. That leaves offsetY 420, offsetX 0, fitWidth and fitHeight 1080, and
        // minTransY -840.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        float scaleX = (float) viewWidth / imageWidth;
        float scaleY = (float) viewHeight / imageHeight;
        float lastScale = Math.min(scaleX, scaleY);
        matrix.setScale(lastScale, lastScale);
        setImageMatrix(matrix);
        currentZoom = 1;

        offsetY = viewHeight - imageHeight * lastScale;
        offsetX = viewWidth - imageWidth * lastScale;
        offsetY = offsetY / 2;
        offsetX = offsetX / 2;

        matrix.postTranslate(offsetX, offsetY);

        fitWidth = viewWidth - offsetX * 2;
        fitHeight = viewHeight - offsetY * 2;
        updateBounds();
        setImageMatrix(matrix);
    }

    /**
     * The listener is stored privately and not passed to super, so it is reached only through
     * ViewClickHandler after a single tap has been confirmed.
     */
    @Override
    public void setOnClickListener(OnClickListener l)
    {
        clickListener = l;
    }

}
