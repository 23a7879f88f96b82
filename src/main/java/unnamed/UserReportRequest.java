/*
 * Builds a request whose URL is the given api with lectureId filled in as a path parameter, and
 * turns the JSON response root into a SimpleUserReport through JsonParser2.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.protal.SimpleUserReport;

import org.json.JSONObject;

public class UserReportRequest extends BaseApi<FormParams.Form, SimpleUserReport> {

    public UserReportRequest(String api, int courseId, int lectureId, int lessonId) {
        super(UrlBuilder.withPathParam(api, lectureId), null);
    }

    @Override
    public SimpleUserReport parseResponse(JSONObject root) throws DecodeResponseException {
        return JsonParser2.parse(root, SimpleUserReport.class);
    }
}
