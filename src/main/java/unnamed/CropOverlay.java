/*
 * Draws and edits guide lines laid over a rectangle, resolving each line's endpoints against
 * bounds to get pixel positions. onTouchDown either selects the line near a touch or picks which
 * endpoint of the selected line to drag. moveSelectedHandle then slides that endpoint along the
 * bounds and writes it back as fractions of the bounds size. draw renders every line and
 * highlights the selected one. setBounds has to come before hit testing or moving, since every
 * pixel position used there is derived from bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.LinkedList;
import java.util.List;

public class CropOverlay {
    /**
     * Order matters for hit testing, because findHandleAt returns the first line near the touch.
     */
    public final List<GuideLine> handles = new LinkedList();
    public GuideLine selected;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this one paint is reconfigured for each kind of stroke in
     * drawHandles.
     */
    public final Paint paint = new Paint(1);
    public final Rect bounds = new Rect();
    /**
     * The endpoint being dragged is the selected line's start or end object itself, matched by
     * reference, or null when no endpoint is grabbed.
     */
    public PointF dragPoint;
    /**
     * Last touch position, used to turn each move into a delta.
     */
    public float lastX;
    public float lastY;

    public void addHandle(GuideLine handle, boolean select) {
        this.handles.add(handle);
        if (select) {
            this.selected = handle;
        }
    }

    public void drawHandles(Canvas canvas, List<GuideLine> handles, GuideLine active, Rect dst) {
        // First pass draws the outline of dst as a dashed stroke with 20 px dashes and gaps.
        this.paint.setColor(-1775377);
        this.paint.setStrokeWidth(4.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 20.0f}, 0.0f));
        canvas.drawRect((float) dst.left, (float) dst.top, (float) dst.right, (float) dst.bottom, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(1958334719);
        this.paint.setStrokeWidth(4.0f);
        this.paint.setPathEffect(null);
        // Unselected lines are drawn plain; the active line is skipped here and drawn last so it
        // sits on top, with 30 px circles at both ends marking its drag targets.
        for (GuideLine h : handles) {
            if (h != active) {
                canvas.drawLine((float) h.getStartX(dst), (float) h.getStartY(dst), (float) h.getEndX(dst), (float) h.getEndY(dst), this.paint);
            }
        }
        if (active != null) {
            this.paint.setColor(-12813060);
            this.paint.setStrokeWidth(4.0f);
            canvas.drawCircle((float) active.getStartX(dst), (float) active.getStartY(dst), 30.0f, this.paint);
            canvas.drawCircle((float) active.getEndX(dst), (float) active.getEndY(dst), 30.0f, this.paint);
            canvas.drawLine((float) active.getStartX(dst), (float) active.getStartY(dst), (float) active.getEndX(dst), (float) active.getEndY(dst), this.paint);
        }
    }

    public void draw(Canvas canvas) {
        drawHandles(canvas, this.handles, this.selected, this.bounds);
    }

    public void clearDragPoint() {
        this.dragPoint = null;
    }

    /**
     * Returns null when no line lies near the point.
     */
    public final GuideLine findHandleAt(float x, float y) {
        for (GuideLine handle : this.handles) {
            if (GeometryUtils.isNearLine(x, y, (float) handle.getStartX(this.bounds), (float) handle.getStartY(this.bounds), (float) handle.getEndX(this.bounds), (float) handle.getEndY(this.bounds))) {
                return handle;
            }
        }
        return null;
    }

    public List<GuideLine> getHandles() {
        return this.handles;
    }

    public boolean moveSelectedHandle(float x, float y) {
        // Nothing moves until onTouchDown has selected a line and grabbed one of its endpoints.
        if (this.selected == null || this.dragPoint == null) {
            return false;
        }
        Point t;
        if (this.dragPoint == this.selected.start) {
            t = new Point(this.selected.getStartX(this.bounds), this.selected.getStartY(this.bounds));
        } else if (this.dragPoint != this.selected.end) {
            return false;
        } else {
            t = new Point(this.selected.getEndX(this.bounds), this.selected.getEndY(this.bounds));
        }
        // Edge tests use exact pixel equality, so an endpoint counts as on an edge only when it
        // lies exactly on it.
        boolean onTopOrBottom = t.y == this.bounds.bottom || t.y == this.bounds.top;
        boolean onLeftOrRight = t.x == this.bounds.left || t.x == this.bounds.right;
        // Deltas are truncated to whole pixels: a move from lastX 10.0 to x 12.7 gives deltaX 2.
        int deltaX = (int) (x - this.lastX);
        int deltaY = (int) (y - this.lastY);
        // An endpoint off the top and bottom edges slides vertically, one only on them slides horizontally;
        // at a corner the larger movement wins
        if (!onTopOrBottom) {
            // Clamping keeps the endpoint inside bounds; with top 0, bottom 500 and t.y 480, a
            // deltaY of 40 stops at 500.
            t.y = Math.min(this.bounds.bottom, Math.max(this.bounds.top, t.y + deltaY));
        } else if (!onLeftOrRight) {
            t.x = Math.min(this.bounds.right, Math.max(this.bounds.left, t.x + deltaX));
        } else if (Math.abs(deltaX) > Math.abs(deltaY)) {
            t.x = Math.min(this.bounds.right, Math.max(this.bounds.left, t.x + deltaX));
        } else {
            t.y = Math.min(this.bounds.bottom, Math.max(this.bounds.top, t.y + deltaY));
        }
        this.lastX = x;
        this.lastY = y;
        // Stores the position as fractions of the bounds size: with left 100, width 400 and t.x
        // 300, x becomes 0.5. A zero width or height gives infinite or NaN fractions.
        this.dragPoint.set(((float) (t.x - this.bounds.left)) * 1.0f / ((float) this.bounds.width()), ((float) (t.y - this.bounds.top)) * 1.0f / ((float) this.bounds.height()));
        return true;
    }

    /**
     * Returns the line that was removed, or null if nothing was selected.
     */
    public GuideLine removeSelected() {
        if (this.selected != null) {
            this.handles.remove(this.selected);
        }
        GuideLine removed = this.selected;
        this.selected = null;
        return removed;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.bounds.set(left, top, right, bottom);
    }

    /**
     * With nothing selected, a touch only selects a line and never starts a drag.
     */
    public boolean onTouchDown(float x, float y) {
        if (this.selected == null) {
            this.selected = findHandleAt(x, y);
            if (this.selected != null) {
                return true;
            }
            return false;
        }
        // An endpoint is grabbed when the touch lies within 30 px on both axes, matching the drawn
        // circle radius; the start wins when both ends qualify.
        if (Math.abs(x - ((float) this.selected.getStartX(this.bounds))) < 30.0f && Math.abs(y - ((float) this.selected.getStartY(this.bounds))) < 30.0f) {
            this.dragPoint = this.selected.start;
        } else if (Math.abs(x - ((float) this.selected.getEndX(this.bounds))) < 30.0f && Math.abs(y - ((float) this.selected.getEndY(this.bounds))) < 30.0f) {
            this.dragPoint = this.selected.end;
        } else {
            this.dragPoint = null;
        }
        this.lastX = x;
        this.lastY = y;
        // A touch away from both endpoints may switch to another line; when no line is near, the
        // selection stays and false is returned.
        if (this.dragPoint == null) {
            GuideLine h = findHandleAt(x, y);
            if (h != null) {
                this.selected = h;
                return true;
            }
        }
        if (this.dragPoint != null) {
            return true;
        }
        return false;
    }
}
