package unnamed;

import com.vallenix.android.uni.api.BannerApi.BannerApiResult;
import com.vallenix.android.uni.api.BannerApi.BannerApiResult.DatasEntity;

import java.util.List;

/**
 * The home banners: the request that fetches them for the user and the list it left in
 * {@link CacheManager}.
 */
public class BannerCache {

    private static BannerCache instance;

    /** The request in flight, cancelled before a new one starts. */
    public BannerCacheTask task;

    public static synchronized BannerCache getInstance() {
        if (instance == null) {
            instance = new BannerCache();
        }
        return instance;
    }

    /** The banners that the last request for the current user cached, or null. */
    public static List<DatasEntity> getCachedBanners() {
        String key = UserSession.getInstance().getUserKey();
        String json = CacheManager.getInstance().get(BannerCacheKeys.build(key), false);
        if (json == null) {
            return null;
        }
        BannerApiResult result = JsonParser.fromJson(json, BannerApiResult.class);
        return result == null ? null : result.getDatas();
    }
}
