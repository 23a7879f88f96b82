package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.retrofit.data.TiRsp;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user's last unfinished exercise of a course.
 */
public final class LastExerciseRepo {

    public interface Api {
        @GET("/android/{tiCourse}/exercises/unfinished/last")
        Observable<TiRsp<BriefExerciseInfo>> getLastExercise(@Path("tiCourse") String coursePrefix,
                @QueryMap Map<String, String> params);
    }

    public static Api getApi() {
        return ApiFactory.getInstance().create(ApiHosts.getBaseUrl(), Api.class);
    }

    /** The quiz of the course the exercise is looked for in. */
    public static Map<String, String> buildParams(String coursePrefix, int quizId) {
        return QuizParams.build(coursePrefix, quizId);
    }
}
