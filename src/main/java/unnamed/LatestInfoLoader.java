package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;

/**
 * Where the user stands in the mock exam of one id (see {@link MkdsLatestInfoLogic}); the info
 * loaded last for each exam is kept, and a load that may use it answers it without asking the
 * server again.
 */
public class LatestInfoLoader {

    private static final SparseArray<MkdsLatestInfo> LOADED = new SparseArray<>();

    private final int jamId;

    public LatestInfoLoader(int jamId) {
        this.jamId = jamId;
    }

    /** The info, from the server unless cached is set and it was loaded before; not on the main thread. */
    public Object load(Context context, boolean cached) throws ApiError, NetworkException {
        if (cached) {
            synchronized (LOADED) {
                MkdsLatestInfo info = LOADED.get(jamId);
                if (info != null) {
                    return info;
                }
            }
        }
        MkdsLatestInfo info = MkdsLatestInfoLogic.getInstance().getLatestInfo(context, jamId);
        synchronized (LOADED) {
            LOADED.put(jamId, info);
        }
        return info;
    }
}
