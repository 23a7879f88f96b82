package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A straight guide line of the crop overlay. Its two ends are kept relative to the crop bounds
 * (0 to 1 across and down), so the line keeps its place when the bounds change.
 */
public class GuideLine {
    public final PointF start;
    public final PointF end;

    public GuideLine(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public int getStartX(Rect bounds) {
        return Math.round(bounds.left + start.x * bounds.width());
    }

    public int getStartY(Rect bounds) {
        return Math.round(bounds.top + start.y * bounds.height());
    }

    public int getEndX(Rect bounds) {
        return Math.round(bounds.left + end.x * bounds.width());
    }

    public int getEndY(Rect bounds) {
        return Math.round(bounds.top + end.y * bounds.height());
    }
}
