package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings of the question pages that outlive the app: the text size
 * ({@link UserSettings}) and the day or night theme ({@link DialogManager}). They are read back
 * the first time the reader is asked for.
 */
public class ReaderApp {
    private static final String PREFS = "reader_settings";
    private static ReaderApp instance;

    private final Settings settings = new Settings();

    public static synchronized ReaderApp getInstance() {
        if (instance == null) {
            instance = new ReaderApp();
            instance.settings.restore();
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Keeps each setting as it is changed, and puts it in force. */
    public static class Settings {

        public void setFontSize(int textSize) {
            UserSettings.getInstance().textSize = textSize;
            prefs().edit().putInt("text_size", textSize).apply();
        }

        public void setTheme(DialogManager.Theme theme) {
            DialogManager.getInstance().theme = theme;
            prefs().edit().putString("theme", theme.name()).apply();
        }

        void restore() {
            SharedPreferences prefs = prefs();
            UserSettings.getInstance().textSize = prefs.getInt("text_size", UserSettings.getInstance().textSize);
            String theme = prefs.getString("theme", null);
            if (theme != null) {
                DialogManager.getInstance().theme = DialogManager.Theme.valueOf(theme);
            }
        }

        private static SharedPreferences prefs() {
            return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
