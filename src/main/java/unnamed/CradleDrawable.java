/*
 * Draws one edge of a Material shape as a straight line broken by a cradle cut out around a
 * floating button. getEdgePath reads the button size, margin, corner radius, offsets and optional
 * cradle radius set through the setters. It uses the interpolation, from 0 to 1, to sink the
 * cradle from flat to full depth. A zero button size, or an offset that reaches the cradle radius,
 * gives a plain line across the edge.
 */
package unnamed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleDrawable extends EdgeTreatment implements Cloneable {

    public float fabSize;

    public float verticalOffset;

    /**
     * -1 means no custom radius and selects the fully round cutout in getEdgePath.
     */
    public float fabCradleRadius = -1.0f;

    public float cornerRadius;

    public float fabMargin;

    public float horizontalOffset;

    public CradleDrawable(float cornerRadius, float fabMargin, float cradleVerticalOffset) {
        this.cornerRadius = cornerRadius;
        this.fabMargin = fabMargin;
        setVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0.0f;
    }

    @Override
    public void getEdgePath(float edgeLength, float center, float interpolation, @NonNull ShapePath shapePath) {
        float fabSize = this.fabSize;
        // With no button there is nothing to cut around, so the edge is one straight line.
        if (fabSize == 0.0f) {
            shapePath.lineTo(edgeLength, 0.0f);
            return;
        }
        // Example: cornerRadius 4 and fabSize 56 give (8 + 56) / 2 = 32.
        float cradleRadius = ((this.cornerRadius * 2.0f) + fabSize) / 2.0f;
        float roundedOffset = interpolation * this.fabMargin;
        float middle = center + this.horizontalOffset;
        // Blends from cradleRadius at interpolation 0 to verticalOffset at 1. At 0 the offset
        // equals cradleRadius, the ratio below is 1 and the edge stays flat. At 1 with
        // verticalOffset 0, the offset is 0.
        float offset = (this.verticalOffset * interpolation) + ((1.0f - interpolation) * cradleRadius);
        if (offset / cradleRadius >= 1.0f) {
            shapePath.lineTo(edgeLength, 0.0f);
            return;
        }
        float cradleCornerRadius = this.fabCradleRadius;
        float scaledCornerRadius = cradleCornerRadius * interpolation;
        // -1 or a radius of half the fab size gives a fully round cradle
        boolean isRound = cradleCornerRadius == -1.0f || Math.abs((cradleCornerRadius * 2.0f) - fabSize) < 0.1f;
        float extraAngle;
        if (!isRound) {
            extraAngle = 1.75f;
            // The squared cutout draws its own corner arcs, so the centre offset is dropped and
            // cutoutArcOffset grows by 1.75 degrees.
            offset = 0.0f;
        } else {
            extraAngle = 0.0f;
        }
        float centerDistance = cradleRadius + roundedOffset;
        float offsetWithCorner = offset + roundedOffset;
        // Half-width from the cradle centre to where the edge turns into the rounded corners.
        // Continuing the example with fabMargin 8, interpolation 1 and offset 0, this is sqrt(40²
        // - 8²) ≈ 39.2, so the straight line stops 39.2 before middle.
        float cornerSize = (float) Math.sqrt((centerDistance * centerDistance) - (offsetWithCorner * offsetWithCorner));
        float leftX = middle - cornerSize;
        float rightX = middle + cornerSize;
        // About 78.5 degrees in the example, which makes cutoutArcOffset about 11.5.
        float arcDegrees = (float) Math.toDegrees(Math.atan(cornerSize / offsetWithCorner));
        float cutoutArcOffset = (90.0f - arcDegrees) + extraAngle;
        shapePath.lineTo(leftX, 0.0f);
        float cornerDiameter = roundedOffset * 2.0f;
        // Small corner arc of radius roundedOffset, starting at 270 degrees, that turns the edge
        // into the cradle.
        shapePath.addArc(leftX - roundedOffset, 0.0f, leftX + roundedOffset, cornerDiameter, 270.0f, arcDegrees);
        if (isRound) {
            // Circle of radius cradleRadius with its centre shifted by offset. In the example it
            // starts at about 168.5 degrees and sweeps 2 × 11.5 − 180 ≈ −157 degrees.
            shapePath.addArc(middle - cradleRadius, -cradleRadius - offset, middle + cradleRadius, cradleRadius - offset, 180.0f - cutoutArcOffset, (cutoutArcOffset * 2.0f) - 180.0f);
        } else {
            float corner = this.cornerRadius;
            float scaledCornerDiameter = scaledCornerRadius * 2.0f;
            float left = middle - cradleRadius;
            // The left corner of the squared cutout covers half the round sweep; a line and a
            // right corner arc then close the cutout.
            shapePath.addArc(left, -(scaledCornerRadius + corner), left + (corner + scaledCornerDiameter), corner + scaledCornerRadius, 180.0f - cutoutArcOffset, ((cutoutArcOffset * 2.0f) - 180.0f) / 2.0f);
            float right = middle + cradleRadius;
            shapePath.lineTo(right - ((this.cornerRadius / 2.0f) + scaledCornerRadius), this.cornerRadius + scaledCornerRadius);
            float corner2 = this.cornerRadius;
            shapePath.addArc(right - (scaledCornerDiameter + corner2), -(scaledCornerRadius + corner2), right, corner2 + scaledCornerRadius, 90.0f, cutoutArcOffset + -90.0f);
        }
        // Mirrors the left corner arc at rightX, bringing the edge back before the final line to
        // edgeLength.
        shapePath.addArc(rightX - roundedOffset, 0.0f, rightX + roundedOffset, cornerDiameter, 270.0f - arcDegrees, arcDegrees);
        shapePath.lineTo(edgeLength, 0.0f);
    }

    public float getVerticalOffset() {
        return this.verticalOffset;
    }

    public float getFabCradleRadius() {
        return this.fabCradleRadius;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public float getFabMargin() {
        return this.fabMargin;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public float getFabSize() {
        return this.fabSize;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public float getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public void setVerticalOffset(@FloatRange(from = 0) float offset) {
        // Zero is accepted, and any negative value throws.
        if (offset >= 0.0f) {
            this.verticalOffset = offset;
            return;
        }
        throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    public void setFabCradleRadius(float radius) {
        this.fabCradleRadius = radius;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
    }

    public void setFabMargin(float margin) {
        this.fabMargin = margin;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setFabSize(float size) {
        this.fabSize = size;
    }

    public void setHorizontalOffset(float offset) {
        this.horizontalOffset = offset;
    }
}
