package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.EpisodeCalendarData;

import java.util.Locale;

/**
 * The user's lecture calendar between two times: the days on which the user's lectures have a
 * session, and today's episodes.
 */
public class EpisodeCalendarApi extends StringResponseApi {

    public EpisodeCalendarApi(long startTime, long endTime) {
        super(String.format(Locale.ROOT, "%s/user/episodes/calendar?start_time=%d&end_time=%d",
                TrumanUrl.getCoursePrefix(), startTime, endTime), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeCalendarData.class);
    }

    @Override
    protected final void onSuccess(Object result) {
        onSuccess((EpisodeCalendarData) result);
    }

    protected void onSuccess(EpisodeCalendarData calendarData) {
    }
}
