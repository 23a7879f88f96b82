package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.Message;

import java.util.List;
import java.util.Locale;

/**
 * A page of a live room's chat history: up to count messages before latestMessageId.
 */
public class MessageListApi extends StringResponseApi {

    public MessageListApi(int pageSize, int roomId, long latestMessageId, int count) {
        super(String.format(Locale.ROOT, "%s/rooms/%d/messages?before=%d&count=%d&pageSize=%d",
                TrumanUrl.getCoursePrefix(), roomId, latestMessageId, count, pageSize), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Message>>() { });
    }
}
