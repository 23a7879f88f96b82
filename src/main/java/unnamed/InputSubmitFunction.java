/*
 * RxJava mapping step. apply casts its input to a List, so the upstream must emit one. It passes
 * that list, together with the stored session id, answer ids and answer, to
 * InputController.applySubmitResult.
 */
package unnamed;

import com.vallenix.android.business.question.data.answer.SmartpenAnswer;
import com.vallenix.android.question.common.fragment.BaseInputFragment;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Hands the incoming list to the input controller together with the answer and emits the answer.
 */
public final class InputSubmitFunction implements Function {
    public final long sessionId;
    public final List answerIds;
    public final SmartpenAnswer answer;
    @Override
    public final Object apply(Object result) throws Exception {
        SmartpenAnswer answer;
        answer = this.answer;
        List exerciseSubmitResult = (List)result;
        BaseInputFragment.InputController.applySubmitResult(sessionId, answerIds, answer, exerciseSubmitResult);
        return answer;
    }

    public InputSubmitFunction(long sessionId, List answerIds, SmartpenAnswer answer) {
        super();
        this.sessionId = sessionId;
        this.answerIds = answerIds;
        this.answer = answer;
    }
}
