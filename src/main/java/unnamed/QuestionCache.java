package unnamed;

import android.content.Context;

/**
 * The question screens' favourites and notes held in memory ({@link PreferenceStore}): marked
 * {@link #modified} when the reader changed something that should be written out.
 */
public class QuestionCache {
    private static QuestionCache instance;

    public boolean modified;

    public static synchronized QuestionCache getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionCache();
        }
        return instance;
    }

    /** Writes out what is held when it was modified, or always when forced. */
    public void commit(boolean force) {
        if (modified || force) {
            flush();
        }
    }

    /** Writes out what is held now. */
    public void flush() {
        PreferenceStore.getInstance().flush();
        modified = false;
    }
}
