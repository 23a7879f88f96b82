/*
 * Static helpers for a window's status bar and system UI layout. The combined setters call smaller
 * ones in a fixed order: extend the layout behind the status bar, make the bar transparent, then
 * choose the icon mode. Cutout fullscreen sets the display cutout mode, configures a new
 * WindowInsetsHelper and extends the layout. Version checks skip calls the running platform lacks,
 * and the padding helpers push a view's content below the status bar height read from the platform
 * dimension.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

public class WindowStatusBarHelper {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Creates a new helper over the window and its decor view on each call.
     */
    public static WindowInsetsHelper getInsetsHelper(Window window) {
        return new WindowInsetsHelper(window, window.getDecorView());
    }

    public static void applyWindowInsets(View root) {
        // Does nothing when both the app's target SDK and the device are at API 30 or above.
        if (isTargetSdk30()) {
            return;
        }
        root.setFitsSystemWindows(true);
        // The listener passes insets to the view's default handling on API 20 and above, and
        // returns them unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.onApplyWindowInsets(v, insets);
            }
            return insets;
        });
        // Posted so that the inset request runs after the listener and fitsSystemWindows are in
        // place.
        root.post(() -> ViewCompat.requestApplyInsets(root));
    }

    /**
     * Lets the view reach under a transparent status bar: its top padding grows by the status
     * bar's height, once.
     */
    public static void fitStatusBar(View view) {
        // The tag marks a view as already padded, so a second call adds nothing. With 8px of top
        // padding and a 63px bar, the first call gives 71 and later calls keep 71.
        if (view == null || view.getTag(com.vallenix.android.kuaiji.R.id.status_bar_fitted) != null) {
            return;
        }
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform dimension was not found; the height is then 0, but the tag
        // is still set.
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setTag(com.vallenix.android.kuaiji.R.id.status_bar_fitted, height);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static boolean isTargetSdk30() {
        return AppContextHolder.get().getApplicationInfo().targetSdkVersion >= 30 &&
                Build.VERSION.SDK_INT >= 30;
    }

    /**
     * 透明状态栏背景，前景色模式参数为 false
     * @param window 当前屏幕
     */
    public static void setTransparentDarkStatus(Window window) {
        setLayoutFullscreen(window);
        setStatusBarColor(window, Color.TRANSPARENT);
        setLightStatusIcons(window);
    }

    /**
     * 透明状态栏背景，前景色模式参数为 true
     * @param window 当前屏幕
     */
    public static void setTransparentLightStatus(Window window) {
        setLayoutFullscreen(window);
        setStatusBarColor(window, Color.TRANSPARENT);
        setDarkStatusIcons(window);
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * 布局延伸到状态栏区域，保留已有的系统 UI 标志
     *
     * @param window 当前屏幕
     */
    public static void setLayoutFullscreen(Window window) {
        if (!isJellyBeanOrLater()) {
            return;
        }
        View decorView = window.getDecorView();
        // LAYOUT_STABLE keeps the reported insets steady as bars show or hide, and
        // LAYOUT_FULLSCREEN lets content draw under the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 全屏，并隐藏系统栏
     * @param window 当前屏幕
     */
    public static void setFullscreenWithCutout(Window window) {
        setCutoutFullscreen(window);
        setFullscreenDarkIcons(window);
    }

    public static void setFullscreenDarkIcons(Window window) {
        WindowInsetsHelper helper = getInsetsHelper(window);
        helper.setBehavior(2);
        helper.setTypes(WindowInsetsCompat.Type.statusBars());
    }

    /**
     * 全屏模式，9.0+ 允许内容延伸到刘海区域
     *
     * @param window 当前屏幕
     */
    public static void setCutoutFullscreen(Window window) {
        if (isPieOrLater()) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // On API 28 and later, short-edges mode lets the window extend into the cutout. The
            // edited attributes only take effect once they are passed back to setAttributes.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        WindowInsetsHelper helper = getInsetsHelper(window);
        helper.setBehavior(2);
        helper.setTypes(WindowInsetsCompat.Type.displayCutout());
        setLayoutFullscreen(window);
    }

    /**
     * Android 9.0+ 特有的FLAG
     */
    public static boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static void setStatusBarColor(Window window, int color) {
        if (!isLollipopOrLater()) {
            return;
        }
        // The system draws the bar color only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flags are changed before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置默认状态栏的前景色（字体、图标）为浅/深色
     *
     * @param window    当前屏幕
     */
    public static void setLightStatusIcons(Window window) {
        setStatusIconsMode(window, false);
    }

    /**
     * 设置默认状态栏的前景色（字体、图标）为浅/深色
     *
     * @param window    当前屏幕
     */
    public static void setDarkStatusIcons(Window window) {
        setStatusIconsMode(window, true);
    }

    /** A light status bar, in Android's sense: dark icons (see {@link #setDarkStatusIcons}). */
    public static void setLightStatusBar(Window window) {
        setDarkStatusIcons(window);
    }

    /** Grows the view's top padding by the status bar's height, so it reaches under a transparent bar. */
    public static void addStatusBarPadding(View view) {
        // Unlike fitStatusBar, this has no tag guard, so each call adds the height again.
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * setDarkStatusIcons passes true and setLightStatusIcons passes false; WindowInsetsHelper
     * decides what the flag does.
     */
    public static void setStatusIconsMode(Window window, boolean lightIcons) {
        WindowInsetsHelper helper = getInsetsHelper(window);
        helper.setLightIcons(lightIcons);
    }
}
