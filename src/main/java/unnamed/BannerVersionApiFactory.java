package unnamed;

/** The banner version service under the name the video home's view model uses. */
public final class BannerVersionApiFactory {

    private BannerVersionApiFactory() {
    }

    /** The service for the course set with this prefix; see {@link BannerVersionApi#create}. */
    public static BannerVersionApi getApi(String coursePrefix) {
        return BannerVersionApi.create(coursePrefix);
    }
}
