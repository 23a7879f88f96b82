package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The exercise the user is answering in each mock exam, kept on the device so that a mock exam
 * reopened before submitting goes on with it. 0 where there is none.
 */
public class MkdsExerciseIdStore {
    private static final String PREFS = "mkds_exercise_ids";

    private static MkdsExerciseIdStore instance;

    public static synchronized MkdsExerciseIdStore getInstance() {
        if (instance == null) {
            instance = new MkdsExerciseIdStore();
        }
        return instance;
    }

    public int getExerciseId(int mkdsId) {
        return prefs().getInt(String.valueOf(mkdsId), 0);
    }

    public void setExerciseId(int mkdsId, int exerciseId) {
        prefs().edit().putInt(String.valueOf(mkdsId), exerciseId).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
