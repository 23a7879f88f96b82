package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.profile.QuizRange;

/** The question ranges (exam years) of the user's quiz; the result is a {@link QuizRange}. */
public class GetQuizRangeCall extends BaseApi<FormParams.Form, Object> {

    public GetQuizRangeCall() {
        super(StringEncoder.getApiHost() + "/android/users/quiz_range", FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.fromJson(json, QuizRange.class);
        } catch (JsonException e) {
            throw new DecodeResponseException(e);
        }
    }
}
