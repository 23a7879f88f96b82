package unnamed;

/**
 * Read and write access to a single selection flag.
 */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
