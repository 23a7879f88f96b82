package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.gwy.mkds.data.MkdsReport;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The user's report of a mock exam (jam) of a question bank. */
public interface MkdsReportApi {

    static MkdsReportApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), MkdsReportApi.class);
    }

    /** The label version as the report request sends it; none (null) before labels have a version. */
    static String toLabelParam(int labelVersion) {
        return labelVersion > 0 ? String.valueOf(labelVersion) : null;
    }

    /** The report of the jam (or of one exercise of it, when exerciseId is given), cached as cacheControl allows. */
    @GET("/android/{prefix}/mkds/jam/report")
    Observable<BaseRsp<MkdsReport>> getReport(@Path("prefix") String prefix, @Query("jamId") int jamId,
                                       @Query("exerciseId") Long exerciseId, @Query("labelVersion") String labelVersion,
                                       @Header("Cache-Control") String cacheControl);
}
