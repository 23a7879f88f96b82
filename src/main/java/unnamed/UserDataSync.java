package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;

/**
 * Brings the logged-in account's data from the server after a login: the server's copy of the
 * user replaces the saved one.
 */
public final class UserDataSync {

    interface Api {
        @GET("/android/users/info")
        Observable<BaseRsp<User>> getUser();
    }

    private static final UserDataSync INSTANCE = new UserDataSync();

    public static UserDataSync getInstance() {
        return INSTANCE;
    }

    /** The sync; it runs when subscribed and emits the server's answer. */
    public Observable<BaseRsp<User>> getSyncService() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .getUser()
                .map(rsp -> {
                    if (rsp.isSuccess() && rsp.getData() != null) {
                        UserManager.getInstance().saveUser(rsp.getData());
                    }
                    return rsp;
                });
    }
}
