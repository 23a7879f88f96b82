package unnamed;

import android.content.Intent;

/**
 * Another name of {@link DialogClickChecker}.
 */
public class DialogIntentParser extends DialogClickChecker {

    public DialogIntentParser(Intent intent) {
        super(intent);
    }
}
