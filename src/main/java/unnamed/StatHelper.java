package unnamed;

import android.view.View;

/** Reports clicks to the analytics tracker, as events named for what was clicked. */
public final class StatHelper {

    private StatHelper() {
    }

    /** Reports the click on the view as the event. */
    public static void trackClick(View view, String event) {
        EventTracker.getInstance().onEvent(view.getContext(), event);
    }

    /** Same as {@link #trackClick}. */
    public static void logClick(View view, String event) {
        trackClick(view, event);
    }

    /** Same as {@link #trackClick}. */
    public static void track(View view, String event) {
        trackClick(view, event);
    }
}
