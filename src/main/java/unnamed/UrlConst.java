package unnamed;

/** The host of the app's web pages (the download page among them): the {@link Environment}'s. */
public final class UrlConst {
    private UrlConst() {
    }

    public static String getBaseUrl() {
        return Environment.getBaseUrl();
    }
}
