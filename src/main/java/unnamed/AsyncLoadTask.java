package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.Stroke;

import java.util.List;
import java.util.Locale;

/**
 * Loads the strokes drawn on one keynote page of a live room, up to the latest stroke id, and hands
 * them to {@link #onResult(Object)}.
 */
public class AsyncLoadTask extends StringResponseApi {

    public AsyncLoadTask(int episodeId, int roomId, int keynoteId, int pageIndex, long latestStrokeId) {
        super(String.format(Locale.ROOT, "%s&roomId=%d&strokeId=%d", CourseUrl.strokePageUrl(episodeId, keynoteId, pageIndex),
                roomId, latestStrokeId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<Stroke>>() { });
    }

    @Override
    protected final void onSuccess(Object result) {
        onResult(result);
    }

    /** The page's strokes, a list of {@link Stroke}. */
    protected void onResult(Object strokes) {
    }
}
