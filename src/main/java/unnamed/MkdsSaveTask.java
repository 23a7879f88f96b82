package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.Arrays;

/**
 * Sends the answers given so far in a mock exam, so that the server holds them when the paper is
 * handed in (or the time runs out).
 */
public class MkdsSaveTask extends BaseApi<FormParams.Form, Object> {

    public MkdsSaveTask(String coursePrefix, int mkdsId, UserAnswer[] answers, RequestListener listener) {
        super(String.format("%s/android/%s/mkds/exercises/answers", StringEncoder.getApiHost(), coursePrefix),
                new FormParams.Form().addParam("mkdsId", mkdsId).addParam("answers", JsonParser.toJson(Arrays.asList(answers))),
                listener);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        return json;
    }
}
