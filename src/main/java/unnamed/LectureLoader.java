package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.Lecture;

import java.util.List;
import java.util.Locale;

/**
 * Loads lectures: one lecture's detail (a {@link Lecture}), or a page of the interview training's
 * past lectures (a List of Lecture).
 */
public class LectureLoader extends StringResponseApi {

    private final boolean list;

    /** The detail of one lecture. */
    public LectureLoader(int lectureId) {
        super(TrumanUrl.lectureDetailtUrl(lectureId), RequestOptions.DEFAULT);
        this.list = false;
    }

    /** Page pageIndex (from 0) of the past interview lectures, pageSize a page. */
    public LectureLoader(int pageIndex, int pageSize) {
        super(String.format(Locale.ROOT, "%s/interviews/lectures?start=%d&len=%d", TrumanUrl.getCoursePrefix(),
                pageIndex * pageSize, pageSize), RequestOptions.DEFAULT);
        this.list = true;
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        if (list) {
            return JsonParser.fromJson(json, new TypeToken<List<Lecture>>() { });
        }
        return JsonParser.fromJson(json, Lecture.class);
    }

    /** Starts the load for the page. */
    public void load(FbActivity activity) {
        call(activity);
    }
}
