/*
 * Sends a GET for one material's questions under the course's URL and parses the JSON array into a
 * list of questions with solutions.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.List;

/**
 * Loads the questions of one material (a shared passage) of a course, with their solutions.
 */
public class MaterialQuestionsApi extends BaseApi<RequestMode, Object> {

    public MaterialQuestionsApi(int courseId, int materialId) {
        super(CourseUrls.courseUrl(courseId) + "/materials/questions?materialId=" + materialId, RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            // The anonymous TypeToken subclass keeps the list's element type for Gson.
            List<QuestionWithSolution> questions = JsonParser.getGson().fromJson(json,
                    new TypeToken<List<QuestionWithSolution>>() { }.getType());
            return questions;
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
