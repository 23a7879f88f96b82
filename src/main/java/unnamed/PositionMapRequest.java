package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.Map;

/**
 * The positions the user may pick in the latest mock exam: their names by position id.
 */
public class PositionMapRequest extends BaseApi<RequestMode, Map<Long, String>> {

    public PositionMapRequest() {
        super(String.format("%s/android/mkds/positions", StringEncoder.getApiHost()), RequestMode.GET);
    }

    @Override
    protected Map<Long, String> parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, new TypeToken<Map<Long, String>>() { }.getType());
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
