package unnamed;

import com.vallenix.android.gwy.mkds.data.Jam;
import com.vallenix.android.gwy.mkds.data.JamEnrollItem;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The mock exams (jams) of one question bank, on its API root (see {@link ApiUrls#baseUrlOf}). */
public final class JamApi {

    /** The calls as Retrofit makes them. */
    public interface Service {
        @GET("jams/{jamId}/enroll")
        io.reactivex.Observable<JamEnrollItem> getEnrollItem(@Path("jamId") int jamId);

        @POST("jams/{jamId}/enroll")
        io.reactivex.Observable<Response<Void>> enroll(@Path("jamId") int jamId);

        @GET("jam/info")
        io.reactivex.Observable<BaseRsp<Jam>> getJam(@Query("jamId") int jamId, @Query("version") int version);
    }

    private static final JamApi INSTANCE = new JamApi(null);

    private final Service service;

    private JamApi(Service service) {
        this.service = service;
    }

    /** The calls that name their question bank themselves. */
    public static JamApi getInstance() {
        return INSTANCE;
    }

    /** One mock exam of the question bank, as of this version of its exams. */
    public Observable<BaseRsp<Jam>> getJam(String prefix, int jamId, int version) {
        return Observable.wrap(create(prefix).service.getJam(jamId, version));
    }

    /** The service of the question bank with this prefix, e.g. "zjjs". */
    public static JamApi create(String prefix) {
        return new JamApi(ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(prefix), Service.class));
    }

    /** The user's enrolment in one mock exam: its status and the position enrolled for. */
    public io.reactivex.Observable<JamEnrollItem> getEnrollItem(int jamId) {
        return service.getEnrollItem(jamId);
    }

    /** Enrols the user in the mock exam; the response tells whether it was taken. */
    public io.reactivex.Observable<Response<Void>> enroll(int jamId) {
        return service.enroll(jamId);
    }
}
