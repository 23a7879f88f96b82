package unnamed;

public final class WebSocketApi {

    public static PkApi getWebSocketService() {
        return ApiServiceFactory.get(0).create(PkApi.BASE_URL, PkApi.class);
    }

    /**
     * The entry URL is the service base URL plus a fixed path.
     */
    public static String getWebSocketEntryUrl() {
        return PkApi.BASE_URL + "/websocket/entry";
    }
}
