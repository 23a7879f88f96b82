package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The user's predicted exam score in a course, on the app's server. */
public final class PredictScoreApi {

    interface Service {
        @GET("/android/{prefix}/report/predict/score")
        Observable<BaseRsp<Float>> getPredictedScore(@Path("prefix") String prefix);
    }

    private static final PredictScoreApi INSTANCE = new PredictScoreApi();

    public static PredictScoreApi getInstance() {
        return INSTANCE;
    }

    /** The predicted score of the course with this prefix; no data when the user has none yet. */
    public Observable<BaseRsp<Float>> getPredictedScore(String tiCoursePrefix) {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getPredictedScore(tiCoursePrefix);
    }
}
