package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.gwy.mkds.data.BriefReport;
import com.vallenix.android.gwy.mkds.data.GlobalVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's mock-exam report summaries of a question bank, oldest first: the marked ones from
 * the server, and the ones still being marked, which show with a score of -1.
 */
public class BriefReportLoader {

    interface Service {
        @GET("mkds/reports/brief")
        Observable<List<BriefReport>> getBriefReports(@Query("labelVersion") int labelVersion);
    }

    public Observable<List<BriefReport>> load(String prefix, GlobalVersion version, List<BriefReport> waitingReports) {
        return ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(prefix), Service.class)
                .getBriefReports(version == null ? 0 : version.labelVersion)
                .map(reports -> {
                    List<BriefReport> all = new ArrayList<>(reports);
                    if (waitingReports != null) {
                        for (BriefReport waiting : waitingReports) {
                            waiting.setScore(-1);
                            all.add(waiting);
                        }
                    }
                    Collections.sort(all, Comparator.comparingLong(BriefReport::getStartTime));
                    return all;
                });
    }
}
