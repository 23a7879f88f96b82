package unnamed;

import com.vallenix.android.uni.api.BannerApi.BannerApiResult.DatasEntity;

import java.util.List;

/**
 * The home banners as the banner view reads them; hands on to {@link BannerCache}.
 */
public final class BannerManager {

    private BannerManager() {
    }

    public static BannerCache getInstance() {
        return BannerCache.getInstance();
    }

    public static List<DatasEntity> getCachedBanners() {
        return BannerCache.getCachedBanners();
    }
}
