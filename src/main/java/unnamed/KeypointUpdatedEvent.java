package unnamed;

import android.content.Intent;

/** Sent when a keypoint's questions changed (one was removed from the wrong questions, say). */
public class KeypointUpdatedEvent extends Intent {
    public static final String ACTION = "question.keypoint.updated";

    public KeypointUpdatedEvent(int keypointId) {
        super(ACTION);
        putExtra("keypoint_id", keypointId);
    }
}
