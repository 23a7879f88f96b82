package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.tiku.common.Api;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's quiz and favorite quizzes within a question bank (the prefix names the bank).
 */
public interface QuizSetApi {

    static QuizSetApi getInstance() {
        return create(0);
    }

    /** The service on the client of that kind (see {@link ApiServiceFactory#getInstance(int)}). */
    static QuizSetApi create(int kind) {
        return ApiServiceFactory.getInstance(kind).create(StringEncoder.getApiHost(), QuizSetApi.class);
    }

    /** Makes the quiz of that id the signed-in user's. */
    @FormUrlEncoded
    @PUT("/android/{prefix}/users/quiz")
    Observable<QuizInfo<Void>> updateQuiz(@Path("prefix") String prefix, @Field("quizId") int quizId);

    /**
     * Adds the quizzes of those subjects (course set id, quiz id) to the user's favorites and
     * answers all of the user's favorite quizzes.
     */
    @POST("/android/{prefix}/users/favorite_quizzes")
    Observable<List<FavoriteQuiz>> listFavoriteQuizzes(@Path("prefix") String prefix, @Query("type") int type,
                                                @Body List<Api.SubjectInfo> subjectInfos);
}
