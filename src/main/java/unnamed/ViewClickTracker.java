package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Reports clicks on views under an element name; hands on to {@link EventTracker}. */
public final class ViewClickTracker {

    private static final ViewClickTracker INSTANCE = new ViewClickTracker();

    private ViewClickTracker() {
    }

    public static ViewClickTracker getInstance() {
        return INSTANCE;
    }

    /** Reports a click on the view; a missing view is not reported. */
    public void trackClick(View view, String element) {
        if (view == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("element", element);
        EventTracker.getInstance().onEventWithParams(view.getContext(), "view_click", params);
    }
}
