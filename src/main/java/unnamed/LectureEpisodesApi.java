package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.Episode;

import java.util.List;
import java.util.Locale;

/**
 * The episodes of the given lectures that take place between startTime and endTime (ms).
 */
public class LectureEpisodesApi extends StringResponseApi<List<Episode>> {

    public LectureEpisodesApi(List<Long> lectureIds, long startTime, long endTime) {
        super(String.format(Locale.ROOT, "%s/episodes/calendar/day?lectureIds=%s&startTime=%d&endTime=%d",
                TrumanUrl.getCoursePrefix(), StringUtils.join(lectureIds, ','), startTime, endTime),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Episode>>() { });
    }
}
