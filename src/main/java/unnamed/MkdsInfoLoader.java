package unnamed;

import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

/**
 * A mock exam's details as of a version, as {@link MkdsInfoManager} loads and keeps them (on the
 * calling thread, which must not be the main thread).
 */
public class MkdsInfoLoader {

    private static final MkdsInfoLoader INSTANCE = new MkdsInfoLoader();

    public static MkdsInfoLoader getInstance() {
        return INSTANCE;
    }

    public static MkdsInfo loadMkdsInfo(int jamId, int jamVersion) throws NetworkException {
        return MkdsInfoManager.getMkdsInfo(jamId, jamVersion);
    }

    /** Same as {@link #loadMkdsInfo(int, int)}. */
    public MkdsInfo fetchInfo(int jamId, int jamVersion) throws NetworkException {
        return loadMkdsInfo(jamId, jamVersion);
    }
}
