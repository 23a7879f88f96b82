package unnamed;

import com.vallenix.android.zjpk.data.UserInfoBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The users of a PK on the PK host: name and avatar of each id asked, keyed by user id.
 */
public interface PkUserApi {

    /** userIds: the ids joined by ",". */
    @GET("/android/{coursePrefix}/pk/users")
    Observable<Map<String, UserInfoBean>> getUserInfo(@Path("coursePrefix") String coursePrefix,
                                                      @Query("userIds") String userIds);

    static PkUserApi getService() {
        return ApiServiceFactory.get(0).create(PkApi.BASE_URL, PkUserApi.class);
    }
}
