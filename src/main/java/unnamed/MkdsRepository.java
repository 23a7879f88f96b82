package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.gwy.mkds.data.BriefReport;
import com.vallenix.android.gwy.mkds.data.GlobalVersion;

import java.util.List;

import retrofit2.http.GET;

/** The mock-exam data of one question bank, on its API root (see {@link ApiUrls#baseUrlOf}). */
public final class MkdsRepository {

    /** The user's exams with reports: those joined with another (combined), and those still being marked. */
    public static class JamReports {
        public List<Integer> combineJamIds;
        public List<BriefReport> waitingReportList;
    }

    interface Service {
        @GET("mkds/version")
        Observable<GlobalVersion> getGlobalVersion();

        @GET("mkds/jam/reports")
        Observable<JamReports> getJamReports();
    }

    private final Service service;

    private MkdsRepository(Service service) {
        this.service = service;
    }

    /** The repository of the question bank with this prefix, e.g. "zjjs". */
    public static MkdsRepository of(String prefix) {
        return new MkdsRepository(ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(prefix), Service.class));
    }

    public Observable<GlobalVersion> getGlobalVersion() {
        return service.getGlobalVersion();
    }

    public Observable<JamReports> getJamReports() {
        return service.getJamReports();
    }
}
