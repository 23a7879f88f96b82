package unnamed;

import android.view.ViewConfiguration;

/** Touch thresholds of the device. */
public class ViewConfigUtils {

    /** The distance in pixels a touch moves before it counts as a scroll. */
    public static int getScaledTouchSlop(ViewConfiguration configuration) {
        return configuration.getScaledTouchSlop();
    }
}
