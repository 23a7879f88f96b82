package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Which one-time tips of the question screens the user has already seen. */
public class TipPreferences {
    private static final String SP_NAME = "question.tips";
    private static final String KEY_SCRATCH = "scratch";
    private static TipPreferences instance;

    private final SharedPreferences preferences;

    private TipPreferences(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized TipPreferences getInstance() {
        if (instance == null) {
            instance = new TipPreferences(AppContextHolder.get());
        }
        return instance;
    }

    /** Whether the tip on the scratch paper was shown. */
    public boolean isScratchTipShown() {
        return preferences.getBoolean(KEY_SCRATCH, false);
    }

    public void setScratchTipShown() {
        preferences.edit().putBoolean(KEY_SCRATCH, true).apply();
    }
}
