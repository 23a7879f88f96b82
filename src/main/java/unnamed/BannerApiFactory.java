package unnamed;

import io.reactivex.Observable;

/** The banner service under the name the video home's view model uses; hands on to {@link BannerApi}. */
public final class BannerApiFactory {

    private BannerApiFactory() {
    }

    public static Api getApi() {
        return new Api(BannerApi.getInstance());
    }

    /** getBanners is BannerApi.getBanner. */
    public static final class Api {
        private final BannerApi api;

        Api(BannerApi api) {
            this.api = api;
        }

        public Observable<com.vallenix.android.retrofit.data.TiRsp<com.vallenix.android.home.banner.BannerData>> getBanners(
                String coursePrefix, int examDirect, int width, int height, int version) {
            return api.getBanner(coursePrefix, examDirect, width, height, version);
        }
    }
}
