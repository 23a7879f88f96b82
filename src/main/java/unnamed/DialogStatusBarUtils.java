package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a full-screen dialog draw under a transparent status bar, with dark status bar icons when
 * lightStatusBar is set.
 */
public final class DialogStatusBarUtils {

    private DialogStatusBarUtils() {
    }

    public static void setup(Activity activity, Dialog dialog, boolean lightStatusBar) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (activity == null || window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
