package unnamed;

/**
 * URLs of the mijuan requests.
 */
public final class UrlFactory {

    private UrlFactory() {
    }

    /** The pay and sale state of the mijuan class with that id. */
    public static String getMijuanPayInfoUrl(int classId) {
        return String.format("%s/mijuan/pay_info?classId=%d", Logger.baseUrl(), classId);
    }
}
