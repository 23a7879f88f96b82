package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.gwy.mkds.data.JamEnrollInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The mock-exam enrolment list across question banks. */
public interface JamEnrollApi {

    /** The service on the app's server. */
    static JamEnrollApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), JamEnrollApi.class);
    }

    /** The exams open for enrolment in these courses (ids joined with commas), as this user sees them. */
    @GET("/android/jams/enroll/list")
    Observable<JamEnrollInfo> getEnrollInfo(@Query("userId") int userId, @Query("courseIds") String courseIds);
}
