package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * One-key login: the token that the carrier's gateway gave for this phone's number logs in the
 * account of that number.
 */
public final class QuickLoginApis {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/quick/login")
        Observable<BaseRsp<User>> login(@Field("phone") String phone, @Field("password") String password,
                                        @Field("token") String token, @Field("groupId") String groupId);
    }

    private static final QuickLoginApis INSTANCE = new QuickLoginApis();

    public static QuickLoginApis getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRsp<User>> login(String phone, String password, String token) {
        return loginWithGroupBuy(phone, password, token, "");
    }

    /** Logs in and joins the group buy of this id. */
    public Observable<BaseRsp<User>> loginWithGroupBuy(String phone, String password, String token, String groupId) {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .login(phone, password, token, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
