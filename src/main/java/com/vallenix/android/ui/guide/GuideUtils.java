package com.vallenix.android.ui.guide;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.Window;

import com.vallenix.android.kuaiji.R;

/**
 * Helpers for guide overlays: where a view is on screen, the dimmed area with a rounded hole
 * over it, and dimming the status bar together with the overlay while a guide shows.
 */
public class GuideUtils {
    /** The status bar color while a guide shows, matching the overlay's dimming. */
    private static final int GUIDE_STATUS_BAR_COLOR = 0xB3000000;

    private GuideUtils() {
    }

    /** The view's bounds on screen, grown by padding on each side (shrunk when negative). */
    public static RectF getViewRect(View view, float padding) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }

    /** The area of outer without a rounded rectangle over hole (corner radius radius). */
    public static Path createHighlightPath(RectF outer, RectF hole, float radius) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(outer, Path.Direction.CW);
        path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        return path;
    }

    /** Same as createHighlightPath. */
    public static Path buildHighlight(RectF outer, RectF hole, float radius) {
        return createHighlightPath(outer, hole, radius);
    }

    /** Dims the status bar for a guide; exitGuide restores the color it had. */
    public static void enterGuide(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (decor.getTag(R.id.guide_saved_status_bar_color) == null) {
            decor.setTag(R.id.guide_saved_status_bar_color, window.getStatusBarColor());
        }
        window.setStatusBarColor(GUIDE_STATUS_BAR_COLOR);
    }

    public static void exitGuide(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        Object color = decor.getTag(R.id.guide_saved_status_bar_color);
        if (color instanceof Integer) {
            window.setStatusBarColor((Integer) color);
            decor.setTag(R.id.guide_saved_status_bar_color, null);
        }
    }
}
