package unnamed;

import android.content.Intent;

/** Sent when an exercise was submitted, so the screens that show it load it again. */
public class ExerciseSubmittedEvent extends Intent {
    public static final String ACTION = "question.exercise.submitted";

    public ExerciseSubmittedEvent() {
        super(ACTION);
    }
}
