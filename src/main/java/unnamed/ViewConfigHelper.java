package unnamed;

import android.view.ViewConfiguration;

/** Touch thresholds of the device. */
public class ViewConfigHelper {

    /** The distance in pixels a touch moves before it counts as a scroll. */
    public static int getTouchSlop(ViewConfiguration configuration) {
        return ViewConfigUtils.getScaledTouchSlop(configuration);
    }
}
