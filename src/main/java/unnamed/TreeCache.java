package unnamed;

import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.Keypoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home keypoint tree's caches: its expanded rows (kept as {@link KeypointTreeCache} keeps
 * them), its keypoints by course and query, and the list's scroll position while the app runs.
 */
public class TreeCache extends KeypointTreeCache {

    private static final TreeCache INSTANCE = new TreeCache();
    /** Scroll positions by key: the first visible row and its top offset. */
    private static final Map<String, int[]> SCROLL_POSITIONS = new HashMap<>();

    public static TreeCache getInstance() {
        return INSTANCE;
    }

    /** The key of a page's tree state for one course, apart for each user. */
    public static String buildKey(String pageName, int courseIndex) {
        return buildCacheKey(pageName, courseIndex);
    }

    public void saveTreeState(String key, TreeStateHolder holder) {
        saveMindTree(key, holder);
    }

    public void saveKeypoints(String cacheKey, int courseId, KeypointQuery query, List<Keypoint> keypoints) {
        CacheManager.getInstance().put(keypointsKey(cacheKey, courseId, query), JsonParser.toJson(keypoints), true);
    }

    /** The cached keypoints, or null when none are kept. */
    public List<Keypoint> getKeypoints(String cacheKey, int courseId, KeypointQuery query) {
        String json = CacheManager.getInstance().get(keypointsKey(cacheKey, courseId, query), true);
        return json == null ? null : JsonParser.fromJson(json, new TypeToken<List<Keypoint>>() { });
    }

    private static String keypointsKey(String cacheKey, int courseId, KeypointQuery query) {
        return cacheKey + "_" + courseId + "_" + query.name().toLowerCase();
    }

    public static void saveScrollPosition(String key, ListView listView) {
        View first = listView.getChildAt(0);
        SCROLL_POSITIONS.put(key, new int[] {listView.getFirstVisiblePosition(), first == null ? 0 : first.getTop()});
    }

    /** Scrolls the list back to the saved position; nothing happens when none is saved. */
    public static void restoreScrollPosition(String key, ListView listView) {
        int[] position = SCROLL_POSITIONS.get(key);
        if (position != null) {
            listView.setSelectionFromTop(position[0], position[1]);
        }
    }

    public static void clearScrollPosition(String key) {
        SCROLL_POSITIONS.remove(key);
    }
}
