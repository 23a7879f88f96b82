package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.POST;

/**
 * The logged-in account's own data on the server.
 */
public final class AccountApi {

    interface Api {
        @POST("/android/users/account/sync")
        Observable<BaseRsp<User>> syncAccount();
    }

    private static final AccountApi INSTANCE = new AccountApi();

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    /** Asks the server to bring the account that just logged in up to date; answers with it. */
    public Observable<BaseRsp<User>> syncAccount() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class).syncAccount();
    }
}
