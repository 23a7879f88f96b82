package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.User;

/**
 * Registers an account for the phone with the password's digest and the code sent to the phone;
 * the answer is the new user. A phone that has an account reaches onPhoneConflict, a wrong code
 * onCodeIncorrect, an outdated one onCodeExpired.
 */
public abstract class RegisterCheckTask extends ProgressRequestTask<User> {

    public RegisterCheckTask(String phone, String passwordDigest, String verifyCode) {
        super("/users/register", new FormParams.Form().addParam("phone", phone)
                .addParam("password", passwordDigest).addParam("verifyCode", verifyCode));
    }

    @Override
    protected User parseData(JsonElement data) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(String.valueOf(data), User.class);
        } catch (JsonException e) {
            throw new DecodeResponseException(e);
        }
    }
}
