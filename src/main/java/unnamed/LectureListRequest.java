package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Lecture;

import java.util.List;
import java.util.Locale;

/**
 * A page (20 a page, from page 0) of the user's lectures of a course under a status filter, each
 * with its episodes unless brief.
 */
public class LectureListRequest extends BaseRequest<FormParams.Form, List<Lecture>> {

    private static final int PAGE_SIZE = 20;

    public LectureListRequest(int courseId, int filter, int page, boolean brief) {
        super(String.format(Locale.ROOT, "%s?filter=%d&start=%d&len=%d&brief=%b", CourseUrl.myLectureListUrl(courseId),
                filter, page * PAGE_SIZE, PAGE_SIZE, brief), FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    public List<Lecture> decodeResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, new TypeToken<List<Lecture>>() { });
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Loads the page on the calling thread; see {@link #callSync}. */
    public List<Lecture> call(FbActivity activity, boolean notifyUser) throws ApiError, NetworkException {
        return callSync(activity, notifyUser);
    }
}
