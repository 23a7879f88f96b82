package unnamed;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * Submits the user's answers of an exercise with its version and status; the server answers the
 * exercise's report. An exercise the server no longer takes (410) goes to
 * {@link #onExerciseExpired()}.
 */
public abstract class SubmitExerciseApi extends BaseApi<SubmitExerciseApi.SubmitForm, Object> {

    public SubmitExerciseApi(int courseId, Exercise exercise, int exerciseId, UserAnswer[] answers,
            int version, int status, ApiCallback callback) {
        super(CourseUrls.courseUrl(courseId) + "/exercises/submit?exerciseId=" + exerciseId,
                new SubmitForm(answers, version, status, exercise.getUpdatedTime()), callback);
    }

    protected abstract void onExerciseExpired();

    @Override
    protected String getMethod() {
        return "PUT";
    }

    @Override
    protected boolean handleErrorCode(ApiException e) {
        if (e.statusCode == 410) {
            onExerciseExpired();
            return true;
        }
        return super.handleErrorCode(e);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, ExerciseReport.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** What is sent: the answers, the exercise's version and status, and when it was last changed. */
    public static class SubmitForm extends BaseData {
        private final UserAnswer[] userAnswers;
        private final int version;
        private final int status;
        private final long updatedTime;

        SubmitForm(UserAnswer[] userAnswers, int version, int status, long updatedTime) {
            this.userAnswers = userAnswers;
            this.version = version;
            this.status = status;
            this.updatedTime = updatedTime;
        }
    }
}
