package unnamed;

import android.view.View;

/**
 * One part of how a view adapts to its width (layout manager, spacing, ...): set up once on the
 * view, then told whenever the view's width changes.
 */
public interface LayoutSpec {

    void attachTo(View view);

    /** The view's width changed; maxWidth and maxHeight are the window's size. */
    void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight);
}
