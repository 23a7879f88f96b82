package unnamed;

import android.view.View;

/**
 * The touch gestures of a replay's video, under the names the replay page gives them: a
 * horizontal scroll seeks, a left or right vertical scroll sets brightness or volume, and the
 * finger going up ends the gesture. See {@link GestureController}.
 */
public class VideoGestureDetector extends GestureController {

    /** What the replay page does with the gestures. */
    public interface Listener extends GestureController.Listener {
        void onTouchUp();

        @Override
        boolean onSingleTap();

        void onHorizontalScroll(float percent);

        void onLeftScroll(float percent);

        @Override
        boolean onDoubleTap();

        void onRightScroll(float percent);

        @Override
        default void onHorizontalSlide(float step) {
            onHorizontalScroll(step);
        }

        @Override
        default void onLeftSlide(float step) {
            onLeftScroll(step);
        }

        @Override
        default void onRightSlide(float step) {
            onRightScroll(step);
        }

        @Override
        default void onTouchEnd() {
            onTouchUp();
        }
    }

    public VideoGestureDetector(View view, Listener listener) {
        super(view, listener);
    }
}
