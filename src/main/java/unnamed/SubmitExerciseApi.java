package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

import java.util.Arrays;

/**
 * Submits the user's answers of an exercise with its version, status and last change time, as the
 * exercise's final ones; the server answers the exercise's report. An exercise the server no
 * longer takes (410) goes to {@link #onExerciseExpired()}.
 */
public abstract class SubmitExerciseApi extends BaseApi<BaseForm, Object> {

    public SubmitExerciseApi(int courseId, Exercise exercise, int exerciseId, UserAnswer[] answers,
            int version, int status, ApiCallback callback) {
        super(CourseUrls.courseUrl(courseId) + "/exercises/submit", form(exercise, exerciseId, answers, version, status),
                callback);
    }

    private static BaseForm form(Exercise exercise, int exerciseId, UserAnswer[] answers, int version, int status) {
        BaseForm form = new BaseForm();
        form.addParam("id", exerciseId);
        form.addParam("answers", JsonParser.toJson(Arrays.asList(answers)));
        form.addParam("version", version);
        form.addParam("status", status);
        form.addParam("updatedTime", String.valueOf(exercise.getUpdatedTime()));
        return form;
    }

    protected abstract void onExerciseExpired();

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
}
