package unnamed;

import android.content.Context;

/** Opens a link of an advert or entrance with the app's link handler (AppInitializer.initRouter). */
public final class LinkDispatcher {

    private static final LinkDispatcher INSTANCE = new LinkDispatcher();

    private LinkDispatcher() {
    }

    public static LinkDispatcher getInstance() {
        return INSTANCE;
    }

    /** Nothing opens for an empty link. */
    public boolean dispatch(Context context, String link) {
        return LinkHandler.handle(context, link);
    }
}
