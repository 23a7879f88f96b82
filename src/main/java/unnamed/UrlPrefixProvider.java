package unnamed;

/** The scheme the app's hosts are reached with. */
public final class UrlPrefixProvider {

    private UrlPrefixProvider() {
    }

    /** "https://", put in front of a host name. */
    public static String getPrefix() {
        return "https://";
    }
}
