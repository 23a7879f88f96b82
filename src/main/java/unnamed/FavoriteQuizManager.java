package unnamed;

import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.List;

/** The user's favorite quizzes as the tiku home asks for them; hands on to {@link FavoriteQuizCache}. */
public final class FavoriteQuizManager {

    private static final FavoriteQuizManager INSTANCE = new FavoriteQuizManager();

    private FavoriteQuizManager() {
    }

    public static FavoriteQuizManager getInstance() {
        return INSTANCE;
    }

    public List<FavoriteQuiz> getFavoriteQuizList() {
        return FavoriteQuizCache.getInstance().getFavoriteQuizzes();
    }
}
