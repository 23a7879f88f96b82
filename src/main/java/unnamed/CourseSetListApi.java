package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.course.CourseSet;

import java.util.List;

/** The course sets (exams) that the user may choose from; the result is a list of {@link CourseSet}. */
public class CourseSetListApi extends BaseApi<FormParams.Form, Object> {

    public CourseSetListApi() {
        super(StringEncoder.getApiHost() + "/android/course_sets", FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, new TypeToken<List<CourseSet>>() { });
        } catch (JsonException e) {
            throw new DecodeResponseException(e);
        }
    }
}
