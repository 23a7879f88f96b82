package unnamed;

import com.vallenix.android.network.api.AbstractApi;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Enrols the user in a mock exam (jam) of a question bank; a failure comes as its HTTP status. */
public class EnrollApi extends AbstractApi<EnrollRequest, Void> {

    public EnrollApi(int jamId, String tiCourse) {
        super(String.format("%s/jams/%d/enroll", ApiUrls.baseUrlOf(tiCourse), jamId), new EnrollRequest());
    }

    /** The enrolment is a POST even with its empty form. */
    @Override
    public Request.Builder createRequestBuilder() {
        return new Request.Builder().url(url).post(RequestBody.create(null, new byte[0]));
    }

    @Override
    protected Void decodeResponse(String json) {
        return null;
    }
}
