package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.Exercise;

/**
 * Hands in the user's paper of a mock exam: the server takes the answers it holds for the exam as
 * the final ones and answers the submitted exercise.
 */
public class MkdsSubmitTask extends BaseApi<FormParams.Form, Exercise> {

    public MkdsSubmitTask(String coursePrefix, int mkdsId, ApiCallback callback) {
        super(String.format("%s/android/%s/mkds/exercises/submit", StringEncoder.getApiHost(), coursePrefix),
                new FormParams.Form().addParam("mkdsId", mkdsId), callback);
    }

    @Override
    protected Exercise parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, Exercise.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
