package unnamed;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Resetting a forgotten password with a verification code sent to the account's phone.
 */
public final class PasswordRetrieveApi {

    interface Api {
        @FormUrlEncoded
        @POST("/android/users/password/reset")
        Observable<QuizInfo<Void>> resetPassword(@Field("phone") String phone, @Field("password") String password,
                                                 @Field("verifyCode") String verifyCode);
    }

    private static final PasswordRetrieveApi INSTANCE = new PasswordRetrieveApi();

    public static PasswordRetrieveApi getInstance() {
        return INSTANCE;
    }

    public Observable<QuizInfo<Void>> requestVerifyCode(String key, String type) {
        return LoginApi.getInstance().sendVerifyCode(key, type);
    }

    /** Sets the (encrypted) password of the phone's account when the code is the one sent to it. */
    public Observable<QuizInfo<Void>> resetPassword(String phone, String password, String verifyCode) {
        return LoginApi.on(ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .resetPassword(phone, password, verifyCode));
    }
}
