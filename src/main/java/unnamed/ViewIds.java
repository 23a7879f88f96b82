package unnamed;

/** Ids of views that every window holds. */
public final class ViewIds {

    private ViewIds() {
    }

    /** The view that holds a window's content. */
    public static final int CONTENT_VIEW_ID = android.R.id.content;
}
