/*
 * Stand-in for the rich-text link SDK, which no Maven registry serves: it keeps the handlers the
 * app gives it for links and for laying out link views, and opens a dispatched link with the first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LinkHandler {

    /** Hears link events; every method has a default. */
    public interface Listener {
    }

    /** Opens a link; answers whether it was handled. */
    public interface Handler {
        boolean handle(Context context, String url);
    }

    /** Lays out a view that shows links. */
    public interface LayoutHandler {
        void apply(View view);
    }

    private static Listener listener;
    private static Handler handler;
    private static LayoutHandler layoutHandler;

    private LinkHandler() {
    }

    public static void register(Listener listener, Handler handler) {
        LinkHandler.listener = listener;
        LinkHandler.handler = handler;
    }

    /** Opens the link with the app's handler; false when none is registered or it leaves the link. */
    public static boolean handle(Context context, String url) {
        return handler != null && handler.handle(context, url);
    }

    public static void setLayoutHandler(LayoutHandler layoutHandler) {
        LinkHandler.layoutHandler = layoutHandler;
    }
}
