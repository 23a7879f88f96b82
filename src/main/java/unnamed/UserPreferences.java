package unnamed;

/** Preferences of the signed-in user, such as guides already shown; hands on to {@link Prefs}. */
public final class UserPreferences {

    private static final String DOWNLOAD_PDF_GUIDE = "download.pdf.guide.shown";

    private static final UserPreferences INSTANCE = new UserPreferences();

    private UserPreferences() {
    }

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    /** The key for the signed-in user. */
    public static String userKey(String key) {
        return Prefs.buildUserKey(key);
    }

    public int getValue(String key, int defaultValue) {
        return Prefs.getInstance().getInt(key, defaultValue);
    }

    public void putValue(String key, int value) {
        Prefs.getInstance().putInt(key, value);
    }

    /** Whether the user has seen the guide to downloading PDFs. */
    public boolean isDownloadPdfGuideShown() {
        return Prefs.getInstance().getBoolean(userKey(DOWNLOAD_PDF_GUIDE), false);
    }

    public void markDownloadPdfGuideShown() {
        Prefs.getInstance().putBoolean(userKey(DOWNLOAD_PDF_GUIDE), true);
    }
}
