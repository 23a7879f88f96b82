/*
 * Sums the slice values, then draws the slices in list order from startAngle, each one starting
 * where the last ended. The radius is sized first, so that the selected slice, grown and pushed
 * out, still fits inside the padded area. Each label is placed along its slice's middle direction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a pie: each slice gets its share of sweepAngle, clockwise from the start angle. The
 * selected slice is drawn larger (selectedSliceScale) and moved out (selectedSliceOffset) along
 * its middle. Labels are drawn inside or outside their slices.
 */
public class PieChartDrawer extends ChartDrawer {
    /**
     * An empty list, or values that sum to zero or less, draws nothing.
     */
    public List<PieSlice> slices = new ArrayList<>();
    public LabelPosition labelPosition = LabelPosition.OUTSIDE;
    public float selectedSliceScale = 1f;
    public float selectedSliceOffset;
    public float sweepAngle = 360f;

    private float startAngle;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The switch values of the label positions: OUTSIDE 1, INSIDE 2. */
    public static int[] labelPositionSwitchTable() {
        // A new array is built on each call; any entry not set stays 0.
        int[] table = new int[LabelPosition.values().length];
        table[LabelPosition.OUTSIDE.ordinal()] = 1;
        table[LabelPosition.INSIDE.ordinal()] = 2;
        return table;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        double total = 0;
        for (PieSlice slice : slices) {
            total += slice.value;
        }
        // Returning here also keeps the division by total below from dividing by zero.
        if (total <= 0) {
            return;
        }
        float left = paddingLeft;
        float top = paddingTop;
        float right = width - paddingRight;
        float bottom = height - paddingBottom;
        // Example: a 400×300 area with no padding, offset 10 and scale 1.2 gives (150 − 10) / 1.2
        // ≈ 116.7. The selected slice's radius of 140 plus its offset of 10 then reaches exactly
        // the half-height of 150. A scale below 1 counts as 1 here.
        float radius = (Math.min(right - left, bottom - top) / 2f - selectedSliceOffset) / Math.max(selectedSliceScale, 1f);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float angle = startAngle;
        for (PieSlice slice : slices) {
            // Values 1 and 3 with sweepAngle 360 give sweeps of 90 and 270 degrees.
            float sweep = (float) (slice.value / total * sweepAngle);
            float middle = (float) Math.toRadians(angle + sweep / 2f);
            float r = slice.selected ? radius * selectedSliceScale : radius;
            float offset = slice.selected ? selectedSliceOffset : 0f;
            float x = cx + (float) Math.cos(middle) * offset;
            float y = cy + (float) Math.sin(middle) * offset;
            slicePaint.setColor(slice.color);
            canvas.drawArc(new RectF(x - r, y - r, x + r, y + r), angle, sweep, true, slicePaint);
            if (slice.label != null && sweep > 0) {
                float labelRadius = labelPosition == LabelPosition.INSIDE ? r * 0.6f : r + labelPaint.getTextSize();
                // The baseline is lowered by a third of the text size so that the text sits closer
                // to level with its point on the middle line.
                canvas.drawText(slice.label, x + (float) Math.cos(middle) * labelRadius,
                        y + (float) Math.sin(middle) * labelRadius + labelPaint.getTextSize() / 3f, labelPaint);
            }
            angle += sweep;
        }
    }
}
