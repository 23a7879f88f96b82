package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

/**
 * Enrols the user in a free lecture (one that costs nothing), as a purchase that needs no payment.
 */
public class FreeLectureRequest extends BaseRequest<FormParams.Form, String> {

    public FreeLectureRequest(int lectureId) {
        super(TrumanUrl.getCoursePrefix() + "/lectures/" + lectureId + "/free",
                new FormParams.Form().addParam("lectureId", lectureId));
    }

    @Override
    public String decodeResponse(String json) throws DecodeResponseException {
        return json;
    }

    /** Sends the enrolment on the calling thread; see {@link #callSync}. */
    public String sendRequest(FbActivity activity, boolean notifyUser) throws ApiError, NetworkException {
        return callSync(activity, notifyUser);
    }
}
