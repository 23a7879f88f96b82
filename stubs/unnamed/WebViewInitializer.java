/*
 * Stand-in for the web view kernel SDK, which no Maven registry serves: it keeps the application it is given.
 */
package unnamed;

import android.app.Application;

public final class WebViewInitializer {

    private static Application application;

    private WebViewInitializer() {
    }

    public static void init(Application application) {
        WebViewInitializer.application = application;
    }
}
