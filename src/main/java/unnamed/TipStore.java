package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Which one-time tips of the solution screens the user has already seen. */
public class TipStore {
    private static final String SP_NAME = "question.tips";
    private static final String KEY_MATERIAL = "material";
    private static TipStore instance;

    private final SharedPreferences preferences;

    private TipStore(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized TipStore getInstance() {
        if (instance == null) {
            instance = new TipStore(AppContextHolder.get());
        }
        return instance;
    }

    /** Whether the tip on material questions was shown. */
    public boolean isMaterialTipShown() {
        return preferences.getBoolean(KEY_MATERIAL, false);
    }

    public void setMaterialTipShown() {
        preferences.edit().putBoolean(KEY_MATERIAL, true).apply();
    }
}
