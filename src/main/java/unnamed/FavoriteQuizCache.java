/*
 * Holds one process-wide list of favourite quizzes. The list is read from the "tiku.quiz"
 * preferences on first use and rewritten whole on each save. Reads and saves synchronize on the
 * single instance, and later reads return the in-memory list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorite quizzes, kept across launches.
 */
public final class FavoriteQuizCache {

    private static final String SP_NAME = "tiku.quiz";
    private static final String KEY_FAVORITES = "favorite_quizzes";
    private static final FavoriteQuizCache INSTANCE = new FavoriteQuizCache();

    private List<FavoriteQuiz> favoriteQuizzes;

    public static FavoriteQuizCache getInstance() {
        return INSTANCE;
    }

    /** Replaces the saved list; null saves an empty list. */
    public synchronized void save(List<FavoriteQuiz> quizzes) {
        // Copying the caller's list keeps later changes to that list out of the cache.
        favoriteQuizzes = quizzes != null ? new ArrayList<>(quizzes) : new ArrayList<>();
        SpCache.put(SP_NAME, KEY_FAVORITES, favoriteQuizzes);
    }

    public void setFavoriteQuizzes(List<FavoriteQuiz> quizzes) {
        save(quizzes);
    }

    /** The saved list, empty when nothing is saved. */
    public synchronized List<FavoriteQuiz> getFavoriteQuizzes() {
        if (favoriteQuizzes == null) {
            List<FavoriteQuiz> saved = SpCache.getTypedObject(SP_NAME, KEY_FAVORITES,
                    new TypeToken<List<FavoriteQuiz>>() {}.getType());
            // A null read, meaning nothing saved, becomes an empty list. The list stays cached, so
            // the preferences are read at most once.
            favoriteQuizzes = saved != null ? saved : new ArrayList<>();
        }
        // This is the cached list itself, so a caller's edits change it in memory without saving.
        return favoriteQuizzes;
    }

    /** Same as {@link #getFavoriteQuizzes()}. */
    public List<FavoriteQuiz> getAll() {
        return getFavoriteQuizzes();
    }
}
