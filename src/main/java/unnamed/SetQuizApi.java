package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/** Sets the quiz the user studies for in the question bank with that prefix. */
public class SetQuizApi extends BaseApi<FormParams.Form, Void> {

    public SetQuizApi(String prefix, int quizId) {
        super(ApiUrls.baseUrlOf(prefix) + "/users/quiz", new FormParams.Form().addParam("quizId", quizId));
    }

    @Override
    public Void decodeResponse(String json) throws DecodeResponseException {
        return null;
    }
}
