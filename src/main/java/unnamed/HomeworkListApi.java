package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.homework.data.UserHomework;

import java.util.List;

/**
 * Loads a page of the user's homeworks of the given lectures (their summary ids), newest first:
 * up to len of those published before lastPublishTime (0 for the first page).
 */
public class HomeworkListApi extends BaseApi<RequestMode, Object> {

    public HomeworkListApi(List<Long> summaryIds, long lastPublishTime, int len) {
        super(String.format("%s/student/homeworks?summaryIds=%s&lastPublishTime=%d&len=%d",
                StringUtils.instance.getApiPrefix(), join(summaryIds), lastPublishTime, len), RequestMode.GET);
    }

    private static String join(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        for (Long id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            List<UserHomework> homeworks = JsonParser.getGson().fromJson(json, new TypeToken<List<UserHomework>>() { }.getType());
            return homeworks;
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
