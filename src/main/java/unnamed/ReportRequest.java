package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.ShareInfo;

/**
 * Loads what a share of a report, an exercise or a question shows (title, text, links) as a
 * {@link ShareInfo}. Each factory names the thing shared.
 */
public class ReportRequest extends BaseRequest<FormParams.Form, ShareInfo> {

    public ReportRequest(String url) {
        super(url, FormParams.EMPTY_FORM_INSTANCE);
    }

    /** The share of the user's report in the course. */
    public static ReportRequest create(int courseId) {
        return new ReportRequest(coursesUrl(courseId) + "/report/share");
    }

    /** The share of one question of the course. */
    public static ReportRequest forQuestion(int courseId, int questionId) {
        return new ReportRequest(coursesUrl(courseId) + "/questions/" + questionId + "/share");
    }

    /** The share of an exercise's report in the course. */
    public static ReportRequest forExercise(int courseId, int exerciseId) {
        return new ReportRequest(coursesUrl(courseId) + "/exercises/" + exerciseId + "/share");
    }

    /** The share of a paper exercise's report in the question bank with this prefix. */
    public static ReportRequest ofPaper(String prefix, int exerciseId) {
        return new ReportRequest(ApiUrls.baseUrlOf(prefix) + "/exercises/" + exerciseId + "/share?type=paper");
    }

    /** The share of a quick exercise's report in the question bank with this prefix. */
    public static ReportRequest ofQuick(String prefix, int exerciseId) {
        return new ReportRequest(ApiUrls.baseUrlOf(prefix) + "/exercises/" + exerciseId + "/share?type=quick");
    }

    private static String coursesUrl(int courseId) {
        return String.format("%s/android/courses/%d", StringEncoder.getApiHost(), courseId);
    }

    @Override
    public ShareInfo decodeResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, ShareInfo.class);
        } catch (Exception e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Runs the request on the calling thread; the flag is whether a failure may show a dialog. */
    public Object syncCall(FbActivity activity, boolean showError) throws RequestAbortedException, ApiException {
        return syncCall(activity);
    }
}
