package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The options a user struck out on a question (to exclude them while thinking), by question group
 * and sub-question, kept on the device.
 */
public class ExcludedOptionStore {
    private static final String SP_NAME = "question.excluded_options";
    private static ExcludedOptionStore instance;

    private final SharedPreferences preferences;

    private ExcludedOptionStore(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ExcludedOptionStore getInstance() {
        if (instance == null) {
            instance = new ExcludedOptionStore(AppContextHolder.get());
        }
        return instance;
    }

    /** The excluded option indexes; empty when none were saved. */
    public Set<Integer> getExcludedOptions(int groupId, int subIndex) {
        Set<Integer> options = new HashSet<>();
        String saved = preferences.getString(key(groupId, subIndex), "");
        for (String part : saved.split(",")) {
            if (!part.isEmpty()) {
                options.add(Integer.parseInt(part));
            }
        }
        return options;
    }

    public void saveExcludedOptions(int groupId, int subIndex, int[] options) {
        preferences.edit().putString(key(groupId, subIndex), Logger.toChoice(options)).apply();
    }

    private static String key(int groupId, int subIndex) {
        return groupId + "_" + subIndex;
    }
}
