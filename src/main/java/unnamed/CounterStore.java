package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts kept across starts (rates, shares, questions done, videos played), each either for the
 * user signed in (userScoped) or for the device.
 */
public final class CounterStore {
    private static final String PREFS = "counter_store";
    private static final CounterStore INSTANCE = new CounterStore();

    private CounterStore() {
    }

    public static CounterStore get() {
        return INSTANCE;
    }

    /** The count of that key; 0 when there is none. */
    public int getInt(String key, boolean userScoped) {
        return prefs().getInt(scoped(key, userScoped), 0);
    }

    public void setInt(String key, int value, boolean userScoped) {
        prefs().edit().putInt(scoped(key, userScoped), value).apply();
    }

    /** Forgets the count of that key, the user's and the device's. */
    public void remove(String key) {
        prefs().edit().remove(scoped(key, true)).remove(scoped(key, false)).apply();
    }

    private static String scoped(String key, boolean userScoped) {
        return userScoped ? AccountManager.getInstance().getUserId() + "." + key : key;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
