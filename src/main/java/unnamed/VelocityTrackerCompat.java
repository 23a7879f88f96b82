package unnamed;

import android.view.VelocityTracker;

@Deprecated
public final class VelocityTrackerCompat {

    /**
     * Calls {@link VelocityTracker#getYVelocity(int)} for the given pointer ID.
     *
     * @param tracker The VelocityTracker state to access.
     * @param pointerId Which pointer's velocity to return.
     * @return Returns the last measured Y velocity of the pointer.
     * @deprecated Use {@link VelocityTracker#getYVelocity(int)} directly.
     */
    @Deprecated
    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        // Plain pass-through; a null tracker throws NullPointerException just as a direct call
        // would.
        return tracker.getYVelocity(pointerId);
    }
}
