package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.storage.sensitive.ExerciseKeypointExtensionListTable;

import java.util.List;

/**
 * The extension keypoints of an exercise's keypoints (what the exam also asks around them): those
 * of one keypoint, or with tree the whole tree of the exercise. Loaded from the server on the
 * calling thread (not the main thread) and kept on the device per course, user, exercise and
 * keypoint, the tree under keypoint 0.
 */
public class KeypointService {

    private static KeypointService instance;

    private final ExerciseKeypointExtensionListTable table = new ExerciseKeypointExtensionListTable();

    public static synchronized KeypointService getInstance() {
        if (instance == null) {
            instance = new KeypointService();
        }
        return instance;
    }

    public List<Keypoint> fetchKeypoints(int courseId, int exerciseId, int keypointId, boolean tree)
            throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/exercises/keypoints/extension?exerciseId=%d&keypointId=%d&tree=%b",
                StringEncoder.getApiHost(), courseId, exerciseId, keypointId, tree);
        List<Keypoint> keypoints;
        keypoints = BaseRequest.getJson(url, new TypeToken<List<Keypoint>>() { }.getType(), null);
        if (keypoints != null) {
            table.set(courseId, UserManager.getInstance().getUserId(), exerciseId, tree ? 0 : keypointId, keypoints);
        }
        return keypoints;
    }

    /** The keypoints kept from the last fetch; null when none was kept. */
    public List<Keypoint> loadLocalKeypoints(int courseId, int exerciseId, int keypointId, boolean tree) {
        return table.get(courseId, UserManager.getInstance().getUserId(), exerciseId, tree ? 0 : keypointId);
    }
}
