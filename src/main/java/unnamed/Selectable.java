package unnamed;

/**
 * Read and write access to a single selection flag.
 */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);

    /** Whether this item may only be chosen alone; not by default. */
    default boolean isExclusive() {
        return false;
    }
}
