package unnamed;

/**
 * A pager page told when it comes into view and when it leaves it: a
 * {@link FragmentVisibilityListener} under the names the tiku home calls.
 */
public interface PageVisibilityListener extends FragmentVisibilityListener {

    void onPageShown();

    void onPageHidden();

    @Override
    default void visible() {
        onPageShown();
    }

    @Override
    default void invisible() {
        onPageHidden();
    }
}
