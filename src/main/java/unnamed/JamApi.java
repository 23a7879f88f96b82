package unnamed;

import com.vallenix.android.gwy.mkds.data.JamEnrollItem;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The mock exams (jams) of one question bank, on its API root (see {@link ApiUrls#baseUrlOf}). */
public interface JamApi {

    /** The service of the question bank with this prefix, e.g. "zjjs". */
    static JamApi create(String prefix) {
        return ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(prefix), JamApi.class);
    }

    /** The user's enrolment in one mock exam: its status and the position enrolled for. */
    @GET("jams/{jamId}/enroll")
    q3d<JamEnrollItem> getEnrollItem(@Path("jamId") int jamId);
}
