package unnamed;

import android.content.Context;

import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;

/**
 * Where the user stands in the latest mock exam (or in the mock exam of a given id): enrolled,
 * paper made, handed in, report made, with the versions that the exam's details and the user's
 * reports are loaded for. Loaded from the server on the calling thread, which must not be the main
 * thread.
 */
public class MkdsLatestInfoLogic {

    private static MkdsLatestInfoLogic instance;

    public static synchronized MkdsLatestInfoLogic getInstance() {
        if (instance == null) {
            instance = new MkdsLatestInfoLogic();
        }
        return instance;
    }

    /** The user's state in the latest mock exam. */
    public MkdsLatestInfo getLatestInfo(Context context) throws ApiError, NetworkException {
        return load(String.format("%s/android/mkds/latest", StringEncoder.getApiHost()));
    }

    /** The user's state in the mock exam of that id. */
    public MkdsLatestInfo getLatestInfo(Context context, int jamId) throws ApiError, NetworkException {
        return load(String.format("%s/android/mkds/latest?jamId=%d", StringEncoder.getApiHost(), jamId));
    }

    private static MkdsLatestInfo load(String url) throws ApiError, NetworkException {
        MkdsLatestInfo info;
        info = BaseRequest.getJson(url, MkdsLatestInfo.class, null);
        if (info == null) {
            throw new ApiError("no mock exam");
        }
        return info;
    }
}
