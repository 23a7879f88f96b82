package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.kjstudycenter.detail.bean.ExerciseStatus;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** Whether an exercise of a question bank has been submitted, on that bank's API root. */
public interface ExerciseStatusApi {

    /** The service of the question bank with this prefix. */
    static ExerciseStatusApi create(String tiCoursePrefix) {
        return ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(tiCoursePrefix), ExerciseStatusApi.class);
    }

    @GET("exercises/status")
    Observable<ExerciseStatus> getExerciseStatus(@Query("exerciseId") long exerciseId);
}
