package unnamed;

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
        return BaseRequest.getJson(url, MkdsPositionScore.class, null);
    }
}
