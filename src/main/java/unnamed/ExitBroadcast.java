package unnamed;

import android.content.Intent;

/** Tells every open uni page to close, as when the app must be updated before it goes on. */
public class ExitBroadcast {
    public static final String ACTION = "app.exit";

    public Intent toIntent() {
        return new Intent(ACTION);
    }
}
