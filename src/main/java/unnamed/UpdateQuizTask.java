package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * Makes the quiz (exam) of that id the signed-in user's. A failure that
 * {@link #handleErrorCode(ApiException)} does not take reaches {@link #onError(ApiError)};
 * {@link #onFinally()} comes last either way.
 */
public abstract class UpdateQuizTask extends BaseApi<FormParams.Form, Void> {

    public UpdateQuizTask(int quizId) {
        super(StringEncoder.getApiHost() + "/android/users/quiz", new FormParams.Form().addParam("quizId", quizId));
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    @Override
    protected Void parseResponse(String json) throws DecodeResponseException {
        return null;
    }

    /** Same as {@link #call}. */
    public void execute(com.vallenix.android.common.activity.FbActivity activity) {
        call(activity);
    }

    @Override
    protected void onFailed(ApiError error) {
        super.onFailed(error);
        onError(error);
    }

    protected void onError(ApiError error) {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        onFinally();
    }

    protected void onFinally() {
    }
}
