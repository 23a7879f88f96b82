package unnamed;

import android.content.Intent;

/**
 * Wraps an intent so that subclasses can read and write its extras by name.
 */
public class IntentHolder {

    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public IntentHolder(String action) {
        this(new Intent(action));
    }
}
