package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.List;

/**
 * Fetches the answers that the server holds for the user's paper of a mock exam (with submitted
 * set, those of the handed-in paper); the result is the list of {@link UserAnswer}.
 */
public class MkdsCollectTask extends BaseApi<RequestMode, List<UserAnswer>> {

    public MkdsCollectTask(int mkdsId, boolean submitted, ApiCallback callback) {
        super(String.format("%s/android/mkds/exercises/answers?mkdsId=%d&submitted=%b", StringEncoder.getApiHost(),
                mkdsId, submitted), RequestMode.GET, callback);
    }

    @Override
    protected List<UserAnswer> parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, new TypeToken<List<UserAnswer>>() { }.getType());
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
