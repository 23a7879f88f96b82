package unnamed;

import com.vallenix.android.module.accountcommon.area.data.AreaCityBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The exam areas: the cities of a province, and the user's area tags.
 */
public final class AreaApi {

    interface Api {
        @GET("/android/area/cities")
        Observable<BaseRsp<List<AreaCityBean>>> getCities(@Query("provinceId") long provinceId);

        @POST("/android/area/tags/sync")
        Observable<BaseRsp<Boolean>> syncTags(@Body List<List<Long>> ids);
    }

    private static final AreaApi INSTANCE = new AreaApi();

    public static AreaApi getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRsp<List<AreaCityBean>>> getCities(long provinceId) {
        return api().getCities(provinceId);
    }

    /** Saves the user's area tags: groups of ids, each a province and, where chosen, its city. */
    public Observable<BaseRsp<Boolean>> syncTags(List<List<Long>> ids) {
        return api().syncTags(ids);
    }

    private static Api api() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class);
    }
}
