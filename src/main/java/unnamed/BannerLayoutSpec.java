/*
 * Picks a view's background from its width. When attached it uses the screen width, and on each
 * layout change it uses the new width.
 */
package unnamed;

import android.view.View;

/** Gives a view its normal background in the narrowest width band, its large one when wider. */
public class BannerLayoutSpec implements LayoutSpec {
    private final int normalBackground;
    private final int largeBackground;

    public BannerLayoutSpec(int normalBackground, int largeBackground) {
        this.normalBackground = normalBackground;
        this.largeBackground = largeBackground;
    }

    @Override
    public void attachTo(View view) {
        apply(view, view.getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight) {
        apply(view, newWidth);
    }

    private void apply(View view, int width) {
        float density = view.getResources().getDisplayMetrics().density;
        // Pixels are turned into dp before the band lookup. For example, 1080 px at density 3
        // gives 360 dp, and the large background is used only if LayoutPositions puts 360 dp past
        // band 0.
        boolean wide = LayoutPositions.indexOfWidth(Math.round(width / density)) > 0;
        view.setBackgroundResource(wide ? largeBackground : normalBackground);
    }
}
