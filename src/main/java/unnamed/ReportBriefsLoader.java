package unnamed;

import com.vallenix.android.uni.feature.mkds.data.MkdsReportBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The briefs of the user's mock exam reports as of the user's report version, the whole list in
 * one load; the last list loaded is kept for a cached load of the same version.
 */
public class ReportBriefsLoader extends ListLoader<LoaderParams.Key, List<MkdsReportBrief>> {

    private static List<MkdsReportBrief> lastBriefs;
    private static int lastVersion = -1;

    private final int userVersion;

    public ReportBriefsLoader(int userVersion) {
        this.userVersion = userVersion;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<MkdsReportBrief> load(LoaderParams.Key key, boolean cached) throws ApiError, NetworkException {
        synchronized (ReportBriefsLoader.class) {
            if (cached && lastBriefs != null && lastVersion == userVersion) {
                return new ArrayList<>(lastBriefs);
            }
        }
        List<MkdsReportBrief> briefs = (List<MkdsReportBrief>) new MkdsReportListApi(userVersion).syncCall(null, false);
        if (briefs == null) {
            briefs = new ArrayList<>();
        }
        synchronized (ReportBriefsLoader.class) {
            lastBriefs = new ArrayList<>(briefs);
            lastVersion = userVersion;
        }
        return briefs;
    }
}
