package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The question lists of a course kept in memory: the keypoint trees of the wrong, collected, noted
 * and giant questions (loaded through {@link KeypointManager}), and the question ids of a keypoint's
 * session.
 */
public class QuestionStore {

    private static final QuestionStore INSTANCE = new QuestionStore();

    /** Trees by "courseId_type". */
    private final Map<String, List<QKeypoint>> trees = new HashMap<>();
    /** Question ids by "courseId_sessionId". */
    private final Map<String, int[]> ids = new HashMap<>();

    public static QuestionStore getInstance() {
        return INSTANCE;
    }

    /**
     * The keypoint of that id in the course's tree of that list, or null when it is not there or
     * the tree can't be loaded. A tree not held yet is loaded on the calling thread.
     */
    public QKeypoint getKeypoint(int courseId, SolutionSource.Type type, int keypointId) {
        String key = courseId + "_" + type.key;
        List<QKeypoint> tree;
        synchronized (trees) {
            tree = trees.get(key);
        }
        if (tree == null) {
            tree = KeypointManager.getInstance().getKeypoints(courseId, type);
            if (tree == null) {
                return null;
            }
            synchronized (trees) {
                trees.put(key, tree);
            }
        }
        return find(tree.toArray(new QKeypoint[0]), keypointId);
    }

    private static QKeypoint find(QKeypoint[] keypoints, int keypointId) {
        if (keypoints == null) {
            return null;
        }
        for (QKeypoint keypoint : keypoints) {
            if (keypoint.getId() == keypointId) {
                return keypoint;
            }
            QKeypoint found = find(keypoint.getChildren(), keypointId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The question ids of that session held in memory; null when none were fetched. */
    public synchronized int[] getCachedIds(int courseId, int sessionId) {
        return ids.get(courseId + "_" + sessionId);
    }

    /** Fetches the question ids of that session (a keypoint's giant questions) and keeps them. */
    public int[] fetchIds(int courseId, int sessionId) throws NetworkException, ApiError {
        String url = String.format("%s/giant/keypoints/%d/questions", CourseUrls.courseUrl(courseId), sessionId);
        int[] result = ExerciseManager.call(new BaseRequest<FormParams.Form, int[]>(url,
                FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public int[] decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, new TypeToken<int[]>() { }.getType());
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        });
        synchronized (this) {
            ids.put(courseId + "_" + sessionId, result);
        }
        return result;
    }
}
