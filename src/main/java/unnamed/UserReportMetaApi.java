package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.protal.SimpleUserReportMeta;

/**
 * Loads where the signed-in user's report of a course stands among all users (see
 * {@link SimpleUserReportMeta}). Only a signed-in user has a report.
 */
public class UserReportMetaApi extends BaseApi<FormParams.Form, Object> {

    public UserReportMetaApi(int courseId, int userId) throws LoginException {
        super(url(courseId, userId), FormParams.EMPTY_FORM_INSTANCE);
    }

    private static String url(int courseId, int userId) throws LoginException {
        if (userId <= 0) {
            throw new LoginException();
        }
        return String.format("%s/android/courses/%d/users/%d/report/meta", StringEncoder.getApiHost(), courseId, userId);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, SimpleUserReportMeta.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
