package unnamed;

import android.content.Context;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * Asks whether the user has paid for a lecture; the result is a Boolean.
 */
public class PayStatusApi extends BaseApi<RequestMode, Object> {

    public PayStatusApi(String lectureId) {
        super(Logger.baseUrl() + "/lectures/pay_status?lectureId=" + Logger.encode(lectureId, "UTF-8"), RequestMode.GET);
    }

    /** The page the request was made for. */
    protected Context getContext() {
        return getActivity();
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return Boolean.TRUE.equals(JsonParser.getGson().fromJson(json, Boolean.class));
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
