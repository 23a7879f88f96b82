package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Lecture;

import java.util.List;
import java.util.Locale;

/**
 * A page of the lectures that the user bought, under a status filter: limit lectures from offset.
 */
public class MyLectureListApi extends StringResponseApi {

    /** The course of the lecture pages. */
    private static final int LECTURE_COURSE_ID = 22;

    public MyLectureListApi(int filterId, int offset, int limit) {
        super(String.format(Locale.ROOT, "%s?filter=%d&start=%d&len=%d", CourseUrl.myLectureListUrl(LECTURE_COURSE_ID),
                filterId, offset, limit), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Lecture>>() { });
    }
}
