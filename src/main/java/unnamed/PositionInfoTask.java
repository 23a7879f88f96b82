package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;

/**
 * The position the user enrolled for in the mock exam of that id, loaded on the calling thread
 * (not the main thread) and kept in {@link PositionInfoRepo}.
 */
public class PositionInfoTask {

    private final int jamId;

    public PositionInfoTask(int jamId) {
        this.jamId = jamId;
    }

    /** The position, or null when the user chose none; with cached, the one kept may answer. */
    public MkdsPositionInfo execute(FbActivity activity, boolean cached) throws ApiError, NetworkException {
        if (cached) {
            MkdsPositionInfo kept = PositionInfoRepo.get(jamId);
            if (kept != null) {
                return kept;
            }
        }
        String url = String.format("%s/android/mkds/position?jamId=%d", StringEncoder.getApiHost(), jamId);
        MkdsPositionInfo info;
        try {
            info = new BaseRequest<FormParams.Form, MkdsPositionInfo>(url, FormParams.EMPTY_FORM_INSTANCE) {
                @Override
                public MkdsPositionInfo decodeResponse(String json) throws DecodeResponseException {
                    try {
                        return JsonParser.getGson().fromJson(json, MkdsPositionInfo.class);
                    } catch (RuntimeException e) {
                        throw new DecodeResponseException(e);
                    }
                }
            }.syncCall(activity);
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (ApiException e) {
            ApiError error = new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
        if (info != null) {
            PositionInfoRepo.put(jamId, info);
        }
        return info;
    }
}
