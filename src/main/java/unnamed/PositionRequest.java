package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;

/**
 * The position the user chose for the latest mock exam; null when none was chosen.
 */
public class PositionRequest extends BaseApi<RequestMode, MkdsPositionInfo> {

    public PositionRequest() {
        super(String.format("%s/android/mkds/position", StringEncoder.getApiHost()), RequestMode.GET);
    }

    @Override
    protected MkdsPositionInfo parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, MkdsPositionInfo.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
