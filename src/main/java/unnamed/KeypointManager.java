package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.List;

/**
 * Loads a course's keypoint trees of the question lists (wrong, collected, noted and giant
 * questions), each node with its question count.
 */
public class KeypointManager {

    private static KeypointManager instance;

    public static synchronized KeypointManager getInstance() {
        if (instance == null) {
            instance = new KeypointManager();
        }
        return instance;
    }

    /**
     * The keypoint tree of that list in the course, loaded on the calling thread, which must not
     * be the main thread; null when the request fails.
     */
    public List<QKeypoint> getKeypoints(int courseId, SolutionSource.Type type) {
        String url = String.format("%s/android/courses/%d/%s/keypoints", StringEncoder.getApiHost(), courseId, type.key);
        try {
            return loadKeypoints(url);
        } catch (ApiException | RequestAbortedException e) {
            android.util.Log.w("KeypointManager", "keypoints not loaded, url=" + url, e);
            return null;
        }
    }

    private static List<QKeypoint> loadKeypoints(String url) throws ApiException, RequestAbortedException {
        return new BaseRequest<FormParams.Form, List<QKeypoint>>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public List<QKeypoint> decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, new TypeToken<List<QKeypoint>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        }.syncCall(null);
    }
}
