package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;

/**
 * The position of a code (the code of a post in the exam's position list); null for an unknown
 * code.
 */
public class PositionByCodeRequest extends BaseApi<RequestMode, MkdsPositionInfo> {

    public PositionByCodeRequest(String code) {
        super(String.format("%s/android/mkds/position/code?code=%s", StringEncoder.getApiHost(),
                android.net.Uri.encode(code)), RequestMode.GET);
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
