package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Message;

import java.util.List;
import java.util.Locale;

/**
 * A page of a live room's chat, newest first: up to count messages before the given message id.
 */
public class MessageListApi extends StringResponseApi {

    public MessageListApi(int courseId, long roomId, long latestMessageId, int count) {
        super(String.format(Locale.ROOT, "%s?roomId=%d&messageId=%d&len=%d", CourseUrl.messageUrl(courseId),
                roomId, latestMessageId, count), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Message>>() { });
    }
}
