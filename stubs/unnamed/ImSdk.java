/*
 * Stand-in for the instant messaging SDK, which no Maven registry serves: it keeps the callback and
 * app id it is given.
 */
package unnamed;

public final class ImSdk {

    private static ImCallback callback;
    private static String appId;

    private ImSdk() {
    }

    public static void setCallback(ImCallback callback) {
        ImSdk.callback = callback;
    }

    public static void setAppId(String appId) {
        ImSdk.appId = appId;
    }
}
