/*
 * Builds keypoint API instances, plus the cache keys and URL path segments for the error, collect
 * and notes question lists.
 */
package unnamed;

import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.ti.keypointtree.ListQKeypointApi;
import com.vallenix.android.uni.data.CacheVersion;

public final class QuizApiCache {
    public static ListQKeypointApi createKeypointApi(String str) {
        return ApiFactory.getInstance().create(ApiUrls.baseUrlOf(str), ListQKeypointApi.class);
    }

    public static String buildCacheKey(String str, ListCategoriesApi.Filter listCategoriesApiFilter) {
        // The version record is looked up by the current runtime key, str and the user id.
        final CacheVersion cacheVersion = CacheVersionStore.get(AppRuntime.getInstance().getCurrentKey(), str, UserManager.getInstance().getUserId()).getVersion();
        // The base key joins user id, global version and quiz-switch version with underscores, and
        // each filter appends its own version. For example, "u1_3_2" becomes "u1_3_2_5" for ERROR
        // with error version 5.
        String key = String.format("%s_%s_%s", UserManager.getInstance().getUserId(), cacheVersion.getGlobalVersion(), cacheVersion.getQuizSwitchVersion());
        switch (listCategoriesApiFilter) {
            case ERROR:
                return String.format("%s_%s", key, cacheVersion.getErrorVersion());
            case COLLECT:
                return String.format("%s_%s", key, cacheVersion.getCollectVersion());
            case NOTES:
                return String.format("%s_%s", key, cacheVersion.getNoteVersion());

            default:
                // Filters other than the three listed have no cache key and throw.
                throw new RuntimeException();
        }
    }

    public static String filterToPath(ListCategoriesApi.Filter listCategoriesApiFilter) {
        switch (listCategoriesApiFilter) {
            case ERROR:
                return "errors";
            case COLLECT:
                return "collects";
            case NOTES:
                return "notes";
            default:
                // Any other filter uses its own name field as the path.
                return listCategoriesApiFilter.name;
        }
    }
}
