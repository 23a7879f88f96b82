package unnamed;

import android.content.Context;

/**
 * Debug overrides set on a test device (for example "screen_px" = "1080x2340"); each is null
 * unless set.
 */
public class DebugConfig {

    private static final String PREFS = "debug_config";

    public static String get(String key) {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
