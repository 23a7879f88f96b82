package unnamed;

import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;

/**
 * The user's standing among the candidates of the position they enrolled for in a mock exam
 * (rank, highest and average score), loaded on the calling thread, not the main thread.
 */
public class MkdsPositionScoreLogic {

    private static MkdsPositionScoreLogic instance;

    public static synchronized MkdsPositionScoreLogic getInstance() {
        if (instance == null) {
            instance = new MkdsPositionScoreLogic();
        }
        return instance;
    }

    /** The position score of the user's paper in that mock exam, as of the user's report version. */
    public static MkdsPositionScore getPositionScore(int jamId, int userVersion) throws ApiError, NetworkException {
        String url = String.format("%s/android/mkds/position/score?jamId=%d&version=%d", StringEncoder.getApiHost(),
                jamId, userVersion);
        try {
            return new BaseRequest<FormParams.Form, MkdsPositionScore>(url, FormParams.EMPTY_FORM_INSTANCE) {
                @Override
                public MkdsPositionScore decodeResponse(String json) throws DecodeResponseException {
                    try {
                        return JsonParser.getGson().fromJson(json, MkdsPositionScore.class);
                    } catch (RuntimeException e) {
                        throw new DecodeResponseException(e);
                    }
                }
            }.syncCall(null);
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (ApiException e) {
            ApiError error = new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
    }
}
