/*
 * Static accessors for the PkApi service, created by ApiServiceFactory slot 0 against
 * PkApi.BASE_URL, plus the websocket entry URL built from the same base. The three service getters
 * all ask the factory again on every call.
 */
package unnamed;

public final class WebSocketApi {

    public static PkApi getWebSocketService() {
        return ApiServiceFactory.get(0).create(PkApi.BASE_URL, PkApi.class);
    }

    /** Same as {@link #getWebSocketService()}. */
    public static PkApi getApi() {
        return getWebSocketService();
    }

    /** Same as {@link #getWebSocketService()}. */
    public static PkApi getInstance() {
        return getWebSocketService();
    }

    public static String getWebSocketEntryUrl() {
        // The path is appended directly to BASE_URL.
        return PkApi.BASE_URL + "/websocket/entry";
    }
}
