package unnamed;

import android.content.Context;

/**
 * The agreement pages under another name; hands on to {@link AgreementPages}.
 */
public final class AgreementUtils {

    private AgreementUtils() {
    }

    public static void openUserAgreement(Context context) {
        AgreementPages.openUserAgreement(context);
    }

    public static void openPrivacyPolicy(Context context) {
        AgreementPages.openPrivacyPolicy(context);
    }
}
