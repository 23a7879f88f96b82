package unnamed;

import android.util.SparseArray;

import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;

/**
 * The positions the user enrolled for, by mock exam id, as last loaded by {@link PositionInfoTask}.
 */
public final class PositionInfoRepo {

    private static SparseArray<MkdsPositionInfo> positions;

    private PositionInfoRepo() {
    }

    /** Makes the store ready for the loads that follow. */
    public static synchronized void init() {
        if (positions == null) {
            positions = new SparseArray<>();
        }
    }

    static synchronized void put(int jamId, MkdsPositionInfo info) {
        init();
        positions.put(jamId, info);
    }

    static synchronized MkdsPositionInfo get(int jamId) {
        init();
        return positions.get(jamId);
    }
}
