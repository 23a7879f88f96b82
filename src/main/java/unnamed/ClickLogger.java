package unnamed;

import android.content.Context;

/** Records which entries the user taps; hands on to {@link Analytics}. */
public final class ClickLogger {

    private static final ClickLogger INSTANCE = new ClickLogger();

    public static ClickLogger getInstance() {
        return INSTANCE;
    }

    public void logClick(Context context, String event) {
        Analytics.getInstance().logEvent(context, event);
    }
}
