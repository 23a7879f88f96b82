package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Binds the phone number that the carrier's gateway token stands for to the WeChat user being
 * logged in, and logs in that number's account.
 */
public final class PhoneBindApi {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/phone/bind")
        Observable<BaseRsp<User>> bindPhone(@Field("phone") String phone, @Field("code") String code,
                                            @Field("token") String token, @Field("groupId") String groupId);
    }

    private static final PhoneBindApi INSTANCE = new PhoneBindApi();

    public static PhoneBindApi getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRsp<User>> bindPhone(String phone, String code, String token) {
        return bindPhoneWithGroup(phone, code, token, "");
    }

    /** Binds and joins the group buy of this id. */
    public Observable<BaseRsp<User>> bindPhoneWithGroup(String phone, String code, String token, String groupId) {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .bindPhone(phone, code, token, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
