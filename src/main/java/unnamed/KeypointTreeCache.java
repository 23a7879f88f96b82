/*
 * Builds per-user cache keys for a course's keypoint tree, and saves or restores a mind tree's
 * state list in SpCache under a key per course.
 */
package unnamed;

import com.vallenix.android.business.common.exception.NotLoginException;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;

public class KeypointTreeCache extends CacheHelper {
    public static String buildCacheKey(String tiCourse, int quizId) {
        int userId;
        try {
            userId = UserManager.getInstance().getUserId();
        } catch (NotLoginException e) {
            AppLogger.error("genTreeStateCacheKey", e);
            userId = 0;
        }
        String cacheKey = tiCourse + "_keypoint_tree_" + userId + "_" + quizId;
        return cacheKey;
    }

    public static void loadMindTree(String tiCourse, TreeStateHolder treeStateHolder) {
        List<String> treeStrList = (List<String>) SpCache.getObject("sp_name_zhaojiao", "sp_zj_mind_tree" + tiCourse, new TypeToken<List<String>>() {
        }.getType());
        // A missing entry resets the holder. A stored list becomes a set, so duplicate entries
        // collapse.
        if (treeStrList == null) {
            treeStateHolder.resetState();
        }else{
            treeStateHolder.restoreState(new HashSet<>(treeStrList));
        }
    }

    public static void saveMindTree(final String tiCourse, final TreeStateHolder treeStateHolder) {
        // An empty state deletes the entry, so the next load takes the reset path.
        if (treeStateHolder.getStateList().isEmpty()) {
            SpCache.remove("sp_name_zhaojiao","sp_zj_mind_tree" + tiCourse);
        } else {
            List<String> treeStrList = treeStateHolder.getStateList();
            SpCache.put("sp_name_zhaojiao", "sp_zj_mind_tree" + tiCourse, treeStrList);
        }
    }
}
