package unnamed;

import android.view.View;

/** Shows and hides a page's loading view; a missing view is left alone. */
public final class LoadingViewUtils {
    private LoadingViewUtils() {
    }

    public static void show(View loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
