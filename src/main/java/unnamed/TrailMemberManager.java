package unnamed;

import com.vallenix.android.module.vip.data.TrailMember;

/**
 * The trial memberships of the courses, as the member pages keep them (one entry a course in the
 * "trail_member" store).
 */
public final class TrailMemberManager {

    public static final String SP_NAME = "trail_member";

    private static final TrailMemberManager INSTANCE = new TrailMemberManager();

    public static TrailMemberManager getInstance() {
        return INSTANCE;
    }

    /** The course's trial membership, or null when none is known. */
    public TrailMember getTrailMember(String course) {
        return SpCache.getObject(SP_NAME, course, TrailMember.class);
    }
}
