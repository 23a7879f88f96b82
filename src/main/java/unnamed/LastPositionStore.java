package unnamed;

import com.vallenix.android.gwy.mkds.data.JamEnrollItem;
import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions the user last enrolled for in a mock exam (jam), as the server keeps them with
 * the enrolment. Called off the main thread.
 */
public final class LastPositionStore {

    private static final LastPositionStore INSTANCE = new LastPositionStore();

    private LastPositionStore() {
    }

    public static LastPositionStore getInstance() {
        return INSTANCE;
    }

    /** The enrolment's positions; empty when there is none or it can't be read. */
    public List<JamEnrollPositionMeta> load(int jamId, String tiCourse) {
        try {
            JamEnrollItem item = JamApi.create(tiCourse).getEnrollItem(jamId).blockingFirst();
            if (item != null && item.getJamEnrollPosition() != null && item.getJamEnrollPosition().getMetas() != null) {
                return new ArrayList<>(item.getJamEnrollPosition().getMetas());
            }
        } catch (RuntimeException e) {
            Logger.logException(this, e);
        }
        return new ArrayList<>();
    }
}
