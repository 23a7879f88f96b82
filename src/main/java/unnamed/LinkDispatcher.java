package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Opens a link of an advert or entrance: an app route or a web page, as the router opens links. */
public final class LinkDispatcher {

    private static final LinkDispatcher INSTANCE = new LinkDispatcher();

    private LinkDispatcher() {
    }

    public static LinkDispatcher getInstance() {
        return INSTANCE;
    }

    /** Nothing opens for an empty link. */
    public boolean dispatch(Context context, String link) {
        return !TextUtils.isEmpty(link) && Router.getInstance().openLink(context, link);
    }
}
