package unnamed;

/**
 * androidx's NestedScrollingChild: a view that hands its scrolls to a nested scrolling parent.
 */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
