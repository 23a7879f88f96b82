/*
 * RxJava mapping function that hands a stored FavoriteQuiz and the incoming value to
 * ZJTrainingCampHomeActivity.passQuiz, then emits that same FavoriteQuiz.
 */
package unnamed;

import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.module.zhaojiao.zjtrainingcamp.ZJTrainingCampHomeActivity;

import io.reactivex.functions.Function;

public final class FavoriteQuizHandler implements Function<Object, FavoriteQuiz> {
    public final FavoriteQuiz favoriteQuiz;

    public FavoriteQuizHandler(FavoriteQuiz favoriteQuiz) { this.favoriteQuiz = favoriteQuiz; }

    @Override
    public final FavoriteQuiz apply(Object quizInfo) throws Exception {
        FavoriteQuiz favoriteQuiz = this.favoriteQuiz;
        // The input is cast to QuizInfo, so any other type fails here with ClassCastException.
        ZJTrainingCampHomeActivity.passQuiz(favoriteQuiz, (QuizInfo) quizInfo);
        return favoriteQuiz;
    }
}
