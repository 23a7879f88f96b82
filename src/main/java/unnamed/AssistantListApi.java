/*
 * Requests the assistant list of one episode from that episode's assistant address with the
 * default request options, and parses the JSON reply into a list of integer user ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * The user ids of an episode's assistants.
 */
public class AssistantListApi extends StringResponseApi {

    public AssistantListApi(int episodeId) {
        super(TrumanUrl.assistantUrl(episodeId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        // The anonymous TypeToken subclass keeps the generic List<Integer> type at runtime, so the
        // parser can build the typed list.
        return JsonParser.fromJson(json, new TypeToken<List<Integer>>() { });
    }
}
