package unnamed;

import android.content.Intent;

/** Sent when the user's notes changed, so the screens that show notes load them again. */
public class NoteUpdateBroadcast extends Intent {
    public static final String ACTION = "question.note.updated";

    public NoteUpdateBroadcast() {
        super(ACTION);
    }
}
