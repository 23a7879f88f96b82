package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.ServerConfig;

/**
 * The media server settings of an episode's live room (of the lectures' course, 22), which the
 * live engine is given with its ticket.
 */
public class ConfigCallback extends StringResponseApi<Object> {

    public ConfigCallback(int episodeId) {
        super(CourseUrl.episodeUrl(22, episodeId) + "/server/config", RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, ServerConfig.class);
    }

    /** The same as {@link #call(FbActivity)}. */
    public void start(FbActivity activity) {
        call(activity);
    }
}
