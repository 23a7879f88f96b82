package unnamed;

import com.vallenix.android.uni.api.AdLauncherApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch ads that {@link AdLauncherApi} last fetched and cached (under the key "launcher"),
 * for the splash screen.
 */
public final class AdLauncherStore {
    /** The key the launcher reply is cached under. */
    public static final String CACHE_KEY = "launcher";
    private static final AdLauncherStore INSTANCE = new AdLauncherStore();

    private AdLauncherStore() {
    }

    public static AdLauncherStore getInstance() {
        return INSTANCE;
    }

    /** The cached ads whose time range holds now, in the reply's order; empty when none is cached. */
    public static List<AdLauncherApi.ApiResult.DatasEntity> getAds() {
        List<AdLauncherApi.ApiResult.DatasEntity> ads = new ArrayList<>();
        String json = CacheManager.getInstance().get(CacheKeys.build(CACHE_KEY));
        if (json == null) {
            return ads;
        }
        AdLauncherApi.ApiResult result;
        try {
            result = JsonParser.getGson().fromJson(json, AdLauncherApi.ApiResult.class);
        } catch (RuntimeException e) {
            return ads;
        }
        if (result == null || result.getDatas() == null) {
            return ads;
        }
        long now = System.currentTimeMillis();
        for (AdLauncherApi.ApiResult.DatasEntity ad : result.getDatas()) {
            if (ad.getStartTime() <= now && now <= ad.getEndTime()) {
                ads.add(ad);
            }
        }
        return ads;
    }
}
