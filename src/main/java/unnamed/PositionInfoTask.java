package unnamed;

import com.vallenix.android.common.activity.FbActivity;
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
        info = BaseRequest.getJson(url, MkdsPositionInfo.class, activity);
        if (info != null) {
            PositionInfoRepo.put(jamId, info);
        }
        return info;
    }
}
