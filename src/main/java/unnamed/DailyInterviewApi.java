package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.interviewTraining.data.DailyInterview;

/**
 * Loads one daily interview of the interview training as it is now (its places left, whether the
 * user has a place).
 */
public class DailyInterviewApi extends BaseApi<RequestMode, Object> {

    public DailyInterviewApi(int dailyInterviewId) {
        super(Logger.baseUrl() + "/interview_trainings/daily?id=" + dailyInterviewId, RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, DailyInterview.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
