package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.retrofit.data.TiRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The banners of a course set, sized for the screen, on the tiku server. */
public interface BannerApi {

    static BannerApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), BannerApi.class);
    }

    @GET("/android/{coursePrefix}/banners")
    Observable<TiRsp<BannerData>> getBanner(@Path("coursePrefix") String coursePrefix,
            @Query("examDirect") int examDirect, @Query("width") int width,
            @Query("height") int height, @Query("version") int version);
}
