package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.profile.Quiz;

import java.util.List;

/** The quizzes (exams) of the user's course set, to choose from. */
public class QuizListApi extends BaseApi<FormParams.Form, List<Quiz>> {

    public QuizListApi() {
        super(String.format("%s/android/course_sets/%d/quizzes", StringEncoder.getApiHost(), UserSession.getCourseSetId()),
                FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected List<Quiz> parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, new TypeToken<List<Quiz>>() { });
        } catch (JsonException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Loads the list on the calling thread (not the main thread); see {@link #syncCall(FbActivity, boolean)}. */
    public List<Quiz> request(FbActivity activity, boolean showError) throws NetworkException, ApiError {
        return syncCall(activity, showError);
    }
}
