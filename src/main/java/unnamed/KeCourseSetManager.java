package unnamed;

import com.vallenix.android.business.tiku.common.model.KeCourseSet;

/**
 * The lesson (ke) course set of the current quiz, kept across launches.
 */
public final class KeCourseSetManager {

    private static final String SP_NAME = "ke.course_set";
    private static final String KEY_CURRENT = "current";
    private static final KeCourseSetManager INSTANCE = new KeCourseSetManager();

    private KeCourseSet current;

    public static KeCourseSetManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setKeCourseSet(KeCourseSet keCourseSet) {
        current = keCourseSet;
        SpCache.put(SP_NAME, KEY_CURRENT, keCourseSet);
    }

    /** The current lesson course set, or null when none is chosen. */
    public synchronized KeCourseSet getCurrent() {
        if (current == null) {
            current = SpCache.getObject(SP_NAME, KEY_CURRENT, KeCourseSet.class);
        }
        return current;
    }

    /** Same as {@link #getCurrent()}. */
    public KeCourseSet getCourse() {
        return getCurrent();
    }

    public String getPrefix() {
        KeCourseSet set = getCurrent();
        return set != null ? set.getPrefix() : null;
    }
}
