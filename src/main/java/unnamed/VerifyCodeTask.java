package unnamed;

/**
 * Checks the code sent to a phone to register it, without using it up: registering sends it
 * again. A wrong code reaches onCodeIncorrect, an outdated one onCodeExpired.
 */
public abstract class VerifyCodeTask extends ProgressRequestTask<Void> {

    public VerifyCodeTask(String phone, String verifyCode) {
        super("/users/phone/verification/check", new FormParams.Form().addParam("phone", phone)
                .addParam("verifyCode", verifyCode).addParam("type", RequestTask.VerifyType.REGISTER));
    }
}
