package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * androidx's WindowInsetsControllerCompat under its shrunk name: how the system bars of a window
 * behave, which of them are hidden, and whether the status bar draws dark icons for a light
 * background. On Android 11 and up it uses the window's insets controller; before that, the decor
 * view's system UI flags.
 */
public class WindowInsetsHelper {

    /** Bars hidden this way show again for a moment when the user swipes from the edge. */
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2;

    private final Window window;
    private final View decorView;

    public WindowInsetsHelper(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    public void setBehavior(int behavior) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsBehavior(behavior);
            }
        }
    }

    /** Hides the system bars of these types, e.g. {@link WindowInsetsCompat.Type#statusBars()}. */
    public void setTypes(int types) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(types);
            }
        } else if ((types & WindowInsetsCompat.Type.statusBars()) != 0) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** True gives dark status bar icons, for a light background. */
    public void setLightIcons(boolean lightIcons) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                controller.setSystemBarsAppearance(lightIcons ? appearance : 0, appearance);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            int flags = decorView.getSystemUiVisibility();
            flags = lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }
}
