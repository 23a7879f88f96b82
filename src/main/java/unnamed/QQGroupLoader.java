package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeQQGroup;

/**
 * The summary of one of the user's lectures that its episode list shows in its bar: the lecture's
 * QQ group and PC code.
 */
public class QQGroupLoader extends StringResponseApi {

    public QQGroupLoader(int lectureId) {
        super(CourseUrl.joinQQGroupUrl(lectureId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeQQGroup.class);
    }

    /** The same as {@link #call(FbActivity)}. */
    public void load(FbActivity activity) {
        call(activity);
    }
}
