package unnamed;

/** Whether the user has agreed to the privacy policy; hands on to {@link AppLaunchChecker}. */
public final class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static boolean isAgreed() {
        return AppLaunchChecker.isPrivacyAgreed();
    }
}
