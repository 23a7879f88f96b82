package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.EpisodeCalendarData;

import java.util.Locale;

/**
 * The user's lecture calendar between startTime and endTime (ms): the days with sessions, and
 * today's episodes.
 */
public class EpisodeCalendarApi extends StringResponseApi<EpisodeCalendarData> {

    public EpisodeCalendarApi(long startTime, long endTime) {
        super(String.format(Locale.ROOT, "%s/episodes/calendar?startTime=%d&endTime=%d", TrumanUrl.getCoursePrefix(),
                startTime, endTime), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeCalendarData.class);
    }
}
