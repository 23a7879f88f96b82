package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings kept on this device, among them the results of the in-class environment tests
 * ("audioTest.latest.result", "setting.networkTest").
 */
public class SettingsStore {

    private static final String PREFERENCES = "settings";
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppContext.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Keeps the result of the last microphone test. */
    public void saveAudioTestResult(int result) {
        getPreferences().edit().putInt("audioTest.latest.result", result).apply();
    }
}
