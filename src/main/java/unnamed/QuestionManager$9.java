package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.List;

/**
 * Loads the user's last answers of questions of a course, on the calling thread, and keeps them
 * in the {@link QuestionManager}.
 */
public class QuestionManager$9 extends BaseRequest<FormParams.Form, List<UserAnswer>> {

    private final QuestionManager manager;
    private final int courseId;

    public QuestionManager$9(QuestionManager manager, int courseId, int[] questionIds, int answerCourseId) {
        super(String.format("%s/user_answers?questionIds=%s", CourseUrls.courseUrl(courseId),
                CourseUrls.join(questionIds)), FormParams.EMPTY_FORM_INSTANCE);
        this.manager = manager;
        this.courseId = answerCourseId;
    }

    @Override
    public List<UserAnswer> decodeResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, new TypeToken<List<UserAnswer>>() { }.getType());
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Loads and keeps the answers; the page (which may be null) and the flag are not used for dialogs. */
    public List<UserAnswer> execute(FbActivity activity, boolean showError) throws NetworkException, ApiError {
        List<UserAnswer> answers = ExerciseManager.call(this);
        manager.saveUserAnswers(courseId, answers);
        return answers;
    }
}
