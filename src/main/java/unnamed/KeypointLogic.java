package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.HashSet;
import java.util.List;

/**
 * The keypoint trees of the history lists (wrong, collected, noted questions), loaded through the
 * {@link KeypointManager}, and which of their nodes the user left expanded.
 */
public class KeypointLogic {
    private static final String SP_NAME = "uni_keypoint_tree";
    private static final KeypointLogic INSTANCE = new KeypointLogic();

    public static KeypointLogic getInstance() {
        return INSTANCE;
    }

    /** The key a list's expanded nodes are kept under, e.g. "error_7_0". */
    public static String buildExpandKey(String categoryKey, int courseId, int categoryId) {
        return categoryKey + "_" + courseId + "_" + categoryId;
    }

    /**
     * The keypoint tree of that history list in the course, from the server; on the calling
     * thread, which must not be the main thread.
     */
    public List<QKeypoint> loadHistoryKeypoints(int courseId, SolutionSource.Type type) throws ApiError {
        List<QKeypoint> keypoints = KeypointManager.getInstance().getKeypoints(courseId, type);
        if (keypoints == null) {
            throw new ApiError("history keypoints not loaded: " + type.key);
        }
        return keypoints;
    }

    /** Keeps which nodes of the tree are expanded; nothing kept when none is. */
    public void saveExpandState(String key, TreeStateHolder tree) {
        List<String> state = tree.getStateList();
        if (state.isEmpty()) {
            SpCache.remove(SP_NAME, key);
        } else {
            SpCache.put(SP_NAME, key, state);
        }
    }

    /** Expands the nodes kept under that key; all collapsed when none are kept. */
    public void restoreExpandState(String key, TreeStateHolder tree) {
        List<String> state = SpCache.getObject(SP_NAME, key, new TypeToken<List<String>>() { }.getType());
        if (state == null) {
            tree.resetState();
        } else {
            tree.restoreState(new HashSet<>(state));
        }
    }
}
