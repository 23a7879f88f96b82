/*
 * Draws a determinate circular progress indicator on a canvas. Method a moves the origin to the
 * circle centre, rotates so angle 0 points up, and stores direction, stroke width, cap radius and
 * arc radius scaled by a growth amount. Methods b and c draw the indicator and the track from
 * those stored fields, so a must run first on each frame. Arcs use butt caps, and drawCap builds
 * each rounded end from one rectangle and two quarter-circle wedges.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularDeterminateDrawingDelegate extends p8c<CircularProgressIndicatorSpec>{

  private static final int ANGLE_90 = 90;

  public int direction = 1;
  public float strokeWidth;
  public float arcRadius;
  public float capRadius;

  public CircularDeterminateDrawingDelegate(@NonNull CircularProgressIndicatorSpec spec) {
    super(spec);
  }

  @Override
  public void a(@NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float amount) {
    // Half of a.g plus a.h, so the origin lands at the centre of a square of side a.g + 2*a.h, the
    // size getPreferredSize returns.
    final float canvasRadius = a.g / 2.0F + a.h;
    canvas.translate(canvasRadius, canvasRadius);
    canvas.rotate(-ANGLE_90);
    canvas.clipRect(-canvasRadius, -canvasRadius, canvasRadius, canvasRadius);

    // An a.i of 0 gives 1 and any other value gives -1; the sign multiplies every angle drawn
    // later, including the cap offsets.
    direction = a.i == 0 ? 1 : -1;
    strokeWidth = a.a * amount;
    capRadius = a.b * amount;
    // Radius of the stroke centreline at full stroke width a.a.
    arcRadius = (a.g - a.a) / 2.0F;

    // While amount is below 1 the thinner stroke is shifted out or in by half the missing width.
    // With a.g=40, a.a=4 and amount=0.5 the radius is 18, then becomes 19 here or 17 in the other
    // branch; with neither condition it stays 18.
    if ((b.j() && a.e == 2)
        || (b.i() && a.f == 1)) {
      arcRadius += ((1 - amount) * a.a) / 2;
    } else if ((b.j() && a.e == 1)
        || (b.i() && a.f == 2)) {
      arcRadius -= ((1 - amount) * a.a) / 2;
    }
  }

  @Override
  public void b(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(from = 0, to = 1) float startFraction, @FloatRange(from = 0, to = 1) float endFraction, @ColorInt int color) {
    // Equal fractions mean an empty segment, so nothing is drawn.
    if (startFraction == endFraction) {
      return;
    }
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);
    final float startAngle = direction * startFraction * 360f;
    // An end below the start wraps past 0: start 0.75 and end 0.25 give (0.25+1-0.75)*360 = 180
    // degrees.
    final float sweepAngle = direction * ((endFraction >= startFraction)
        ? (endFraction - startFraction) * 360f
        : (endFraction + 1 - startFraction) * 360f);

    canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), startAngle, sweepAngle, false, paint);
    // A full 360-degree sweep has no visible ends, so no caps are drawn.
    if (capRadius > 0 && Math.abs(sweepAngle) < 360f) {
      paint.setStyle(Paint.Style.FILL);
      RectF capRect = new RectF(-capRadius, -capRadius, capRadius, capRadius);
      drawCap(canvas, paint, strokeWidth, capRadius, startAngle, true, capRect);
      drawCap(canvas, paint, strokeWidth, capRadius, startAngle + sweepAngle, false, capRect);
    }
  }

  @Override
  public void c(@NonNull Canvas canvas, @NonNull Paint paint) {
    int trackColor = q6c.a(a.d, b.getAlpha());
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(trackColor);
    paint.setStrokeWidth(strokeWidth);
    // The track is always a whole circle at the same radius and width as the indicator.
    canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0, 360.0f, false, paint);
  }

  @Override
  public int d() {
    return getPreferredSize();
  }

  @Override
  public int e() {
    return getPreferredSize();
  }

  public final void drawCap(
      Canvas canvas,
      Paint paint,
      float strokeWidth,
      float cornerRadius,
      float angle,
      boolean storkeStartEnd,
      RectF rect) {
    // dir is -1 for the start cap and 1 for the end cap. Multiplied by direction, it picks the
    // side of the radial line the cap fills, so the cap extends beyond the arc end. The rectangle
    // spans radially from the inner edge plus cornerRadius to the outer edge minus cornerRadius.
    float dir = storkeStartEnd ? -1 : 1;
    canvas.save();
    canvas.rotate(angle);
    canvas.drawRect(
        -strokeWidth / 2 + arcRadius + cornerRadius,
        Math.min(0, dir * cornerRadius * direction),
        strokeWidth / 2 + arcRadius - cornerRadius,
        Math.max(0, dir * cornerRadius * direction),
        paint);

    // Rounded corner at the inner edge of the cap.
    canvas.translate(-strokeWidth / 2 + arcRadius + cornerRadius, 0);
    canvas.drawArc(rect, 180, -dir * 90 * direction, true, paint);

    // Rounded corner at the outer edge of the cap.
    canvas.translate(strokeWidth - cornerRadius * 2, 0);
    canvas.drawArc(rect, 0, dir * 90 * direction, true, paint);
    canvas.restore();
  }

  /**
   * a.g plus a.h on both sides, matching the square centred by a.
   */
  public final int getPreferredSize() {
    return (a.g + a.h * 2);
  }
}
