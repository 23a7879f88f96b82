package unnamed;

import android.app.Activity;

/**
 * Opens what follows the splash screen on a version's first start. This version has no
 * introduction pages, so its first start goes on to the home screen like any other.
 */
public final class GuideLauncher {
    private GuideLauncher() {
    }

    public static void launch(Activity splash) {
        LectureRouter.openHome(splash);
        splash.finish();
    }
}
