/*
 * Sets a view's padding from a breakpoint list, chosen by width in dp. attachTo uses the screen
 * width; each later layout change uses the view's new width.
 */
package unnamed;

import android.view.View;

/** Gives a view the padding of its width band (see {@link LayoutPositions}). */
public class PaddingLayoutSpec implements LayoutSpec {
    private final BreakpointList<Padding> paddings;

    public PaddingLayoutSpec(Padding... paddings) {
        this.paddings = BreakpointList.of(paddings);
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
        // Pixels become dp first, so 1080px at density 3 is 360dp, which LayoutPositions turns
        // into a band index. Padding.EMPTY is the fallback passed to BreakpointList.get.
        Padding padding = BreakpointList.get(paddings, LayoutPositions.indexOfWidth(Math.round(width / density)), Padding.EMPTY);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }
}
