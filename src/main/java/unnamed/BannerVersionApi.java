package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.retrofit.data.TiRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The banner version of a course set, on the tiku server. */
public interface BannerVersionApi {

    /** The service for the course set with this prefix. */
    static BannerVersionApi create(String coursePrefix) {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), BannerVersionApi.class);
    }

    @GET("/android/{coursePrefix}/banners/version")
    Observable<TiRsp<BannerVersion>> getBannerVersion(@Path("coursePrefix") String coursePrefix);
}
