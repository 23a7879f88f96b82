package unnamed;

/**
 * URLs of the uni requests.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** The user's settings. */
    public static String userSettingsUrl() {
        return Logger.baseUrl() + "/users/settings";
    }

    /** Up to len logistics records of one commodity. */
    public static String logisticsUrl(int commodityId, int len) {
        return String.format("%s/logistics?commodityId=%d&len=%d", Logger.baseUrl(), commodityId, len);
    }

    /** The api with the id as its last path part, e.g. ".../reports" and 5 give ".../reports/5". */
    public static String withPathParam(String api, int id) {
        return api + "/" + id;
    }
}
