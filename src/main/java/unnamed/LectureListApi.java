/*
 * Requests one page of the lectures of a subject, with start as the offset and len as the page
 * size, and parses the body as a list of lectures.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.Lecture;

import java.util.List;
import java.util.Locale;

/**
 * A page of the lectures on sale in a subject: limit lectures from offset.
 */
public class LectureListApi extends StringResponseApi {

    public LectureListApi(int subjectId, int offset, int limit) {
        // For example, subject 5, offset 20 and limit 10 give ?subjectId=5&start=20&len=10, with
        // Locale.ROOT keeping the digits ASCII.
        super(String.format(Locale.ROOT, "%s?subjectId=%d&start=%d&len=%d", TrumanUrl.lectureListUrl(), subjectId,
                offset, limit), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Lecture>>() { });
    }
}
