/*
 * Builds the request for one mock exam's positions under the course's base URL and decodes the
 * answer, a JSON array, into a list of position metas.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.List;

/** The positions one can enrol for in a mock exam (jam) of a question bank. */
public class PositionListApi extends AbstractApi<BaseForm, List<JamEnrollPositionMeta>> {

    public PositionListApi(int jamId, String tiCourse) {
        // For example, jamId 12 gives "<base>/jams/12/positions", where the base comes from
        // baseUrlOf(tiCourse).
        super(String.format("%s/jams/%d/positions", ApiUrls.baseUrlOf(tiCourse), jamId), null);
    }

    @Override
    protected List<JamEnrollPositionMeta> decodeResponse(String json) throws DecodeResponseException {
        try {
            // The TypeToken keeps the list's element type, so Gson builds JamEnrollPositionMeta
            // objects.
            return JsonParser2.getGson().fromJson(json, new TypeToken<List<JamEnrollPositionMeta>>() { }.getType());
        } catch (RuntimeException e) {
            // Any Gson runtime error becomes the checked decode failure.
            throw new DecodeResponseException(e);
        }
    }
}
