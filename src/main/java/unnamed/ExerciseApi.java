package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.question.common.data.MixReport;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The exercises of one question bank, on its API root (see {@link ApiUrls#baseUrlOf}). */
public interface ExerciseApi {

    /** The service of the question bank with this prefix, e.g. "zjjs". */
    static ExerciseApi getApi(String tiCourse) {
        return ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(tiCourse), ExerciseApi.class);
    }

    /** One exercise, with its sheet. */
    @GET("exercises/{exerciseId}")
    Observable<Exercise> getExercise(@Path("exerciseId") long exerciseId);

    /** The report of a submitted exercise: its answers, chapters and keypoints. */
    @GET("exercises/{exerciseId}/report/v2")
    Observable<MixReport> getMixReport(@Path("exerciseId") long exerciseId);
}
