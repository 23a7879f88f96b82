package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Logging in: with the verification code sent to a phone, which logs in the account of that
 * number and registers one where the number has none yet, or with an account's password.
 */
public final class LoginApi {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/verify/send")
        Observable<QuizInfo<Void>> sendVerifyCode(@Field("key") String key, @Field("type") String type);

        @FormUrlEncoded
        @POST("/android/users/verify/login")
        Observable<BaseRsp<User>> login(@Field("phone") String phone, @Field("verifyCode") String verifyCode,
                                        @Field("password") String password, @Field("groupId") String groupId);

        @FormUrlEncoded
        @POST("/android/users/password/login")
        Observable<BaseRsp<User>> passwordLogin(@Field("phone") String phone, @Field("password") String password);
    }

    private static final LoginApi INSTANCE = new LoginApi();

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server to send a code to the phone that the encrypted key ("phone:millis") names;
     * type says what the code is for ("register", "retrieve").
     */
    public Observable<QuizInfo<Void>> sendVerifyCode(String key, String type) {
        return on(api().sendVerifyCode(key, type));
    }

    public Observable<BaseRsp<User>> login(String phone, String verifyCode, String password) {
        return loginWithParam(phone, verifyCode, password, "");
    }

    /** Logs in and joins the group buy of this id. */
    public Observable<BaseRsp<User>> loginWithParam(String phone, String verifyCode, String password, String groupId) {
        return on(api().login(phone, verifyCode, password, groupId));
    }

    /** Logs in the account of the phone with its (encrypted) password. */
    public Observable<BaseRsp<User>> passwordLogin(String phone, String password) {
        return on(api().passwordLogin(phone, password));
    }

    static Api api() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class);
    }

    /** Runs the call on the io scheduler, answers on the main thread, and fails where the answer's code does. */
    static <R extends BaseRsp<?>> Observable<R> on(Observable<R> call) {
        return call.map(rsp -> {
                    if (!rsp.isSuccess()) {
                        throw new ApiRspContentException(rsp.getCode(), rsp.getMsg());
                    }
                    return rsp;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
