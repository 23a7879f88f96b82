package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.zjpk.data.UserInfoBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Users on the app's server: the signed-in user's record in a question-bank course, and the
 * names and avatars of other users by id. The calls hand on to a Retrofit {@link Service}.
 */
public final class UserInfoApi {

    /** The Retrofit service. */
    public interface Service {

        @GET("/android/{course}/users/one")
        Observable<TiRsp<User>> getUser(@Path("course") String course, @Query("userId") int userId);

        @GET("/android/{course}/users/infos")
        Observable<Map<Integer, UserInfoBean>> getUserInfos(@Path("course") String course,
                @Query("userIds") String userIds);
    }

    private static final UserInfoApi INSTANCE = new UserInfoApi();

    /** The user whose record {@link #request} loads; 0 for the shared instance. */
    private final int userId;

    private UserInfoApi() {
        this(0);
    }

    public UserInfoApi(int userId) {
        this.userId = userId;
    }

    /** Loads the user's record in the current course set, on the calling thread (not the main thread). */
    public User request(com.vallenix.android.common.activity.FbActivity activity, boolean showError) {
        TiRsp<User> rsp = getUser(UserSession.getInstance().getCoursePrefix(), userId).blockingFirst();
        return rsp == null ? null : rsp.getData();
    }

    public static UserInfoApi getInstance() {
        return INSTANCE;
    }

    private static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The user's record in the course of that prefix. */
    public Observable<TiRsp<User>> getUser(String coursePrefix, int userId) {
        return service().getUser(coursePrefix, userId);
    }

    /** Each user's name and avatar by user id; userIds is a comma-joined list. */
    public Observable<Map<Integer, UserInfoBean>> getUserInfos(String course, String userIds) {
        return service().getUserInfos(course, userIds);
    }
}
