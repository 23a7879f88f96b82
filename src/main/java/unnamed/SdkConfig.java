package unnamed;

/**
 * Settings of the outside sign-in services: the one-key login SDK's key and the privacy policy
 * that its page links to.
 */
public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    /** The one-key login SDK's key; this build holds none, so the SDK is not authorized. */
    private final String authSdkKey = "";

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getAuthSdkKey() {
        return authSdkKey;
    }

    public String getPrivacyPolicyUrl() {
        return AgreementPages.PRIVACY_POLICY_URL;
    }
}
