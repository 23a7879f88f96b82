package unnamed;

import android.content.Context;

import com.vallenix.android.sundries.welcome.AdLauncherApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch-screen ads kept from the last launcher reply.
 */
public final class AdManager {

    private static final String SP_NAME = "welcome.ad";
    private static final String KEY_LAUNCHER = "launcher";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a launcher reply for the next launches. */
    public void save(AdLauncherApi.ApiResult result) {
        SpCache.put(SP_NAME, KEY_LAUNCHER, result);
    }

    /**
     * The kept ads whose time range holds now, in the reply's order; empty when none is kept.
     */
    public List<AdLauncherApi.ApiResult.DatasEntity> getAdList(Context context) {
        List<AdLauncherApi.ApiResult.DatasEntity> ads = new ArrayList<>();
        AdLauncherApi.ApiResult result = SpCache.getObject(SP_NAME, KEY_LAUNCHER, AdLauncherApi.ApiResult.class);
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
