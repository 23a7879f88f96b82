package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.question.solution.IdName;

import java.util.List;

/**
 * Loads the keypoints of questions of a keypoint: one list of keypoints (id and name) per question
 * id, in the order of the ids.
 */
public class SolutionKeypointsApi extends BaseRequest<FormParams.Form, List<List<IdName>>> {

    private final ApiCallback<Object> callback;

    public SolutionKeypointsApi(int keypointId, int[] questionIds, ApiCallback<Object> callback) {
        super(String.format("%s/android/keypoints/%d/solution_keypoints?questionIds=%s", StringEncoder.getApiHost(),
                keypointId, SolutionSet.join(questionIds)), FormParams.EMPTY_FORM_INSTANCE);
        this.callback = callback;
    }

    @Override
    public List<List<IdName>> decodeResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, new TypeToken<List<List<IdName>>>() { }.getType());
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Loads on the calling thread (not the main thread); the flag is whether a failure may show a dialog. */
    public Object syncCall(FbActivity activity, boolean showError) throws NetworkException, ApiError {
        try {
            return syncCall(activity);
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (ApiException e) {
            throw new ApiError(String.valueOf(e.getMessage()));
        }
    }

    /** Loads in the background; the callback hears the outcome on the main thread. */
    public void call(final FbActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                ApiError error = null;
                try {
                    result = syncCall(activity, false);
                } catch (NetworkException e) {
                    error = new ApiError("network");
                } catch (ApiError e) {
                    error = e;
                }
                final Object answer = result;
                final ApiError failure = error;
                deliver(callback, answer, failure);
            }
        }).start();
    }
}
