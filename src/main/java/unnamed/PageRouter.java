package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Opens the app's pages by their route paths; hands on to the {@link Router}. */
public final class PageRouter {

    private static final PageRouter INSTANCE = new PageRouter();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /** Opens the page of the route path; false when no route matches. */
    public boolean open(Context context, String path) {
        return Router.getInstance().open(context, path);
    }

    /** Opens the page of the route path from the fragment's activity. */
    public boolean open(Fragment fragment, String path) {
        return open(fragment.requireContext(), path);
    }

    /**
     * Opens the page describing a member benefit. A route path opens its page; a web address
     * opens in the browser. The member type and the four display flags are for the in-app
     * browser's title bar and toolbar, which this build does not have.
     */
    public static void openBenefit(Context context, int memberType, String url, boolean hideTitle,
            boolean showShare, boolean fullscreen, boolean closeOnBack) {
        if (!Router.getInstance().open(context, url)) {
            PdfOpener.openUrl(context, url);
        }
    }
}
