package unnamed;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch gestures of a video area: a tap, a double tap, a horizontal drag (seeking) and a
 * vertical drag on the left half (brightness) or the right half (volume). Drags are reported as
 * the share of the view's width or height moved since the finger went down (up and right are
 * positive); the end of every gesture is reported too. Attaches itself to the view.
 */
public class GestureController {

    /** What the page does with the gestures; each does nothing unless overridden. */
    public interface Listener {
        default boolean onSingleTap() {
            return false;
        }

        default boolean onDoubleTap() {
            return false;
        }

        default void onSeekDrag(float percent) {
            onHorizontalSlide(percent);
        }

        default void onBrightnessDrag(float percent) {
            onLeftSlide(percent);
        }

        default void onVolumeDrag(float percent) {
            onRightSlide(percent);
        }

        default void onGestureEnd() {
            onTouchEnd();
        }

        default void onHorizontalSlide(float step) {
        }

        default void onLeftSlide(float step) {
        }

        default void onRightSlide(float step) {
        }

        default void onTouchEnd() {
        }

        /** A pinch; true when the page handled it. */
        default boolean onZoom() {
            return false;
        }
    }

    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int BRIGHTNESS = 2;
    private static final int VOLUME = 3;

    public final View view;
    public final Listener listener;
    private final GestureDetector detector;
    private int mode = NONE;

    public GestureController(View view, Listener listener) {
        this.view = view;
        this.listener = listener;
        this.detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mode = NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener.onSingleTap();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener.onDoubleTap();
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                if (down == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    return false;
                }
                float dx = move.getX() - down.getX();
                float dy = move.getY() - down.getY();
                if (mode == NONE) {
                    // The first move decides the kind of drag for the whole gesture.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        mode = SEEK;
                    } else {
                        mode = down.getX() < view.getWidth() / 2f ? BRIGHTNESS : VOLUME;
                    }
                }
                if (mode == SEEK) {
                    listener.onSeekDrag(dx / view.getWidth());
                } else if (mode == BRIGHTNESS) {
                    listener.onBrightnessDrag(-dy / view.getHeight());
                } else {
                    listener.onVolumeDrag(-dy / view.getHeight());
                }
                return true;
            }
        });
        attach();
    }

    /** Listens to the view's touches (done by the constructor; calling again changes nothing). */
    @SuppressLint("ClickableViewAccessibility")
    public GestureController attach() {
        view.setOnTouchListener((v, event) -> {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mode = NONE;
                listener.onGestureEnd();
            }
            return handled || action == MotionEvent.ACTION_DOWN;
        });
        return this;
    }
}
