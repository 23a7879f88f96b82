package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar and window set-up for the pages; hands on to {@link WindowStatusBarHelper}. The pages
 * lay the window out under the status bar, colour the bar, then pick the colour of its icons.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void setStatusBarColor(Window window, int color) {
        WindowStatusBarHelper.setStatusBarColor(window, color);
    }

    /** A transparent status bar over the window's content. */
    public static void makeTransparent(Window window) {
        WindowStatusBarHelper.setStatusBarColor(window, Color.TRANSPARENT);
    }

    /** Style 0 is a light bar with dark icons; any other style has light icons. */
    public static void setStatusBarStyle(Window window, int style) {
        WindowStatusBarHelper.setStatusIconsMode(window, style == 0);
    }

    /** A transparent navigation bar with the layout extending under it. */
    public static void setNavigationBarTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
    // Layout under the status bar, keeping the bars shown.

    public static void enableImmersive(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void translucentStatusBar(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setTransparentStatusBar(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setTranslucent(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setTranslucentStatus(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setupWindow(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setTranslucentStatusBar(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setStatusBarTransparent(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setLayoutFullscreen(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setImmersive(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setFullscreen(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void setFullScreen(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void prepareSystemBars(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void makeStatusBarTransparent(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void immersive(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void enableEdgeToEdge(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    public static void applyImmersive(Window window) {
        WindowStatusBarHelper.setLayoutFullscreen(window);
    }

    // Light status bar: dark icons and text.

    public static void setLightStatusBar(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    public static void applyStatusBarStyle(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    public static void setStatusBarLightMode(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    public static void setStatusBarDarkText(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    public static void applyStatusBarMode(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    public static void applyStatusBarFlags(Window window) {
        WindowStatusBarHelper.setDarkStatusIcons(window);
    }

    // Dark status bar: light icons and text.

    public static void setStatusBarLightText(Window window) {
        WindowStatusBarHelper.setLightStatusIcons(window);
    }

    public static void setDarkStatusBar(Window window) {
        WindowStatusBarHelper.setLightStatusIcons(window);
    }
}
