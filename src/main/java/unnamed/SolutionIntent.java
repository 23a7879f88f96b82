package unnamed;

import android.content.Intent;

/**
 * A received {@link SolutionSet#ACTION_GOT_SOLUTION} broadcast: the intent that carries the id of
 * the question whose solution's load ended, loaded or failed (extra "questionId").
 */
public class SolutionIntent {

    private final Intent intent;

    public SolutionIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
