/*
 * Stand-in for the media player SDK's share handler, which no Maven registry serves: it shares
 * nothing.
 */
package unnamed;

import android.content.Context;

public final class ShareHandler {

    private static final ShareHandler INSTANCE = new ShareHandler();

    private ShareHandler() {
    }

    public static ShareHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Context context, String shareId) {
    }
}
