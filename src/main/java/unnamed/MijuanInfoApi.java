/*
 * Fetches the current course's mijuan info by GET and parses the JSON into a MijuanInfo.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.mijuan.MijuanInfo;

/**
 * Loads the current course's mijuan (secret paper) with the user's exercise on it.
 */
public class MijuanInfoApi extends BaseApi<RequestMode, MijuanInfo> {

    public MijuanInfoApi() {
        // The course id is read once, at construction; a later course change needs a new instance.
        super(CourseUrls.courseUrl(com.vallenix.android.uni.logic.CourseManager.getInstance().getCourseId()) + "/mijuan/info", RequestMode.GET);
    }

    @Override
    protected MijuanInfo parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, MijuanInfo.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
