package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.report.ReportMeta;

/**
 * Loads where an exercise of the current course stands on its paper (average score and rank).
 */
public class ReportMetaApi extends BaseApi<RequestMode, Object> {

    public ReportMetaApi(int exerciseId) {
        super(CourseUrls.courseUrl(com.vallenix.android.uni.logic.CourseManager.getInstance().getCourseId()) + "/exercises/report_meta?exerciseId=" + exerciseId, RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, ReportMeta.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
