package unnamed;

/**
 * Told when the fragment (or the page part) it belongs to becomes visible to the user or stops
 * being visible.
 */
public interface FragmentVisibilityListener {

    void visible();

    void invisible();
}
