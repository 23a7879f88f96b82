package unnamed;

import android.content.Context;

import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;

/**
 * Where the user stands in the latest mock exam, as {@link MkdsLatestInfoLogic} loads it (on the
 * calling thread, which must not be the main thread).
 */
public class MkdsLatestInfoLoader {

    private static final MkdsLatestInfoLoader INSTANCE = new MkdsLatestInfoLoader();

    public static MkdsLatestInfoLoader getInstance() {
        return INSTANCE;
    }

    public MkdsLatestInfo loadLatestInfo(Context context) throws ApiError, NetworkException {
        return MkdsLatestInfoLogic.getInstance().getLatestInfo(context);
    }

    /** Same as {@link #loadLatestInfo(Context)}. */
    public MkdsLatestInfo fetchLatest(Context context) throws ApiError, NetworkException {
        return loadLatestInfo(context);
    }
}
