package unnamed;

import android.util.LruCache;

import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.KeypointDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Keypoint data kept for reuse: the expanded nodes of a keypoint tree (saved like
 * {@link KeypointTreeCache}'s trees), keypoint details in memory, and the keypoint list last
 * loaded.
 */
public class KeypointCache {

    private static final KeypointCache INSTANCE = new KeypointCache();

    /** The keypoint list last loaded; empty until one is. */
    private static List<QKeypoint> latestKeypoints = new ArrayList<>();

    /** Details by "courseId_keypointId", at most 50. */
    private final LruCache<String, KeypointDetail> details = new LruCache<>(50);

    public static KeypointCache getInstance() {
        return INSTANCE;
    }

    /** The key of a tree: the page's key and the course. */
    public static String keyOf(String cacheKey, int courseId) {
        return cacheKey + "_" + courseId;
    }

    public static synchronized void update(List<? extends QKeypoint> keypoints) {
        latestKeypoints = keypoints == null ? new ArrayList<QKeypoint>() : new ArrayList<>(keypoints);
    }

    /** Saves which nodes of the tree are expanded. */
    public void save(String key, TreeStateHolder tree) {
        KeypointTreeCache.saveMindTree(key, tree);
    }

    public KeypointDetail get(int courseId, int keypointId) {
        return details.get(courseId + "_" + keypointId);
    }

    public void put(int courseId, int keypointId, KeypointDetail detail) {
        if (detail != null) {
            details.put(courseId + "_" + keypointId, detail);
        }
    }
}
