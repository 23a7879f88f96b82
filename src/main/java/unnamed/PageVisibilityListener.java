package unnamed;

/** A pager page told when it comes into view and when it leaves it. */
public interface PageVisibilityListener {

    void onPageShown();

    void onPageHidden();
}
