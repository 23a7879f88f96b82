/*
 * Loads a course's paper labels with one blocking request to the labels address under the course's
 * papers URL, sent with an empty form. The JSON body is decoded through PaperRequest.decode as a
 * list of labels. Transport failures come back as NetworkException and server errors as ApiError.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.paper.Label;

import java.util.List;

/**
 * The labels of a course's papers (years, regions...), loaded on the calling thread, which must
 * not be the main thread.
 */
public class LabelApi {

    private static LabelApi instance;

    /**
     * Made on the first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized LabelApi getInstance() {
        if (instance == null) {
            instance = new LabelApi();
        }
        return instance;
    }

    public List<Label> getLabels(int courseId) throws ApiError, NetworkException {
        String url = PaperRequest.papersUrl(courseId) + "/labels";
        try {
            return new BaseRequest<FormParams.Form, List<Label>>(url, FormParams.EMPTY_FORM_INSTANCE) {
                @Override
                public List<Label> decodeResponse(String json) throws DecodeResponseException {
                    return PaperRequest.decode(json, new TypeToken<List<Label>>() { }.getType());
                }
            }.syncCall(null);
        } catch (RequestAbortedException e) {
            // A request that was aborted becomes a NetworkException, which carries no cause or
            // message.
            throw new NetworkException();
        } catch (ApiException e) {
            // String.valueOf turns a null message into the text "null". initCause keeps the
            // ApiException for logging.
            ApiError error = new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
    }
}
