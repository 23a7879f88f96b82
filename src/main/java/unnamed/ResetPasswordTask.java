package unnamed;

/**
 * Sets a new password (its digest) on the phone's account with the code that was sent to the
 * phone to retrieve it. A wrong code reaches onCodeIncorrect, an outdated one onCodeExpired.
 */
public abstract class ResetPasswordTask extends ProgressRequestTask<Object> {

    public ResetPasswordTask(String phone, String passwordDigest, String verifyCode) {
        super("/users/password/reset", new FormParams.Form().addParam("phone", phone)
                .addParam("password", passwordDigest).addParam("verifyCode", verifyCode));
    }
}
