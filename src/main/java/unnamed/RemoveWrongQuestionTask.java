package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Removes a question from the user's wrong questions of a course. Started with
 * {@link #execute(FbActivity)}; {@link #onPreExecute()} comes first on the main thread, then
 * {@link #onSuccess(Object)} or {@link #onError(ApiError)}.
 */
public class RemoveWrongQuestionTask extends BaseApi<RequestMode, Object> {

    protected final int courseId;
    protected final int questionId;

    public RemoveWrongQuestionTask(int courseId, int questionId) {
        super(CourseUrls.courseUrl(courseId) + "/error/questions/" + questionId, RequestMode.GET);
        this.courseId = courseId;
        this.questionId = questionId;
    }

    @Override
    protected String getMethod() {
        return "DELETE";
    }

    @Override
    protected Object parseResponse(String json) {
        return null;
    }

    /** Sends the request for that page (which may be null). */
    public void execute(FbActivity activity) {
        call(activity);
    }

    @Override
    protected void onBeforeExecute() {
        super.onBeforeExecute();
        onPreExecute();
    }

    /** Called on the main thread before the request starts. */
    protected void onPreExecute() {
    }

    @Override
    protected void onFailed(ApiError error) {
        super.onFailed(error);
        onError(error);
    }

    /** The question could not be removed. */
    protected void onError(ApiError error) {
    }
}
