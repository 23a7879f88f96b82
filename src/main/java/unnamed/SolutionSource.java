package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.Keypoint;

import java.util.List;

/**
 * Where a course's solutions come from: the keypoint tree of a course (optionally in smart mode),
 * loaded as one step of the home screen's data loading. Its nested kinds name the stores that
 * solutions are browsed from.
 */
public class SolutionSource {

    /** The question store that a check-question screen reads its keypoints from. */
    public enum Kind {
        COLLECT
    }

    /** The saved solution lists: their history category and the key they are stored under. */
    public enum Type {
        ERROR("error"),
        COLLECT("collect"),
        NOTES("note"),
        GIANT("giant");

        public final String key;

        Type(String key) {
            this.key = key;
        }
    }

    /** How the keypoint tree is chosen; SMART follows the user's ability. */
    public enum Mode {
        SMART
    }

    protected final int courseId;
    protected final Mode mode;

    public SolutionSource(int courseId, Mode mode) {
        this.courseId = courseId;
        this.mode = mode;
    }

    /** The cache key of this course's keypoints, apart for each mode. */
    protected String getCacheKey() {
        return "keypoints_" + courseId + (mode == null ? "" : "_" + mode.name().toLowerCase());
    }

    /**
     * Fetches the course's keypoint tree (in the mode, where one is set) on the calling thread,
     * which must not be the main thread.
     */
    Object fetch() throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/keypoints/tree", StringEncoder.getApiHost(), courseId)
                + (mode == null ? "" : "?mode=" + mode.name().toLowerCase());
        BaseApi<FormParams.Form, Object> api = new BaseApi<FormParams.Form, Object>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            protected Object parseResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json,
                            new TypeToken<List<Keypoint>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        };
        return api.syncCall(null, false);
    }

    /** The cached result shown before the load finishes; none by default. */
    public Object loadCache() {
        return null;
    }

    /** A fresh result arrived; it is handed on to onSuccess. */
    protected void onDataLoaded(Object result) {
        onSuccess(result);
    }

    /** Shows a result, cached or fresh. */
    protected void onSuccess(Object result) {
    }
}
