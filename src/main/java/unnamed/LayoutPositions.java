package unnamed;

import android.view.View;

/**
 * The width band that a view is laid out in: 0 below 600dp, 1 below 900dp, 2 wider (phone,
 * small tablet, large tablet or a wide window). An item view is measured by its list.
 */
public final class LayoutPositions {

    static final int[] BREAKPOINTS_DP = {600, 900};

    private LayoutPositions() {
    }

    public static int indexOf(View view) {
        View measured = view.getParent() instanceof View ? (View) view.getParent() : view;
        float density = view.getResources().getDisplayMetrics().density;
        int width = measured.getWidth() > 0 ? measured.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        return indexOfWidth(Math.round(width / density));
    }

    /** The band of a width in dp. */
    public static int indexOfWidth(int widthDp) {
        int band = 0;
        while (band < BREAKPOINTS_DP.length && widthDp >= BREAKPOINTS_DP[band]) {
            band++;
        }
        return band;
    }
}
