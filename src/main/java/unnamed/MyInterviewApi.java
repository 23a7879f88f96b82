package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;
import com.vallenix.truman.constant.TrumanUrl;

/**
 * The user's interview training ({@link MyInterview}): whether it is open to them, the current
 * weekly camp, today's live and the sessions they enrolled.
 */
public class MyInterviewApi extends StringResponseApi {

    public MyInterviewApi() {
        super(TrumanUrl.getCoursePrefix() + "/interviews/my", RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, MyInterview.class);
    }
}
