package unnamed;

/**
 * Forms of the user requests.
 */
public final class UserForms {

    private UserForms() {
    }

    /** Resets the user's data, saying why. */
    public static class ResetForm extends BaseForm {

        public ResetForm(String reason) {
            addParam("reason", reason);
        }
    }
}
