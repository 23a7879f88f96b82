package unnamed;

import android.content.Intent;

/** A local broadcast about to be sent: its intent, to which the sender adds extras. */
public class BroadcastIntent {

    private final Intent intent;

    public BroadcastIntent(String action) {
        this.intent = new Intent(action);
    }

    public Intent getIntent() {
        return intent;
    }
}
