package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.weekreport.data.WeekReport;

/**
 * The user's week reports by week and report version: kept in {@link CacheManager} once fetched,
 * so a known report is read without asking the server again.
 */
public final class WeekReportStore {

    private static final WeekReportStore INSTANCE = new WeekReportStore();

    private WeekReportStore() {
    }

    public static WeekReportStore getInstance() {
        return INSTANCE;
    }

    /** The report of the week in that version; runs off the main thread when it must fetch. */
    public WeekReport getWeekReport(String week, String version) throws ApiError, NetworkException {
        String key = "week_report." + week + "." + version;
        String json = CacheManager.getInstance().get(key, true);
        if (json == null) {
            BaseApi<RequestMode, String> api = new BaseApi<RequestMode, String>(Logger.baseUrl()
                    + "/week_reports?week=" + Logger.encode(week, "UTF-8")
                    + "&version=" + Logger.encode(version, "UTF-8"), RequestMode.GET) {
                @Override
                protected String parseResponse(String body) throws DecodeResponseException {
                    return body;
                }
            };
            json = api.syncCall(null, false);
            CacheManager.getInstance().put(key, json, true);
        }
        return JsonParser.fromJson(json, WeekReport.class);
    }
}
