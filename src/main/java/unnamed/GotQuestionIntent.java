package unnamed;

import android.content.Intent;

/**
 * The "got.question" broadcast, sent when a question of an answering screen has loaded: it names
 * the question's id.
 */
public class GotQuestionIntent {
    private final Intent intent;

    public GotQuestionIntent(Intent intent) {
        this.intent = intent;
    }

    public int getQuestionId() {
        return intent.getIntExtra("questionId", 0);
    }
}
