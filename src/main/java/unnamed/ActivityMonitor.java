package unnamed;

import com.vallenix.android.zhaojiao.common.AppState;

/**
 * The activity in front and whether the app is in the background. The front activity and the
 * broadcasts are {@link PayResultNotifier}'s; the state is {@link AppState}'s (0 in front, 1 in
 * the background).
 */
public final class ActivityMonitor {

    private ActivityMonitor() {
    }

    public static PayResultNotifier getInstance() {
        return PayResultNotifier.getInstance();
    }

    public static void setInBackground(boolean inBackground) {
        AppState.setState(inBackground ? 1 : 0);
    }
}
