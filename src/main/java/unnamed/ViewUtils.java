package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View helpers: adding and inflating children, sizes, margins, visibility and orientation. An
 * instance tracks exposure: it reports views once they have been seen on screen.
 */
public class ViewUtils {

    /** Told once when its view has been seen on screen. */
    public interface ExposureListener {
        void onExposed(View view);
    }

    private final Map<View, ExposureListener> pending = new LinkedHashMap<>();

    public ViewUtils() {
    }

    // Exposure tracking.

    /** An exposure tracker for views under the root. */
    public static ViewUtils of(View root) {
        return new ViewUtils();
    }

    /** Reports the view once it has stayed on screen for the delay. */
    public void onVisible(View view, ExposureListener listener, long delayMillis) {
        view.postDelayed(() -> {
            if (isOnScreen(view)) {
                listener.onExposed(view);
            }
        }, delayMillis);
    }

    /** Reports the view at the first {@link #checkExposure()} that finds it on screen. */
    public void addExposureListener(View view, ExposureListener listener) {
        pending.put(view, listener);
        checkExposure();
    }

    /** Reports the waiting views that are now on screen. */
    public void checkExposure() {
        for (Map.Entry<View, ExposureListener> entry : new LinkedHashMap<>(pending).entrySet()) {
            if (isOnScreen(entry.getKey())) {
                pending.remove(entry.getKey());
                entry.getValue().onExposed(entry.getKey());
            }
        }
    }

    private static boolean isOnScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    // Children.

    public static void addView(ViewGroup parent, View child) {
        parent.addView(child);
    }

    /** Same as {@link #addView}. */
    public static void addChild(ViewGroup parent, View child) {
        parent.addView(child);
    }

    /** Adds the child filling the parent. */
    public static void addMatchParent(ViewGroup parent, View child) {
        parent.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the view the container's only child. */
    public static void setContent(ViewGroup container, View view) {
        container.removeAllViews();
        container.addView(view);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflate(ViewGroup parent, int layoutId, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /** Inflates the layout into the parent. */
    public static View inflateInto(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, true);
    }

    // Size and margins.

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Sets the margins when the view's layout params have them. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    // Visibility.

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view (GONE); a view not made yet (null) stays so. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows the view, or hides it (GONE). */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Orientation, direction and flags.

    /** Whether a {@link Configuration} orientation is portrait. */
    public static boolean isPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Whether a {@link Configuration} orientation is landscape. */
    public static boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void applyLayoutDirection(View view, boolean rtl) {
        view.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** Whether any flag is set. */
    public static boolean isFlagSet(int flags) {
        return flags != 0;
    }

    /** Readies the window for a panel over it: closes the soft keyboard. */
    public static void prepare(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
