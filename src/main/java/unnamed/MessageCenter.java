package unnamed;

import android.content.Context;

/** The user's messages: the notification list, with the unread ones first. */
public final class MessageCenter {

    private MessageCenter() {
    }

    public static void open(Context context) {
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/moment/notification/list").param("unread", Boolean.TRUE).build());
    }
}
