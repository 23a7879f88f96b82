package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.List;

/**
 * Loads the answer sheet of an exercise: the option count of each of its questions, in sheet order.
 */
public class AnswerSheetApi extends BaseApi<RequestMode, List<Integer>> {

    public AnswerSheetApi(int courseId, int exerciseId) {
        super(CourseUrls.courseUrl(courseId) + "/exercises/answer_sheet?exerciseId=" + exerciseId, RequestMode.GET);
    }

    @Override
    protected List<Integer> parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, new TypeToken<List<Integer>>() { }.getType());
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
