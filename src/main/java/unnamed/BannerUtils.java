package unnamed;

import com.vallenix.android.home.banner.BannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the banners out of a banner response.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /** The big banners; an empty list when there is no response or it holds none. */
    public static List<BannerData.Banner> getBanners(BannerData bannerData) {
        if (bannerData == null || bannerData.getBannerDatas() == null) {
            return new ArrayList<>();
        }
        return bannerData.getBannerDatas();
    }
}
