package unnamed;

import android.graphics.Canvas;

/** Draws a chart into a view's canvas, inside the paddings. */
public abstract class ChartDrawer {
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;

    public abstract void draw(Canvas canvas, int width, int height);
}
