package unnamed;

import android.view.MotionEvent;

/**
 * androidx's MotionEventCompat: the masked action of a touch event.
 */
public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
