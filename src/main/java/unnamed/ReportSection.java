package unnamed;

import android.view.View;

/**
 * A section of a report page that animates once it scrolls into view. Sections implement either
 * naming of each step; the names hand on to each other.
 */
public interface ReportSection {

    /** The section's view. */
    View getView();

    /** Starts the section's animation. */
    default void playAnimation() {
        startAnimation();
    }

    /** Same as {@link #playAnimation()}; nothing by default. */
    default void startAnimation() {
    }

    /** Whether the animation is still to be played. */
    default boolean isAnimationPending() {
        return hasPending();
    }

    /** Same as {@link #isAnimationPending()}; false by default. */
    default boolean hasPending() {
        return false;
    }

    /** How far the section must scroll into view, in pixels, before it animates. */
    default int getSectionHeight() {
        return getSectionType();
    }

    /** Same as {@link #getSectionHeight()}; 0 by default. */
    default int getSectionType() {
        return 0;
    }
}
