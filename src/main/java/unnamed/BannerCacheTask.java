package unnamed;

import com.vallenix.android.uni.api.BannerApi;

/**
 * Fetches the user's banners for the screen size and banner version into the cache, and clears
 * itself from the {@link BannerCache} when done.
 */
public class BannerCacheTask extends BannerApi {

    private final BannerCache bannerCache;

    public BannerCacheTask(BannerCache bannerCache, String userKey, int width, int height,
            int bannerVersion) {
        super(userKey, width, height, bannerVersion);
        this.bannerCache = bannerCache;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (bannerCache.task == this) {
            bannerCache.task = null;
        }
    }
}
