/*
 * Builds a course-prefixed GET address that lists the lecture ids joined by commas along with a
 * start time and an end time. It parses the response body as a list of episodes and hands the
 * typed list to the one-argument onSuccess hook, which subclasses override.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.Episode;

import java.util.List;
import java.util.Locale;

/**
 * The episodes of the given lectures that take place between two times (one day of the
 * calendar).
 */
public class LectureEpisodesApi extends StringResponseApi {

    public LectureEpisodesApi(List<Long> lectureIds, long startTime, long endTime) {
        // Locale.ROOT keeps the %d numbers in ASCII digits whatever the device language; for
        // example, lectureIds [3, 8] gives lecture_ids=3,8.
        super(String.format(Locale.ROOT, "%s/user/lectures/episodes?lecture_ids=%s&start_time=%d&end_time=%d",
                TrumanUrl.getCoursePrefix(), join(lectureIds), startTime, endTime), RequestOptions.DEFAULT);
    }

    /**
     * An empty list gives an empty string, and a comma goes only before the second and later ids,
     * so no separator trails.
     */
    private static String join(List<Long> ids) {
        StringBuilder joined = new StringBuilder();
        for (Long id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Episode>>() { });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onSuccess(Object result) {
        // The cast matches parseResult, which decodes a List of Episode; the override is final, so
        // subclasses get only the typed hook.
        onSuccess((List<Episode>) result);
    }

    protected void onSuccess(List<Episode> episodes) {
    }
}
