package unnamed;

import android.content.Context;

/** androidx's LocalBroadcastManager under its short name; hands on to {@link LocalBroadcastManager}. */
public class ux extends LocalBroadcastManager {

    private ux(Context context) {
        super(context);
    }

    /** getInstance */
    public static ux b(Context context) {
        return new ux(context);
    }
}
