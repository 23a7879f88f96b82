package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Sets the quiz the user studies for in a question bank, on the calling thread: the
 * {@link SetQuizApi} request under the name its callers use.
 */
public class QuizUpdateRequest extends SetQuizApi {

    public QuizUpdateRequest(String prefix, int quizId) {
        super(prefix, quizId);
    }

    /** Same as {@link #syncCall(FbActivity)}. */
    public Void execute(FbActivity activity)
            throws com.vallenix.android.network.exception.RequestAbortedException,
            com.vallenix.android.network.exception.ApiException {
        return syncCall(activity);
    }
}
